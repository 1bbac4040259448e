package me.brilelia.blip.view.custom.layoutview.text;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that hands the taps on a TextView to its listener instead of opening links
 * itself: a tap on a URL span reports the span's URL as WEB_URL, a tap anywhere else reports the
 * whole text as NONE, and a long press reports the whole text.
 */
public class TextViewClickMovement extends LinkMovementMethod {

    public enum LinkType {
        WEB_URL,
        NONE
    }

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String linkText, LinkType linkType);

        void onLongClick(String text);
    }

    private final OnTextViewClickMovementListener listener;
    private final GestureDetector gestureDetector;
    private TextView widget;
    private Spannable buffer;

    public TextViewClickMovement(OnTextViewClickMovementListener listener, Context context) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int offset = widget.getOffsetForPosition(e.getX(), e.getY());
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length > 0) {
                    TextViewClickMovement.this.listener.onLinkClicked(links[0].getURL(), LinkType.WEB_URL);
                } else {
                    TextViewClickMovement.this.listener.onLinkClicked(buffer.toString(), LinkType.NONE);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                TextViewClickMovement.this.listener.onLongClick(buffer.toString());
            }
        });
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        this.widget = widget;
        this.buffer = buffer;
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
