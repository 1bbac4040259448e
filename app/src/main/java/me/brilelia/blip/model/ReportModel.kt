/*
 * Holds one selectable report option: its type code, checked state and label text.
 */
package me.brilelia.blip.model

data class ReportModel(var type: Int, var isChecked: Boolean, var text: String)
