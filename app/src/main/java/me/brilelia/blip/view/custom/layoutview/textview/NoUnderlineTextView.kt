/*
 * Text passed to setText that has clickable spans gets an underline-clearing span laid over each
 * clickable range. Other text is passed on untouched.
 */
package me.brilelia.blip.view.custom.layoutview.textview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose link and clickable spans are drawn without an underline.
 */
class NoUnderlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Only turns the underline off; colour and click handling stay with the clickable span.
     */
    private class NoUnderlineSpan : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.isUnderlineText = false
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // URLSpan is a ClickableSpan, so links count here.
        if (text is Spanned && text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty()) {
            // The new SpannableString, not the caller's text, receives the added spans.
            val spannable = SpannableString(text)
            // Added after the clickable spans, so it draws last and clears their underline.
            for (span in spannable.getSpans(0, spannable.length, ClickableSpan::class.java)) {
                spannable.setSpan(
                    NoUnderlineSpan(),
                    spannable.getSpanStart(span),
                    spannable.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            super.setText(spannable, type)
        } else {
            super.setText(text, type)
        }
    }
}
