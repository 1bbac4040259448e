package me.brilelia.blip.eventbus

//유저 차단했을때 해당하는 유저게시물 신고삭제 위한 이벤트(팬로그, ALL)
class FanLogReportEvent(var fanLogId: Long, var unitId: Int)
