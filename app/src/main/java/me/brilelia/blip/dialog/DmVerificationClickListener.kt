/*
 * Callback interface whose click method receives one VerificationNationModel item.
 */
package me.brilelia.blip.dialog

import me.brilelia.blip.model.Chat.VerificationNationModel

interface DmVerificationClickListener {
    fun click(item: VerificationNationModel)
}
