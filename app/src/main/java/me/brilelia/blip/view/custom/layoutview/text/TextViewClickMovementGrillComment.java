package me.brilelia.blip.view.custom.layoutview.text;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for grill comment text. A tap on the leading "@" tag of the tagged user reports
 * onUserProfileClick, a tap on a URL span reports its URL as WEB_URL, a tap on any other clickable
 * span (the celebration keywords) reports that span's text to onBirthLottie, and a tap anywhere
 * else reports the whole text as NONE. A long press reports the whole text.
 */
public class TextViewClickMovementGrillComment extends LinkMovementMethod {

    public enum LinkType {
        WEB_URL,
        NONE
    }

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String linkText, LinkType linkType);

        void onLongClick(String text);

        void onBirthLottie(String text);

        void onUserProfileClick();
    }

    private final OnTextViewClickMovementListener listener;
    private final GestureDetector gestureDetector;
    private final String taggedNickname;
    private TextView widget;
    private Spannable buffer;

    /**
     * An empty nickname means the comment has no tag.
     */
    public TextViewClickMovementGrillComment(OnTextViewClickMovementListener listener, Context context, String taggedNickname) {
        this.listener = listener;
        this.taggedNickname = taggedNickname;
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
                TextViewClickMovementGrillComment.this.listener.onLongClick(buffer.toString());
            }
        });
    }

    private void onTap(int offset) {
        String text = buffer.toString();
        String tag = "@" + taggedNickname;
        if (!taggedNickname.isEmpty() && text.startsWith(tag) && offset < tag.length()) {
            listener.onUserProfileClick();
            return;
        }
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        if (links.length > 0) {
            listener.onLinkClicked(links[0].getURL(), LinkType.WEB_URL);
            return;
        }
        ClickableSpan[] keywords = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (keywords.length > 0) {
            listener.onBirthLottie(text.substring(buffer.getSpanStart(keywords[0]), buffer.getSpanEnd(keywords[0])));
        } else {
            listener.onLinkClicked(text, LinkType.NONE);
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        this.widget = widget;
        this.buffer = buffer;
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
