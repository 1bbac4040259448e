package me.brilelia.blip.model

/**
 * Body of PATCH files/{fileId} after the bytes were stored: the new state ("1" uploaded).
 */
data class UploadPatchReq(var state: String = "1")
