package me.brilelia.blip.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.widget.TextView

import androidx.core.content.ContextCompat

import me.brilelia.blip.R
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/** "#word": a hashtag runs to the next whitespace or "#". */
private val HASHTAG = Regex("#[^\\s#]+")

/** "[label](url)" */
private val MARKDOWN_LINK = Regex("\\[([^\\]]+)]\\(([^)\\s]+)\\)")

/** "**bold**" */
private val MARKDOWN_BOLD = Regex("\\*\\*(.+?)\\*\\*")

/** Adds a URLSpan for every web address in text not already inside a link. */
private fun addWebLinks(text: SpannableStringBuilder) {
    val matcher = Patterns.WEB_URL.matcher(text)
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        if (text.getSpans(start, end, URLSpan::class.java).isNotEmpty()) continue
        var url = matcher.group()
        if (!url.startsWith("http://", true) && !url.startsWith("https://", true)) url = "https://$url"
        text.setSpan(URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Shows text with its hashtags and web addresses in the link colour. A tap on a hashtag or an
 * address reaches listener.onLinkClicked (HASHTAG / WEB_URL); a tap elsewhere gives NONE, a long
 * press onLongClick.
 */
fun setHashtag(textView: TextView, text: String?, context: Context, listener: TextViewClickMovementHashtag.OnTextViewClickMovementListener) {
    val builder = SpannableStringBuilder(text ?: "")
    val linkColor = ContextCompat.getColor(context, R.color.colorFontLink)
    for (match in HASHTAG.findAll(builder)) {
        builder.setSpan(ForegroundColorSpan(linkColor), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    addWebLinks(builder)
    textView.text = builder
    textView.movementMethod = TextViewClickMovementHashtag(listener, context)
}

@JvmName("setHashtag2")
fun TextView.setHashtag(text: String?, context: Context, listener: TextViewClickMovementHashtag.OnTextViewClickMovementListener) =
    setHashtag(this, text, context, listener)

/**
 * Shows a short markdown text (notices, FAQ, messages): "[label](url)" becomes a link, "**text**"
 * bold, and bare web addresses links. A tap on a link reaches listener.onLinkClicked with WEB_URL.
 */
fun setMarkDown(textView: TextView, text: String?, context: Context, listener: TextViewClickMovement.OnTextViewClickMovementListener) {
    val builder = SpannableStringBuilder(text ?: "")

    // Links first, replacing "[label](url)" by label from the end so earlier ranges stay valid.
    for (match in MARKDOWN_LINK.findAll(builder.toString()).toList().asReversed()) {
        val label = match.groupValues[1]
        val url = match.groupValues[2]
        builder.replace(match.range.first, match.range.last + 1, label)
        builder.setSpan(URLSpan(url), match.range.first, match.range.first + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (match in MARKDOWN_BOLD.findAll(builder.toString()).toList().asReversed()) {
        val inner = match.groupValues[1]
        builder.replace(match.range.first, match.range.last + 1, inner)
        builder.setSpan(StyleSpan(Typeface.BOLD), match.range.first, match.range.first + inner.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    addWebLinks(builder)

    textView.text = builder
    textView.setLinkTextColor(ContextCompat.getColor(context, R.color.colorFontLink))
    textView.movementMethod = TextViewClickMovement(listener, context)
}

@JvmName("setMarkDown2")
fun TextView.setMarkDown(text: String?, context: Context, listener: TextViewClickMovement.OnTextViewClickMovementListener) =
    setMarkDown(this, text, context, listener)
