/*
 * Singleton function that returns the ResponseDataV2 upload image request result it receives as
 * the same instance, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseDataV2
import me.brilelia.blip.model.UploadImageRequestData

internal object UploadImageRequestIdentity :
    (ResponseDataV2<UploadImageRequestData>) -> ResponseDataV2<UploadImageRequestData> {
    override fun invoke(
        data: ResponseDataV2<UploadImageRequestData>
    ) = data
}
