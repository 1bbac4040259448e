package me.brilelia.blip.presenter

import me.brilelia.blip.model.ScheduleCommonData
import me.brilelia.blip.util.getScheduleCommonDataApiCallResponse

/**
 * 넘어온 API 결과 배열을 ScheduleCommonData 로 변환
 */
internal object InitCommonApiMapper : (Array<Any>) -> ScheduleCommonData {
    /**
     * All conversion of the result array is done by getScheduleCommonDataApiCallResponse.
     */
    override fun invoke(it: Array<Any>) = getScheduleCommonDataApiCallResponse(it)
}
