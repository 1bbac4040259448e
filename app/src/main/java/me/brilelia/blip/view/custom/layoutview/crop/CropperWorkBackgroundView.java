/*
 * Shows a bitmap in a frame, lets the user pan and pinch it through the image matrix, and turns
 * the visible region into a crop. On the first layout after setImageBitmap, onLayout derives a
 * band height (margin) above and below the frame, the base and minimum zooms, and the starting
 * matrix. Touches feed the scale and gesture detectors, which change the matrix without limits. On
 * release, onUp snaps the matrix back within the zoom limits and edge rules, either directly or
 * through one of three animations that set isAdjusting to block touches. cropBitmap maps the
 * matrix back to bitmap coordinates in getCropInfo and hands the result to BitmapUtils, while
 * isCropping locks gestures and setImageBitmap.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import me.brilelia.blip.R;

/**
 * Holds image to be cropped and performs crop operation
 */
public class CropperWorkBackgroundView extends AppCompatImageView {
    private static final String TAG = "CropperWorkBgView";

    /**
     * Handles single-finger pans; onTouchEvent feeds it only while no pinch is in progress.
     */
    protected GestureDetector mGestureDetector;
    /**
     * Handles pinch zoom; it receives every touch event before the gesture detector does.
     */
    protected ScaleGestureDetector mScaleDetector;
    /**
     * Shared buffer for getMatrixValue; each read copies all nine matrix entries into it.
     */
    private float mMatrixValues[] = new float[9];

    /**
     * Stores original bitmap drawn by this view
     */
    private Bitmap mBitmap;
    /**
     * Minimum zoom allowed on current image.
     */
    private float mMinZoom = 0;
    /**
     * Maximum zoom allowed on current image.
     */
    private float mMaxZoom = 0;
    /**
     * Holds value of scale, when whole image fits inside the frame
     */
    private float mBaseZoom = 0;
    /**
     * Holds bigger value of scale, when the shorter side of the image fills the frame
     */
    private float mBaseZoomBigger = 0;

    /***에디트 창의 가로 길이의 37.5% 값이 여백! 이건 이미지가 가로가 더 길 때 상,하로 생기는 여백을 위한 길이 ***/
    private float margin = 0;

    /**
     * Length the image's fitting side is scaled to: the full layout height for longType 2, or that
     * height minus both margin bands for longType 1. Set in onLayout.
     */
    private float resizeMax = 0;

    private int longType = 1; // 1: 가로가 긴 이미지, 2: 그 외
    /**
     * Focus point of the last scale gesture
     */
    private float mFocusX;
    private float mFocusY;


    /**
     * Set by setMaxZoom; only then do onLayout and onUp apply mMaxZoom.
     */
    private boolean isMaxZoomSet = false;
    /**
     * Cleared by _setMinZoom and setImageBitmap, so onLayout recomputes mMinZoom from
     * mBaseZoomBigger on each first render.
     */
    private boolean isMinZoomSetByUser = false;

    /**
     * True until onLayout has computed the zooms and the starting matrix for the current drawable;
     * setImageBitmap sets it again.
     */
    private boolean mFirstRender = true;
    private boolean mAddPaddingToMakeSquare = true;

    /**
     * Chooses between animated and immediate corrections in onUp and adjustToSides.
     */
    private boolean showAnimation = true;
    /**
     * True while an adjustment animation runs; onTouchEvent drops all touches meanwhile.
     */
    public boolean isAdjusting = false;

    /**
     * True during cropBitmap; touches, gestures and setImageBitmap are refused while it is set.
     */
    private boolean isCropping = false;

    /**
     * Read from the styleable attributes and passed by getCropInfo to
     * CropInfo.cropFromRectBackground.
     */
    private int mPaintColor = Color.WHITE;

    /**
     * Gates only some log calls; many logs below are unconditional.
     */
    public boolean DEBUG = true;

    /**
     * When false, both gesture listeners ignore input, but onUp still runs on release.
     */
    private boolean gestureEnabled = true;

    /**
     * Read from attributes; when true, onLayout starts with fitToCenter instead of cropToCenter.
     */
    private boolean initWithFitToCenter = false;

    public CropperWorkBackgroundView(Context context) {
        super(context);
        init(context, null);
    }

