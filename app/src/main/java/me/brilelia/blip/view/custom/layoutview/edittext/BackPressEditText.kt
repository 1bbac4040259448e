/*
 * Tells a listener about the back key before the input method handles it, then passes the event on
 * so it still takes its usual path.
 */
package me.brilelia.blip.view.custom.layoutview.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that tells its listener when the back key is released while it has the keyboard.
 */
class BackPressEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnBackPressListener {
        fun onBackPress()
    }

    private var listener: OnBackPressListener? = null

    fun setOnBackPressListener(listener: OnBackPressListener) {
        this.listener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release counts, so one press reports once instead of on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listener?.onBackPress()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
