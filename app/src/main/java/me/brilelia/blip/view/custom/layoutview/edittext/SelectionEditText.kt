package me.brilelia.blip.view.custom.layoutview.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import me.brilelia.blip.listener.SelectionEditTextListener

/**
 * An EditText that reports every change of its selection to a listener.
 */
class SelectionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Null until set; TextView's constructor already reports selections before it is.
    private var listener: SelectionEditTextListener? = null

    fun setListener(listener: SelectionEditTextListener) {
        this.listener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        listener?.onSelectionChanged(selStart, selEnd)
    }
}
