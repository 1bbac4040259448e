package me.brilelia.blip.view.custom.layoutview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Cover image cropper: the movable image under a frame with side margins, square or rounded.
 */
public class CropperImageCoverView extends FrameLayout {

    public CropperWorkCoverView mImageView;
    private CropperHoleCoverView holeView;
    private float maxZoom;

    public CropperImageCoverView(Context context) {
        this(context, null);
    }

    public CropperImageCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CropperImageCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The image view gets this view's attributes for the nocropper__CropperView styleable, but
        // not its id.
        mImageView = new CropperWorkCoverView(context, attrs);
        mImageView.setId(View.NO_ID);
        holeView = new CropperHoleCoverView(context, attrs);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(holeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        mImageView.setMaxZoom(maxZoom);
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    /**
     * The part of the image inside the frame. While the image is being moved or animated, the
     * result says so and holds no bitmap.
     */
    public BitmapResult getCroppedBitmap() {
        if (mImageView.isAdjusting || mImageView.isTouch) {
            return BitmapResult.gestureFailure();
        }
        try {
            Bitmap bitmap = mImageView.cropBitmap();
            return bitmap != null ? BitmapResult.success(bitmap) : BitmapResult.error();
        } catch (OutOfMemoryError | RuntimeException e) {
            return BitmapResult.error();
        }
    }

    public void setCropType(boolean isRound) {
        holeView.setCropType(isRound);
        holeView.invalidate();
    }
}
