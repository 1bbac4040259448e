/*
 * Unwraps the fan-log list from its response wrapper, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

/**
 * 응답에서 FanLogData 목록만 추출 한다.
 */
internal object InitCommonApiScheduleFanLogExtractor : (ResponseData<ArrayList<FanLogData>>) -> ArrayList<FanLogData> {
    /**
     * Yields the response's own list, so changes to it show in the response.
     */
    override fun invoke(it: ResponseData<ArrayList<FanLogData>>) = it.data
}