    public CropperWorkBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CropperWorkBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Styleable values are read by their position within nocropper__CropperView, with the given
     * defaults used when a value is absent.
     */
    private void init(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.nocropper__CropperView);
            if (a != null) {
                mPaintColor = a.getColor(5, mPaintColor);
                mAddPaddingToMakeSquare = a.getBoolean(0, true);
                initWithFitToCenter = a.getBoolean(1, false);
                a.recycle();
            }
        }

        GestureDetector.SimpleOnGestureListener listener = new GestureListener();
        mGestureDetector = new GestureDetector(context, listener, null, true);

        ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleListener();
        mScaleDetector = new ScaleGestureDetector(context, scaleListener);

        // The MATRIX scale type is needed for setImageMatrix to control drawing; every transform
        // in this class goes through the image matrix.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * In portrait or undefined orientation the measured height is derived from the available
     * width; otherwise the width is derived from the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int orientation = getContext().getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_UNDEFINED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        } else {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Zooms and the starting matrix are computed once per drawable, guarded by mFirstRender;
        // later layout changes keep the user's matrix.
        if(changed || mFirstRender) {
            if(mFirstRender) {
                Drawable drawable = getDrawable();

                // A null drawable makes this log throw; the exception is swallowed so the null
                // check below can handle that case.
                try{
                    Log.e(TAG, "[" + left + ", " + top + ", " + right + ", " + bottom + "] 이미지 높이: " + drawable.getIntrinsicHeight() + " 가로: " + drawable.getIntrinsicWidth());
                } catch (Exception e) {

                }
                if(drawable == null) {
                    // mFirstRender stays true, so the next layout tries again.
                    if(DEBUG) Log.e(TAG, "drawable is null");
                    return;
                }

                // onMeasure keeps the view square in either orientation, so these sums serve both.
                int drawableHeight = drawable.getIntrinsicHeight();
                int drawableWidth = drawable.getIntrinsicWidth();
                float scaled = bottom - top;

                // The band is 0.1875 of the side. Example: a side of 1080 gives a margin of 202.5,
                // so both bands together take 405.
                this.margin = 0.375f * scaled / 2;

                // An image whose width exceeds its height by more than both bands is wide
                // (longType 1) and is fitted into the frame minus the bands. Example with side
                // 1080: 3000x1000 is wide with resizeMax 675; 1000x2000 is type 2 with resizeMax
                // 1080.
                if(drawableWidth <= drawableHeight + Math.ceil(this.margin * 2)) {
                    this.resizeMax = scaled;
                    longType = 2;
                } else {
                    this.resizeMax = scaled - (this.margin * 2);
                    longType = 1;
                }

                // The two zooms come from dividing resizeMax by width and by height. Example:
                // 3000x1000 gives mBaseZoom 0.225 and mBaseZoomBigger 0.675; 1000x2000 gives 0.54
                // and 1.08.
                if(longType == 1) {
                    mBaseZoom = resizeMax/drawableWidth;
                    mBaseZoomBigger = resizeMax/drawableHeight;
                } else {
                    mBaseZoom = resizeMax/drawableHeight;
                    mBaseZoomBigger = resizeMax/drawableWidth;
                }


                Log.e(TAG, "margin: " + margin + ", resizeMax: " + resizeMax + ", mBaseZoom: " + mBaseZoom + " mBaseZoomBigger: " + mBaseZoomBigger + ", longType : " + longType);

                // And if maxZoom is set, it overrides baseZoom too
                if(isMaxZoomSet && mBaseZoom > mMaxZoom) {
                    mBaseZoom = mBaseZoomBigger = mMaxZoom;

                    // And if minZoom was bigger than maxZoom earlier, it is now changed to equal maxZoom too
                    if(mMinZoom > mMaxZoom) {
                        _setMinZoom(mMaxZoom);
                    }
                }

                // mBaseZoomBigger becomes the minimum zoom unless a positive user minimum remains;
                // in the examples above that is 0.675 and 1.08.
                if(mMinZoom <= 0 || !isMinZoomSetByUser) {
                    _setMinZoom(mBaseZoomBigger);
                }
                if(initWithFitToCenter) {
                    // If fitToCenter is true, image will fit to center
                    fitToCenter(drawable, bottom - top);
                } else {
                    // cropToCenter scales the side chosen by longType to resizeMax, so the
                    // starting scale equals mBaseZoomBigger.
                    cropToCenter(drawable, (int) this.resizeMax);
                }

                mFirstRender = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during an animation are consumed and dropped so they cannot fight the animated
        // matrix.
        if(isAdjusting) return true;
        if(isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
            return true;
        }

        if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isTouch = true;
        }
        // The scale detector sees every event; the gesture detector is skipped during a pinch so a
        // two-finger move does not also pan.
        mScaleDetector.onTouchEvent(event);

        if(!mScaleDetector.isInProgress()){
            mGestureDetector.onTouchEvent(event);
        }

        // getAction() is unmasked, so only the last finger lifting matches ACTION_UP; that release
        // runs onUp to snap the matrix back into range.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                isTouch = false;
                return onUp();
        }


        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if(isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't set bitmap now");
            return;
        }

        // Forces onLayout to recompute the zooms and the starting matrix even if the view size
        // does not change.
        mFirstRender = true;

        if(bm == null) {
            mBitmap = null;
            super.setImageBitmap(null);
            return;
        }

        if(bm.getHeight() <= 1280) {
            bm.getWidth();
        }

        // Limits from the previous image are cleared; onLayout derives new ones.
        mMinZoom = 0;
        mMaxZoom = 0;

        mBaseZoom = 0;
        mBaseZoomBigger = 0;
        isMaxZoomSet = false;
        isMinZoomSetByUser = false;

        mBitmap = bm;

        super.setImageBitmap(bm);
        // Triggers the onLayout pass that sets up the matrix for the new bitmap.
        requestLayout();
    }

    /**
     * Scales the image so the side chosen by longType equals dimen, then centers it in a dimen
     * square. Example: 3000x1000 with dimen 675 uses the height, giving scale 0.675.
     */
    private void cropToCenter(Drawable drawable, int dimen) {
        if(drawable == null) {
            Log.e(TAG, "Drawable is null. I can't fit anything");
            return;
        }

        if(dimen == 0) {
            Log.e(TAG, "Frame Dimension is 0. I'm quite boggled by it.");
            return;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Let's gather scale information
        int minDimen = (longType == 1) ? height : width;
        float scaleFactor = minDimen / (float) dimen;
        Log.e(TAG, "width: " + width + ", height: " + height + ", minDimen: " + minDimen + ", scaleFactor: " + scaleFactor + ", resizeMax: " + dimen);
        Matrix matrix = new Matrix();
        matrix.setScale(1/scaleFactor, 1/scaleFactor);

        // Let's gather translation information
        float dx = (dimen - width/scaleFactor)/2;
        // Both offsets center the scaled image in a dimen square. In the example dx = (675 - 2025)
        // / 2 = -675 and dy = 0.
        float dy = (dimen - height/scaleFactor)/2;

        Log.e(TAG, "before: dx: " + dx + ", dy: " + dy);
        // A non-positive dy means the scaled image is at least dimen tall, so it is shifted down
        // by one band. Example: dy 0 becomes 202.5, leaving the 675-tall image between two 202.5
        // bands in a 1080 view.
        if(dy <= 0) dy += this.margin;
        Log.e(TAG, "after: dx: " + dx + ", dy: " + dy);

        matrix.postTranslate(dx, dy);

        setImageMatrix(matrix);
    }

    /**
     * Scales the image so its longer side equals dimen and centers it. Example: 2000x1000 in 1080
     * gives scale 0.54, dx 0 and dy 270. If that scale is below mMinZoom, it then animates to
     * mMinZoom, centered in the view.
     */
    private void fitToCenter(Drawable drawable, int dimen) {
        if(drawable == null) {
            if(DEBUG) Log.e(TAG, "Drawable is null. I can't fit anything");
            return;
        }

        if(dimen == 0) {
            if(DEBUG) Log.e(TAG, "Frame Dimension is 0. I'm quite boggled by it.");
            return;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        if(DEBUG) Log.i(TAG, "drawable size: (" + width + " ," + height + ")");

        // Let's gather scale information
        float maxDimen = Math.max(width, height);
        float scaleFactor = maxDimen / dimen;
        Matrix matrix = new Matrix();
        matrix.setScale(1/scaleFactor, 1/scaleFactor);

        // Let's gather translation information
        float dx = (dimen - width/scaleFactor)/2;
        float dy = (dimen - height/scaleFactor)/2;
        matrix.postTranslate(dx, dy);

        setImageMatrix(matrix);

        float x = getMatrixValue(matrix, Matrix.MTRANS_X);
        float y = getMatrixValue(matrix, Matrix.MTRANS_Y);
        float scale = getMatrixValue(matrix, Matrix.MSCALE_X);

        if(scale < mMinZoom) {
            float targetX = getWidth()/2 - mMinZoom * drawable.getIntrinsicWidth()/2;
            float targetY = getHeight()/2 - mMinZoom * drawable.getIntrinsicHeight()/2;

            animateAdjustmentWithScale(x, targetX, y, targetY, scale, mMinZoom);
        }
    }

    /**
     * GestureDetector reports distances as the previous position minus the current one, so the
     * image moves by their negatives.
     */
    public boolean onScroll(float distanceX, float distanceY) {
        Matrix matrix = getImageMatrix();
        matrix.postTranslate(-distanceX, -distanceY);
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    public boolean isTouch = false;

    /**
     * Applies the first matching rule to the released matrix: restore mMinZoom if below it, clamp
     * the pan if at or below either base zoom, shrink back to mMaxZoom if above it, or else align
     * the edges. Returns false only when there is no drawable.
     */
    private boolean onUp() {
        Drawable drawable = getDrawable();
        if(drawable == null) return false;

         Matrix matrix = getImageMatrix();
         float x = getMatrixValue(matrix, Matrix.MTRANS_X);
         float y = getMatrixValue(matrix, Matrix.MTRANS_Y);
         float scaleX = getMatrixValue(matrix, Matrix.MSCALE_X);
         float scaleY = getMatrixValue(matrix, Matrix.MSCALE_Y);

        Log.e(TAG, "[onUp()] tx: "+x+", ty: "+y+", scaleX: "+scaleX+", scaleY: "+scaleY+", margin: "+margin);

        if(scaleX < mMinZoom) {
            Log.e(TAG, "최소 줌 넘어감 mMinZoom: " + mMinZoom + ", mBaseZoom: " + mBaseZoom);

            // The default targets center the image at mMinZoom; only the long axis is replaced
            // below.
            float xx = getWidth()/2 - mMinZoom * drawable.getIntrinsicWidth()/2;
            float yy = getHeight()/2 - mMinZoom * drawable.getIntrinsicHeight()/2;

            // Tall image: the top is pinned to the band, or the bottom is pinned above the lower
            // band, or else the image is scaled about the last pinch focus so the point under it
            // stays put. Example: y -100, focusY 500, scaleY 0.5 and mMinZoom 0.6 give yy =
            // (-600)*1.2+500 = -220.
            if(drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
                if(y >= this.margin) {
                    yy = this.margin;
                    Log.e(TAG, "높이가 큰 경우 1 yy: " + yy);
                } else if(y + (drawable.getIntrinsicHeight() * scaleY) <= getHeight()) {
                    yy = getHeight() - mMinZoom * drawable.getIntrinsicHeight() - this.margin;
                    Log.e(TAG, "높이가 큰 경우 2 yy: " + yy);
                } else {
                    yy = ((y - this.mFocusY) * (mMinZoom/scaleY)) + this.mFocusY;
                    Log.e(TAG, "높이가 큰 경우 3 yy: " + yy);
                }
            } else {
                // Wide or square image: the same rule applies horizontally, using the view edges 0
                // and getWidth() and no band.
                if(x >= 0) {
                    xx = 0;
                    Log.e(TAG, "너비가 큰 경우 1 xx: " + xx);
                } else if (x + (drawable.getIntrinsicWidth() * scaleX) <= getWidth()) {
                    xx = getWidth() - mMinZoom * drawable.getIntrinsicWidth();
                    Log.e(TAG, "너비가 큰 경우 2 xx: " + xx);
                } else {
                    xx = ((x - this.mFocusX) * (mMinZoom/scaleX)) + this.mFocusX;
                    Log.e(TAG, "너비가 큰 경우 3 xx: " + xx);
                }
            }

            if(showAnimation()) {
                animateAdjustmentWithScale(x, xx, y, yy, scaleX, mMinZoom);
            } else {
                matrix.reset();
                matrix.setScale(mMinZoom, mMinZoom);
                matrix.postTranslate(xx, yy);
                setImageMatrix(matrix);
                invalidate();
            }

            // This stops edge alignment
            return true;
        }

        // Equivalent to scaleX being at or below the larger base zoom; here only the translation
        // is clamped and the scale is kept.
        if(scaleX <= mBaseZoom || scaleX <= mBaseZoomBigger) {
            int height = drawable.getIntrinsicHeight();
            int width = drawable.getIntrinsicWidth();

            Log.e(TAG, "최소 줌에서 터치 이동 h: " + height + ", w: " + width);

            // Put the image within acceptable range.
            float xTranslate;
            float yTranslate;

            // Wide or square image: x is 0 if the left edge is at or right of 0, otherwise no
            // further left than keeps the right edge at getWidth(); y follows the same rule using
            // the upper and lower bands.
            if(height <= width) {
                Log.e(TAG, "높이가 같거나 작음 yTranslate: " + (getHeight()/2 - height * scaleX/2));

                if(! (x >= 0)) {
                    xTranslate = getWidth() - drawable.getIntrinsicWidth() * scaleX;
                    xTranslate = (x < xTranslate) ? xTranslate : x;
                } else {
                    xTranslate = 0;
                }

                if(! (y >= this.margin)) {
                    yTranslate = getHeight() - drawable.getIntrinsicHeight() * scaleY - this.margin;
                    yTranslate = (y < yTranslate) ? yTranslate : y;
                } else {
                    yTranslate = this.margin;
                }
            } else {
                // If width is smaller than height, center it horizontally
                xTranslate = getWidth()/2 - width * scaleX/2;
                Log.e(TAG, "너비가 작음 getWidth() : " + getWidth() + ", xTranslate: " + xTranslate);

                if(! (y >= this.margin)) {
                    yTranslate = getHeight() - drawable.getIntrinsicHeight() * scaleY - this.margin;
                    yTranslate = (y < yTranslate) ? yTranslate : y;
                } else {
                    yTranslate = this.margin;
                }
            }

            // The matrix is rebuilt from the uniform scale and the current translation, then
            // animateAdjustment moves it by the remaining difference.
            if(showAnimation()) {
                matrix.reset();
                matrix.postScale(scaleX, scaleX);
                matrix.postTranslate(x, y);
                setImageMatrix(matrix);
                animateAdjustment(xTranslate - x, yTranslate - y);
            } else {
                matrix.reset();
                matrix.postScale(scaleX, scaleX);
                matrix.postTranslate(xTranslate, yTranslate);
                setImageMatrix(matrix);
                invalidate();
            }

            return true;
        }

        // Above the maximum: the image is scaled back about the last pinch focus, then the edges
        // are realigned, after the animation ends when animated.
        if(isMaxZoomSet && scaleX > mMaxZoom) {
            Log.e(TAG, "최대 줌 넘어감");
            if(showAnimation()) {
                animateOverMaxZoomAdjustment();
            } else {
                matrix.postScale(mMaxZoom/scaleX, mMaxZoom/scaleX, mFocusX, mFocusY);
                setImageMatrix(matrix);
                invalidate();
                adjustToSides();
            }

            return true;
        }

        // Otherwise align the image to the edges
        adjustToSides();
        return true;
    }


    /**
     * Computes the translation that keeps the left edge at or left of 0, the right edge at or
     * right of getWidth(), the top at or above margin and the bottom at or below
     * getHeight()-margin; the left and top are checked first. Example: x 30 gives targetX -30.
     * Returns whether a move was needed.
     */
    private boolean adjustToSides() {
        Drawable drawable = getDrawable();
        if(drawable == null) return false;

        boolean required = false;
        Matrix matrix = getImageMatrix();
        float x = getMatrixValue(matrix, Matrix.MTRANS_X);
        float y = getMatrixValue(matrix, Matrix.MTRANS_Y);
        float scaleX = getMatrixValue(matrix, Matrix.MSCALE_X);
        float scaleY = getMatrixValue(matrix, Matrix.MSCALE_Y);

        Log.e(TAG, "[adjustToSides] tx: " + x + ", ty: " + y + ", scaleX: " + scaleX + ", scaleY: " + scaleY);

        float targetX;
        float targetY;

        if(x > 0) {
            targetX = -x;
            required = true;
        } else if (x < getWidth() - scaleX * drawable.getIntrinsicWidth()) {
            targetX = getWidth() - scaleX * drawable.getIntrinsicWidth() - x;
            required = true;
        } else {
            targetX = 0;
        }

        if(y > this.margin) {
            targetY = -y + this.margin;
            required = true;
        } else if (y < getHeight() - scaleY * drawable.getIntrinsicHeight() - this.margin) {
            targetY = getHeight() - scaleY * drawable.getIntrinsicHeight() - this.margin - y;
            required = true;
        } else {
            targetY = 0;
        }

        if(required) {
            if(showAnimation()) {
                animateAdjustment(targetX, targetY);
            } else {
                matrix.postTranslate(targetX, targetY);
                setImageMatrix(matrix);
                invalidate();
            }
        }
        return required;
    }

    private float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[valueIndex];
    }

    private float getScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Non-positive values are ignored. A value below a positive mMinZoom is raised to it: with min
     * 0.675, a request of 0.5 sets max to 0.675. onLayout applies the maximum only on the next
     * first render.
     */
    public void setMaxZoom(float maxZoom) {
        if(maxZoom <= 0) {
            Log.e(TAG, "Max zoom must be greater than 0");
            return;
        }
        if(mMinZoom > 0) {
            if(maxZoom < mMinZoom) {
                Log.e(TAG, "Max zoom must be greater than min zoom");
                mMaxZoom = mMinZoom;
                isMaxZoomSet = true;
                return;
            }
        }
        mMaxZoom = maxZoom;
        isMaxZoomSet = true;
    }

    /**
     * Returns false for non-positive values. It also clears isMinZoomSetByUser, so onLayout treats
     * the value as derived.
     */
    private boolean _setMinZoom(float minZoom) {
        if(minZoom <= 0) {
            Log.e(TAG, "Min zoom must be greater than 0");
            return false;
        }

        isMinZoomSetByUser = false;
        mMinZoom = minZoom;
        return true;
    }

    /**
     * Returns null if a crop is already running or no bitmap is loaded.
     */
    public Bitmap cropBitmap() throws OutOfMemoryError {
        if(isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
            return null;
        }

        // Set before the work so that touches, gestures and setImageBitmap are refused until it is
        // cleared.
        isCropping = true;
        try{
            Bitmap bitmap = getCroppedBitmap();
            isCropping = false;
            return bitmap;
        } catch (IllegalArgumentException | OutOfMemoryError error) {
            // Cleared before rethrowing so a failed or out-of-memory crop does not lock the view.
            isCropping = false;
            throw error;
        }
    }

    /**
     * Maps the visible frame, minus a band of dimen*0.1875 above and below, back into bitmap
     * pixels using the image matrix. Only MSCALE_X is read, because every scale this class applies
     * is uniform.
     */
    public CropInfo getCropInfo(int dimen) {
        float resizeMax = dimen * 0.375f / 2;

        if(mBitmap == null) {
            Log.e(TAG, "original image is not available");
            return null;
        }

        Matrix matrix = getImageMatrix();
        float x = getMatrixValue(matrix, Matrix.MTRANS_X);
        float y = getMatrixValue(matrix, Matrix.MTRANS_Y);
        float scale = getMatrixValue(matrix, Matrix.MSCALE_X);

        // Find Crop bounds
        int margin = (int) (resizeMax / scale); // Since you've drawn it offseted
        // The translation is negated and divided by the scale to give the bitmap coordinate at the
        // view's top-left corner.
        float limitY = -y/scale;
        float limitHeight = getHeight() / scale;
        float limitX = -x / scale;
        float limitWidth = getWidth() / scale;

        int realTop = (int) limitY + margin;
        int realBottom = (int) (limitY + limitHeight) - margin;

        if(mBitmap.getHeight() > mBitmap.getWidth()){
            realTop = (int)limitY + margin;
            realBottom = (int)(limitY + limitHeight) - margin;
        }

        // The bounds can lie outside these dimensions, for example when negative; both dimensions
        // go to CropInfo with the rectangle.
        int paddedHeight = mBitmap.getHeight();
        int paddedWidth = mBitmap.getWidth();

        // Now here's the actual crop bound
        Rect cropBound = new Rect(
                (int) limitX,
                realTop,
                (int) (limitX + limitWidth),
                realBottom);

        return CropInfo.cropFromRectBackground(paddedWidth, paddedHeight, cropBound, false, 0, 0, mPaintColor, margin);
    }

    public Bitmap getCroppedBitmap(CropInfo cropInfo) throws OutOfMemoryError, IllegalArgumentException {
        if(mBitmap == null) {
            Log.e(TAG, "original image is not available");
            return null;
        }

        return BitmapUtils.getCroppedBitmap(mBitmap, cropInfo);
    }

    private Bitmap getCroppedBitmap() throws OutOfMemoryError {
        // Uses getWidth() as the frame size from which getCropInfo derives its band.
        CropInfo info = getCropInfo(getWidth());
        if(info != null) {
            return getCroppedBitmap(info);
        }
        return null;
    }

    public Bitmap getLoadedBitmap() {
        return mBitmap;
    }

    public boolean showAnimation() {
        return this.showAnimation;
    }

    /**
     * Step counter for the running animateAdjustment; reset at each call.
     */
    int adjustStep = 0;
    /**
     * Moves the matrix by (xx, yy) in 20 equal steps posted every 5 ms on the main looper, about
     * 100 ms in total. Example: xx -30 moves -1.5 per step. isAdjusting stays true until the run
     * after the twentieth move.
     */
    private void animateAdjustment(final float xx, final float yy) {
        Log.e(TAG, "[animateAdjustment] 입장 xDiff: " + xx + ", yDiff: " + yy);

        adjustStep = 0;
        isAdjusting = true;
        final float dx = xx /20;
        final float dy = yy /20;

        final Matrix matrix = getImageMatrix();

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adjustStep < 20) {
                    matrix.postTranslate(dx, dy);
                    setImageMatrix(matrix);
                    invalidate();

                    adjustStep++;
                    handler.postDelayed(this, 5);
                } else {
                    isAdjusting = false;
                }

            }
        }, 5);
    }

    /**
     * Interpolates scale and translation linearly over the integer values 0 to 20, using the
     * animator's default duration. The matrix is reset on each frame and rebuilt from the
     * interpolated values, so frames do not compound; at 20 it equals toScale and (toX, toY).
     */
    private void animateAdjustmentWithScale(final float fromX, final float toX, final float fromY, final float toY, final float fromScale, final float toScale) {
        final ValueAnimator animator = ValueAnimator.ofInt(0, 20);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Matrix matrix = getImageMatrix();
                matrix.reset();

                Integer multiplier = (Integer)animation.getAnimatedValue();
                float scaleX = (fromScale + (toScale - fromScale) * multiplier/20);
                float xx = fromX + (toX - fromX) * multiplier / 20;
                float yy = fromY + (toY - fromY) * multiplier / 20;

                matrix.postScale(scaleX, scaleX);
                matrix.postTranslate(xx, yy);
                setImageMatrix(matrix);
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAdjusting = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAdjusting = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAdjusting = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                isAdjusting = true;
            }
        });
        animator.start();
    }

    /**
     * Shrinks the image geometrically from the released scale toward mMaxZoom about the last pinch
     * focus, then realigns the edges when finished. Example: scale 4 and max 2 give a target of
     * 4*0.5^0.5, about 2.83, halfway through.
     */
    private void animateOverMaxZoomAdjustment() {
        final Matrix matrix = getImageMatrix();
        final float originalScale = getScale(matrix);
        final float scaleDiff = mMaxZoom/originalScale;

        final ValueAnimator animator = ValueAnimator.ofInt(0, 20);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Matrix currentMatrix = getImageMatrix();
                float currentScale = getScale(currentMatrix);

                if(currentScale <= mMaxZoom) return; // let's get out

                // The target scale follows the animated fraction from originalScale to mMaxZoom, so
                // the last update lands on mMaxZoom whatever the frame rate; step takes the current
                // scale there.
                float step = originalScale * (float) Math.pow(scaleDiff, animation.getAnimatedFraction()) / currentScale;
                currentMatrix.postScale(step, step, mFocusX, mFocusY);

                setImageMatrix(currentMatrix);
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAdjusting = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAdjusting = false;
                // Only a normal end realigns the edges; onAnimationCancel does not.
                adjustToSides();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAdjusting = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                isAdjusting = true;
            }
        });
        animator.start();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(!gestureEnabled) return false;
            if(isCropping) {
                Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
                return false;
            }

            // Incomplete or multi-finger scroll events are ignored, so only single-pointer drags
            // pan.
            if(e1 == null || e2 == null) return false;
            if(e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;

            CropperWorkBackgroundView.this.onScroll(distanceX, distanceY);
            return false;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if(!gestureEnabled) return false;
            if(isCropping) {
                Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
                return false;
            }

            Matrix matrix = getImageMatrix();

            mFocusX = detector.getFocusX();
            mFocusY = detector.getFocusY();

            matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            setImageMatrix(matrix);
            invalidate();
            return true;
        }
    }

}
