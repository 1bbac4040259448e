/*
 * Groups one optional schedule with non-null lists of fan logs, schedules and ended archives, plus
 * share data.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ScheduleCommonData(
        //スケジュールデータ
        var scheduleData: ScheduleData?,
        //ファンログデータ一覧
        var fanLogList: ArrayList<FanLogData>,
        //スケジュールデータ一覧
        var scheduleList: ArrayList<ScheduleData>,
        //終了アーカイブデータ一覧
        var archiveDataList: ArrayList<ArchiveData>,
        //シェアデータ
        var shareData: ShareData
)
