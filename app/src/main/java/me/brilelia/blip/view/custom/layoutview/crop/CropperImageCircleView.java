package me.brilelia.blip.view.custom.layoutview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Profile face cropper: the movable image under a round frame; the crop is the square area
 * between the side margins, which the round profile image then shows.
 */
public class CropperImageCircleView extends FrameLayout {

    public CropperWorkCoverView mImageView;
    private CropperHoleCircleView holeView;
    private float maxZoom;

    public CropperImageCircleView(Context context) {
        this(context, null);
    }

    public CropperImageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CropperImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The image view gets this view's attributes for the nocropper__CropperView styleable, but
        // not its id.
        mImageView = new CropperWorkCoverView(context, attrs);
        mImageView.setId(View.NO_ID);
        holeView = new CropperHoleCircleView(context, attrs);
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
}
