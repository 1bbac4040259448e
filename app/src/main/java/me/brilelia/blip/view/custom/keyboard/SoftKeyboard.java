package me.brilelia.blip.view.custom.keyboard;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether the soft keyboard is open over a layout: after each layout pass the layout's
 * visible part of the window is compared with the whole window, and a loss of more than 15% of
 * it counts as an open keyboard. The callback hears each change between open and closed.
 */
public class SoftKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardChanged {
        void onSoftKeyboardHide();

        void onSoftKeyboardShow();
    }

    private final ViewGroup layout;
    private final InputMethodManager inputMethodManager;
    private SoftKeyboardChanged callback;
    private boolean isShown;

    public SoftKeyboard(ViewGroup layout, InputMethodManager inputMethodManager) {
        this.layout = layout;
        this.inputMethodManager = inputMethodManager;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setSoftKeyboardCallback(SoftKeyboardChanged callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int windowHeight = layout.getRootView().getHeight();
        // A keyboard only counts while an input method is attached to this window.
        boolean shown = windowHeight > 0 && windowHeight - visible.height() > windowHeight * 0.15f
                && (inputMethodManager == null || inputMethodManager.isActive());
        if (shown == isShown) {
            return;
        }
        isShown = shown;
        if (callback == null) {
            return;
        }
        if (shown) {
            callback.onSoftKeyboardShow();
        } else {
            callback.onSoftKeyboardHide();
        }
    }
}
