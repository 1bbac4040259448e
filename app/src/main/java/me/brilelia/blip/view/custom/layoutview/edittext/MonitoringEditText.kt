/*
 * Runs a callback after a paste from the text context menu, once the pasted text is in the field.
 */
package me.brilelia.blip.view.custom.layoutview.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that watches its paste actions and calls back after text has been pasted in.
 */
class MonitoringEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var tagAddCallBack: (() -> Unit)? = null

    fun setTagAddCallBack(callBack: () -> Unit) {
        tagAddCallBack = callBack
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The menu action runs first, so the callback sees the text with the paste applied. The
        // callback runs whether or not the action was handled.
        val handled = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            tagAddCallBack?.invoke()
        }
        return handled
    }
}
