/*
 * Wraps a response payload of type T with optional error, paging and completed-quest data.
 */
package me.brilelia.blip.model

import me.brilelia.blip.model.playbook.CompleteQuest

data class ResponseData<T>(
    val error: ErrorData? = null,
    val data: T,
    val paging: Paging? = null,
    val quest: CompleteQuest? = null
)
