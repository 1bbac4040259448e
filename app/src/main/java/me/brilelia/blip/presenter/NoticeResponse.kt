/*
 * Identity function object: invoke hands back the same ResponseData<NoticesData> it receives,
 * unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData

internal object NoticeResponse : (ResponseData<NoticesData>) -> ResponseData<NoticesData> {
    override fun invoke(it: ResponseData<NoticesData>): ResponseData<NoticesData> = it
}
