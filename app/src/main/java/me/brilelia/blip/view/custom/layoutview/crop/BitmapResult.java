/*
 * Carries a crop outcome to the caller. On success it holds the bitmap; otherwise the bitmap is
 * null and the state tells a running gesture apart from an error. With a private constructor,
 * instances come only from the three factories.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

import android.graphics.Bitmap;

/**
 * Outcome of cropping a Cropper view's image: the bitmap, or the reason there is none.
 */
public class BitmapResult {

    private final Bitmap bitmap;
    private final CropState state;

    private BitmapResult(Bitmap bitmap, CropState state) {
        this.bitmap = bitmap;
        this.state = state;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CropState getState() {
        return state;
    }

    static BitmapResult gestureFailure() {
        return new BitmapResult(null, CropState.FAILURE_GESTURE_IN_PROCESS);
    }

    static BitmapResult success(Bitmap bitmap) {
        return new BitmapResult(bitmap, CropState.SUCCESS);
    }

    static BitmapResult error() {
        return new BitmapResult(null, CropState.ERROR);
    }
}
