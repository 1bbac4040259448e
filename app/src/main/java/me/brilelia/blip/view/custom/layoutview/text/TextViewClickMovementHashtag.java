package me.brilelia.blip.view.custom.layoutview.text;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for text with hashtags. A tap on a URL span reports its URL as WEB_URL and a tap
 * on a "#word" reports that word, "#" included, as HASHTAG; both are move links. A tap anywhere
 * else reports the whole text as NONE and is not a move link. A long press reports the whole text.
 */
public class TextViewClickMovementHashtag extends LinkMovementMethod {

    public enum LinkType {
        WEB_URL,
        HASHTAG,
        NONE
    }

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String linkText, LinkType linkType, boolean isMoveLink);

        void onLongClick(String text);
    }

    private final OnTextViewClickMovementListener listener;
    private final GestureDetector gestureDetector;
    private TextView widget;
    private Spannable buffer;

    public TextViewClickMovementHashtag(OnTextViewClickMovementListener listener, Context context) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(widget.getOffsetForPosition(e.getX(), e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                TextViewClickMovementHashtag.this.listener.onLongClick(buffer.toString());
            }
        });
    }

    private void onTap(int offset) {
        String text = buffer.toString();
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        if (links.length > 0) {
            listener.onLinkClicked(links[0].getURL(), LinkType.WEB_URL, true);
            return;
        }
        String hashtag = getHashtagAt(text, offset);
        if (hashtag != null) {
            listener.onLinkClicked(hashtag, LinkType.HASHTAG, true);
        } else {
            listener.onLinkClicked(text, LinkType.NONE, false);
        }
    }

    /**
     * The "#word" that covers offset, or null. A word ends at whitespace or at the next "#"; an
     * offset just after a word's last character still counts as on the word.
     */
    private static String getHashtagAt(String text, int offset) {
        int start = offset;
        if (start >= text.length() || Character.isWhitespace(text.charAt(start))) {
            start--;
        }
        while (start >= 0 && text.charAt(start) != '#' && !Character.isWhitespace(text.charAt(start))) {
            start--;
        }
        if (start < 0 || text.charAt(start) != '#') {
            return null;
        }
        int end = start + 1;
        while (end < text.length() && text.charAt(end) != '#' && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return end - start > 1 ? text.substring(start, end) : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        this.widget = widget;
        this.buffer = buffer;
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
