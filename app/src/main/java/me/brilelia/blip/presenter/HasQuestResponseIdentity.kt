/*
 * Returns the HasQuest response unchanged, serving as an identity mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.playbook.HasQuest

internal object HasQuestResponseIdentity : (ResponseData<HasQuest>) -> ResponseData<HasQuest> {
    override fun invoke(it: ResponseData<HasQuest>) = it
}
