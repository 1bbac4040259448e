/*
 * Wraps a required list of T with optional error, paging and quest fields.
 */
package me.brilelia.blip.model

import java.util.ArrayList

import me.brilelia.blip.model.playbook.CompleteQuest

data class ResponseDataArray<T>(
    val error: ErrorData? = null,
    val data: ArrayList<T>,
    val paging: Paging? = null,
    val quest: CompleteQuest? = null
)
