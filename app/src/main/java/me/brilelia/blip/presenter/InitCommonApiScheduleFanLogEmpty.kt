package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData

/**
 * 에러 발생 시 빈 ArrayList<FanLogData> 를 반환한다.
 */
internal object InitCommonApiScheduleFanLogEmpty : (Throwable) -> ArrayList<FanLogData> {
    /**
     * The error is discarded, and each call returns a new empty list.
     */
    override fun invoke(it: Throwable) = ArrayList<FanLogData>()
}
