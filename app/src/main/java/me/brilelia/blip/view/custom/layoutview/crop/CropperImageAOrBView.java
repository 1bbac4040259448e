package me.brilelia.blip.view.custom.layoutview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.brilelia.blip.model.AOrBDisplay;

/**
 * A-or-B image framer: the movable image under the A-or-B frame; it reports where the frame
 * lies on the image instead of cutting a bitmap.
 */
public class CropperImageAOrBView extends FrameLayout {

    public CropperWorkAOrBView mImageView;
    private CropperHoleAOrBView holeView;
    private float maxZoom;

    public CropperImageAOrBView(Context context) {
        this(context, null);
    }

    public CropperImageAOrBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CropperImageAOrBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The image view gets this view's attributes for the nocropper__CropperView styleable, but
        // not its id.
        mImageView = new CropperWorkAOrBView(context, attrs);
        mImageView.setId(View.NO_ID);
        holeView = new CropperHoleAOrBView(context, attrs);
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
     * The frame's position and size on the original image. While the image is being moved or
     * animated, the result says so and holds no display.
     */
    public MetaResult getMetadata() {
        if (mImageView.isAdjusting || mImageView.isTouch) {
            return MetaResult.GestureFailure();
        }
        AOrBDisplay display = mImageView.metadata();
        return display != null ? MetaResult.success(display) : MetaResult.error();
    }
}
