/*
 * Shows an image in a matrix-scaled ImageView so the user can pick a cover crop. The first layout
 * after an image is set computes a side margin of 9% of the view height, two base zooms and a
 * minimum zoom, then places the image with cropToCenter or fitToCenter. Dragging and pinching
 * change the image matrix directly through the two gesture detectors, and on release onUp snaps it
 * back inside the zoom limits and the margin-bounded frame, either at once or through one of three
 * animations. While a snap animation runs, isAdjusting makes onTouchEvent swallow touches; while a
 * crop runs, isCropping refuses touches, gestures, new bitmaps and further crops. getCropInfo
 * turns the current matrix into a rectangle in bitmap pixels, inset by the margin on left and
 * right, and cropBitmap hands it to BitmapUtils.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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
 * 디자인 표지 용 크로퍼, 정사각형에서 원하는 부분을 보여주는 용
 */
public class CropperWorkCoverView extends AppCompatImageView {

    // Static Variables //
    private static final String TAG = "CropperWorkCoverView";
    // Variables //
    private Bitmap mBitmap;
    /**
     * Scratch buffer reused by getMatrixValue; every read overwrites it, so a value must be copied
     * out before the next read.
     */
    private float[] mMatrixValues = new float[9];
    /**
     * Lowest scale onUp accepts; 0 means unset, and onLayout replaces it with mBaseZoomBigger.
     */
    private float mMinZoom = 0;
    /**
     * Upper scale limit, honoured only while isMaxZoomSet is true.
     */
    private float mMaxZoom = 0;
    /**
     * Focus of the most recent pinch in view coordinates; onUp and the over-max-zoom animation
     * scale around it after the fingers have lifted.
     */
    private float mFocusX;
    private float mFocusY;
    /* 넓이 높이 중 긴 쪽을 이미지 크기와 맞추었을 때 짧은 쪽의 scale 을 나타내기 위해 필요하다. */
    // 사진보다 화면이 좀 크게 나올때(세로가 긴 사진을 넣을때 가로기준으로 확대됨. 이때 가로와 세로의 비율이 자연스럽지 않다.)
    private float mBaseZoom = 0;
    // 사진보다 화면이 좀 크게 나올때 가로기준으로 맞춘다.
    private float mBaseZoomBigger = 0;
    private boolean isMaxZoomSet = false;
    private boolean isMinZoomSetByUser = false;
    /**
     * True until onLayout has placed the current drawable; setImageBitmap sets it again so the
     * next layout recomputes margin and zooms.
     */
    private boolean mFirstRender = true;
    /**
     * Chooses between animated and immediate snapping in onUp and adjustToSides.
     */
    private boolean showAnimation = true;
    /**
     * Raised for the length of each snap animation; onTouchEvent consumes touches without acting
     * while it is true.
     */
    public boolean isAdjusting = false;
    /**
     * Guard raised by cropBitmap for the length of one crop.
     */
    private boolean isCropping = false;
    protected GestureDetector mGestureDetector;
    protected ScaleGestureDetector mScaleDetector;
    // To specify if we want to add padding to make image square.
    private boolean mAddPaddingToMakeSquare = true;
    /**
     * Colour read from the styled attributes, -1 when absent, passed on to
     * CropInfo.cropFromRectCover.
     */
    private int mPaintColor = -1;
    // Debug Variables //
    public boolean DEBUG = true;

    /**
     * When false both gesture listeners ignore events, but onUp still snaps the image on release.
     */
    private boolean gestureEnabled = true;
    // Boolean to enable and disable the fit to center feature of Cropper
    private boolean initWithFitToCenter = false;

    /**
     * Every constructor runs init, so the gesture detectors and the matrix scale type exist before
     * the first touch or layout.
     */
    public CropperWorkCoverView(Context context) {
        super(context);
        init(context, null);
    }

    public CropperWorkCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CropperWorkCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Horizontal inset on each side of the crop frame, 9% of the view height, set in onLayout and
     * used as the left and right bound when snapping.
     */
    private float margin = 0f;
    /**
     * Pixel size cropToCenter scales the non-long side to: the full view height in the wide case,
     * the height minus both margins in the tall case.
     */
    private float resizeMax = 0f;
    private int longType = 1; // 이미지의 가로 세로 중에 어떤게 더 긴가. 1:너비, 2:높이

    // Touch state
    public boolean isTouch = false;

    /**
     * Attributes init.
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attribute values are read by index, each keeping its default when absent; the array
            // must be recycled after reading.
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.nocropper__CropperView);
            if (attributeArray != null) {
                mPaintColor = attributeArray.getColor(5, mPaintColor);
                mAddPaddingToMakeSquare = attributeArray.getBoolean(0, true);
                initWithFitToCenter = attributeArray.getBoolean(1, false);
                attributeArray.recycle();
            }
        }
        GestureListener gestureListener = new GestureListener();
        // Scroll events reach the view only through this detector, which onTouchEvent skips while
        // a pinch is in progress.
        mGestureDetector = new GestureDetector(context, gestureListener, null, true);
        ScaleListener scaleListener = new ScaleListener();
        mScaleDetector = new ScaleGestureDetector(context, scaleListener);
        // MATRIX scale type is what lets the setImageMatrix calls throughout the class position
        // the image.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /* Orientation에 따라 너비 계산을 다르게한다. */
        int orientation = getContext().getResources().getConfiguration().orientation;
        // Portrait and undefined orientation take the size from the width spec; landscape takes it
        // from the height spec, and the other dimension is derived from that single value.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_UNDEFINED) {
			/* XML에서 사용자가 셋팅하도록 했다. 너비에 따라 높이 편집 */
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(measuredWidth, MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY));
        }
        else {
			/* XML에서 사용자가 셋팅하도록 했다. 높이에 따라 너비 편집 */
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY), measuredHeight);
        }
    }

    public boolean showAnimation() {
        return showAnimation;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Placement runs only once per bitmap; later layout passes, even with changed bounds,
        // leave the user's matrix alone.
        if (changed || mFirstRender) {
            if (mFirstRender) {
                Drawable drawable = getDrawable();
                try {
                    // The drawable is read here before the null check below, so the empty catch
                    // absorbs the failure when no drawable is set.
                    Log.e("CropperWorkCoverView", "[" + left + ", " + top + ", " + right + ", " + bottom + "] 이미지 높이: " + drawable.getIntrinsicHeight() + " 가로: " + drawable.getIntrinsicWidth());
                } catch (Exception e) {
                }

                if (drawable == null) {
                    if (DEBUG)
                        Log.e(TAG, "drawable is null");
                    // Returning leaves mFirstRender true, so placement is retried on the next
                    // layout.
                    return;
                }

                // onMeasure keeps the view square in either orientation, so these sums serve both.
                /* ratio가 넓든 시계고 높든 커버서고로 시계니든 2장이 잘리는 크기를 가져와야한다. */
                int height = drawable.getIntrinsicHeight();
                int width = drawable.getIntrinsicWidth();
                // ratio is the view height in pixels; margin and resizeMax both derive from it.
                int ratio = (bottom - top);
                margin = ratio * 0.18f / 2f;

                // Example with a 1000 px view, margin 90: a 1200x800 image gives 800 < 1380, wide
                // case, resizeMax 1000; an 800x1200 image gives 1200 >= 980, tall case, resizeMax
                // 820.
                if (height < width + margin * 2) {
                    // 가로가 긴 경우
                    resizeMax = ratio;
                    longType = 1;
                }
                else {
                    // 세로가 긴 경우
                    resizeMax = ratio - margin * 2;
                    longType = 2;
                }

                // Continuing the example: wide 1200x800 gives mBaseZoom 1000/1200 ≈ 0.83 and
                // mBaseZoomBigger 1000/800 = 1.25; tall 800x1200 gives 820/1200 ≈ 0.68 and 820/800
                // ≈ 1.03.
                if (longType == 1) {
                    mBaseZoom = resizeMax / width;
                    mBaseZoomBigger = resizeMax / height;
                }
                else {
                    mBaseZoom = resizeMax / height;
                    mBaseZoomBigger = resizeMax / width;
                }

                Log.e(TAG, "margin: " + margin + ", resizeMax: " + resizeMax + ", mBaseZoom: " + mBaseZoom + " mBaseZoomBigger: " + mBaseZoomBigger + ", longType : " + longType);
				
				/* 최대 제한값이 있으면 넘겨준다. */
                if (isMaxZoomSet && mBaseZoom > mMaxZoom) {
                    // A max zoom below the base zoom caps both base zooms, and the min zoom is
                    // pulled down so it never exceeds the max.
                    mBaseZoom = mMaxZoom;
                    mBaseZoomBigger = mMaxZoom;
                    if (mMinZoom > mMaxZoom) {
                        _setMinZoom(mMaxZoom);
                    }
                }

                // If user hasn't set any min zoom then set it as the base zoom for fitting the image to center.
                if (mMinZoom <= 0 || !isMinZoomSetByUser) {
                    // Unless set by the user, the minimum becomes the scale at which the height
                    // (wide case) or width (tall case) just fills resizeMax.
                    _setMinZoom(mBaseZoomBigger);
                }

                /* 비율 계산 후 센터 인 크롭할지 아니면 기존처럼 센터 계산없이 줄 이미지만 들어갈지 결정하여 셋팅 */
                if (initWithFitToCenter) {
                    // fitToCenter fits the longer side to the view height and may then animate up
                    // to mMinZoom; cropToCenter sets the final scale and position at once.
                    fitToCenter(drawable, bottom - top);
                }
                else {
                    cropToCenter(drawable, (int) resizeMax);
                }

				/* 이미 그려졌다고 플래그 세팅 */
                mFirstRender = false;
            }
        }
    }

    // Fit image to center.
    private void cropToCenter(Drawable drawable, int frameDimen) {
        if (drawable == null) {
            Log.e(TAG, "Drawable is null. I can't fit anything");
            return;
        }

        if (frameDimen == 0) {
            Log.e(TAG, "Frame Dimension is 0. I'm quite boggled by it.");
            return;
        }

        // Figure Bitmap size
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // minDimen is the side longType does not mark as long; scaling it to frameDimen yields the
        // same scale as mBaseZoomBigger.
        int type = longType;
        int minDimen = 0; // 이미지의 가로 세로 중 짧은 쪽.
        if (type == 1) {
            // 가로가 긴 경우
            minDimen = drawableHeight;
        }
        else {
            minDimen = drawableWidth;
        }

        // Example, wide 1200x800 with frameDimen 1000: scaleFactor 0.8, the matrix scales by 1.25
        // to 1500x1000, so widthDiff is -500 and heightDiff 0.
        float scaleFactor = (float) minDimen / (float) frameDimen;

        Log.e(TAG, "width: " + drawableWidth + ", height: " + drawableHeight + ", minDimen: " + minDimen + ", scaleFactor: " + scaleFactor + ", resizeMax: " + frameDimen);

        // Scale the image
        Matrix mat = new Matrix();
        mat.setScale(1 / scaleFactor, 1 / scaleFactor);

        float scaledWidth = (float) drawableWidth / scaleFactor;
        float scaledHeight = (float) drawableHeight / scaleFactor;

        float widthDiff = frameDimen - scaledWidth;
        float heightDiff = frameDimen - scaledHeight;

        // Translate the image
        float dx;
        float dy;
        if (type == 1) {
            // 가로가 긴 경우
            dx = widthDiff / 2;
            dy = heightDiff / 2;
        }
        else {
            dx = widthDiff / 2;
            // In the tall case dy centres on the full view height rather than on frameDimen,
            // because frameDimen there is the height minus both margins.
            dy = (getHeight() - scaledHeight) / 2;
        }

        Log.e(TAG, "before: dx: " + dx + ", dy: " + dy);

        // Tall example, 800x1200 in a 1000 px view: scale ≈1.03 gives width 820, dx 0 becomes 90,
        // so the image sits exactly between the two margins; wide example: dx -250 becomes -160.
        if (dx <= 0) dx += margin;

        Log.e(TAG, "after: dx: " + dx + ", dy: " + dy);

        mat.postTranslate(dx, dy);
        setImageMatrix(mat);
    }

    // Fit image to center.
    private void fitToCenter(Drawable drawable, int frameDimen) {
        if (drawable == null) {
            if (DEBUG)
                Log.e(TAG, "Drawable is null. I can't fit anything");
            return;
        }

        if (frameDimen == 0) {
            if (DEBUG)
                Log.e(TAG, "Frame Dimension is 0. I'm quite boggled by it.");
            return;
        }

        // Figure Bitmap dimensions
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (DEBUG)
            Log.i(TAG, "drawable size: (" + drawableWidth + " ," + drawableHeight + ")");

        int maxDrawableDim = Math.max(drawableWidth, drawableHeight);
        // Example: 1200x800 in a 1000 px frame gives scaleFactor 1.2, a 1000x667 image,
        // translation (0, 166.7).
        float scaleFactor = (float) maxDrawableDim / (float) frameDimen;

        // Scale the image
        final Matrix mat = new Matrix();
        mat.setScale(1 / scaleFactor, 1 / scaleFactor);

        float scaledWidth = (float) drawableWidth / scaleFactor;
        float scaledHeight = (float) drawableHeight / scaleFactor;

        float widthDiff = frameDimen - scaledWidth;
        float heightDiff = frameDimen - scaledHeight;

        // Translate the image
        mat.postTranslate(widthDiff / 2, heightDiff / 2);
        setImageMatrix(mat);

        /*
         * There is some space at the sides. That's due to the fact that on the
         * sides there is less scaled image than mMinZoom. So need to fix that.
         */

        float xTranslate = getMatrixValue(mat, Matrix.MTRANS_X);
        float yTranslate = getMatrixValue(mat, Matrix.MTRANS_Y);
        float currentZoom = getMatrixValue(mat, Matrix.MSCALE_X);

        // When the fitted scale is below mMinZoom, an animation grows the image to mMinZoom,
        // centred in the view.
        if (currentZoom < mMinZoom) {
			/* We are here as we need to set the image to the minZoom.
			 * Need to do couple of operations then.
			 */
            animateAdjustmentWithScale(xTranslate, getWidth() / 2 - (mMinZoom * drawable.getIntrinsicWidth() / 2), yTranslate, getHeight() / 2 - (mMinZoom * drawable.getIntrinsicHeight() / 2), currentZoom, mMinZoom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches arriving during a snap animation are consumed so they cannot fight the
        // animation's matrix changes.
        if (isAdjusting) {
            return true;
        }
        if (isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
            return true;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isTouch = true;
        }

        // The scale detector sees every event so a pinch can start at any moment; the gesture
        // detector is skipped during a pinch so two-finger movement is not also applied as a
        // scroll.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }

        // getAction is compared unmasked, so this branch handles the final finger lifting, and
        // onUp's result becomes the return value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                isTouch = false;
                return onUp();
        }
        return true;
    }

    public boolean onScroll(float distanceX, float distanceY) {
        Matrix mat = getImageMatrix();
        // GestureDetector reports distance as previous minus current position, so it is negated to
        // make the image follow the finger.
        mat.postTranslate(-distanceX, -distanceY);
        setImageMatrix(mat);
        invalidate();
        return true;
    }

    /**
     * Checks four cases in order (below min zoom, up to the base zooms, above max zoom, otherwise)
     * and snaps the matrix accordingly; each case returns true and only a missing drawable returns
     * false.
     */
    private boolean onUp() {
        Drawable taken = getDrawable();
        if (taken == null) {
            return false;
        }
        Matrix mat = getImageMatrix();
        float tx = getMatrixValue(mat, Matrix.MTRANS_X);
        float ty = getMatrixValue(mat, Matrix.MTRANS_Y);
        float scaleX = getMatrixValue(mat, Matrix.MSCALE_X);
        float scaleY = getMatrixValue(mat, Matrix.MSCALE_Y);
        Log.e(TAG, "[onUp()] tx: " + tx + ", ty: " + ty + ", scaleX: " + scaleX + ", scaleY: " + scaleY + ", margin: " + margin);

        // 최소 줌 밑으로 내려 간다던지
        if (scaleX < mMinZoom) {
            // The default target centres the image at mMinZoom; the branches below then replace
            // the coordinate along the longer axis.
            Log.e(TAG, "최소 줌 넘어감 mMinZoom: " + mMinZoom + ", mBaseZoom: " + mBaseZoom);

            float xx = getWidth() / 2 - (mMinZoom * taken.getIntrinsicWidth() / 2);
            float yy = getHeight() / 2 - (mMinZoom * taken.getIntrinsicHeight() / 2);

            // For a tall image the top stays pinned if it was at or below the top edge, the bottom
            // stays pinned if it was above the bottom edge, and otherwise y is scaled about the
            // last pinch focus.
            if ((taken.getIntrinsicHeight()) > taken.getIntrinsicWidth()) {
                /* 높이가 큰 경우 */
                if (ty >= 0) {
                    yy = 0f;
                    Log.e(TAG, "높이가 큰 경우 1 yy: " + yy);
                }
                else if (ty + taken.getIntrinsicHeight() * scaleY <= getHeight()) {
                    yy = getHeight() - (mMinZoom * taken.getIntrinsicHeight());
                    Log.e(TAG, "높이가 큰 경우 2 yy: " + yy);
                }
                else {
                    // Scaling about the focus shrinks the offset from it by mMinZoom/scaleY, as a
                    // postScale about that point would; for ty -200, focus 500, scale 2 and min 1
                    // the result is -700·0.5+500 = 150.
                    yy = ((ty - mFocusY) * (mMinZoom / (scaleY))) + mFocusY;
                    Log.e(TAG, "높이가 큰 경우 3 yy: " + yy);
                }
            }
            else {
                /* 너비가 큰 경우 */
                if (tx >= margin) {
                    // For a wide or square image the same rules apply to x, except that the left
                    // and right bounds are the margin instead of the view edges.
                    xx = margin;
                    Log.e(TAG, "너비가 큰 경우 1 xx: " + xx);
                }
                else if (tx + taken.getIntrinsicWidth() * scaleX <= getWidth()) {
                    xx = getWidth() - (mMinZoom * taken.getIntrinsicWidth()) - margin;
                    Log.e(TAG, "너비가 큰 경우 2 xx: " + xx);
                }
                else {
                    xx = ((tx - mFocusX) * (mMinZoom / (scaleX))) + mFocusX;
                    Log.e(TAG, "너비가 큰 경우 3 xx: " + xx);
                }
            }

			/* 애니메이션 유무에 따라 분기 */
            if (showAnimation()) {
                // Scale and translation are interpolated together from the current values to
                // mMinZoom at (xx, yy).
                animateAdjustmentWithScale(tx, xx, ty, yy, scaleX, mMinZoom);
            }
            else {
				/* Reset the matrix */
                mat.reset();
                mat.setScale(mMinZoom, mMinZoom);
                mat.postTranslate(xx, yy);
                setImageMatrix(mat);
                invalidate();
            }
            return true;
        }
        else if (scaleX <= mBaseZoom || scaleX <= mBaseZoomBigger) {
            // From mMinZoom up to the larger base zoom the scale is kept; the image is centred
            // across its shorter axis and its longer axis is clamped, x between width − scaled
            // width − margin and margin, y between height − scaled height and 0.
            int h = taken.getIntrinsicHeight();
            int w = taken.getIntrinsicWidth();
            Log.e(TAG, "최소 줌에서 터치 이동 h: " + h + ", w: " + w);

            float xx = 0.0f; // 레퍼런스 x 위치 시작
            float yy = 0.0f; // 레퍼런스 y 위치 시작
            if (h <= w) {
                /* 가로가 긴 경우 */
                yy = getHeight() / 2 - (h * scaleX / 2);
                Log.e(TAG, "높이가 같거나 작음 yTranslate: " + yy);
                if (tx >= margin) {
                    xx = margin;
                }
                else if (tx < getWidth() - taken.getIntrinsicWidth() * scaleX - margin) {
                    xx = getWidth() - taken.getIntrinsicWidth() * scaleX - margin;
                }
                else {
                    xx = tx;
                }
            }
            else {
                /* 세로가 긴 경우 */
                xx = getWidth() / 2 - (w * scaleX / 2);
                Log.e(TAG, "너비가 작음 getWidth() : " + getWidth() + ", xTranslate: " + xx);
                if (ty >= 0) {
                    yy = 0f;
                }
                else if (ty < getHeight() - scaleY * taken.getIntrinsicHeight()) {
                    yy = getHeight() - scaleY * taken.getIntrinsicHeight();
                }
                else {
                    yy = ty;
                }
            }

			/* 애니메이션 유무에 따라 분기 */
            if (showAnimation()) {
                // The matrix is rebuilt from the current scale and translation before animating,
                // because animateAdjustment adds its steps to whatever the image matrix holds.
                mat.reset();
                mat.postScale(scaleX, scaleX);
                mat.postTranslate(tx, ty);
                setImageMatrix(mat);
                animateAdjustment(xx - tx, yy - ty);
            }
            else {
				/* Reset the matrix */
                mat.reset();
                mat.postScale(scaleX, scaleX);
                mat.postTranslate(xx, yy);
                setImageMatrix(mat);
                invalidate();
            }
            return true;
        }
        // 최대 줌 넘어갔을 때
        else if (isMaxZoomSet && (scaleX > mMaxZoom)) {
            // Over the max zoom, scaling back is done about the last pinch focus.
            Log.e(TAG, "최대 줌 넘어감");
            if (showAnimation()) {
                animateOverMaxZoomAdjustment();
            }
            else {
                mat.postScale(mMaxZoom / scaleX, mMaxZoom / scaleX, mFocusX, mFocusY);
                setImageMatrix(mat);
                invalidate();
                // Scaling about the focus can expose an edge, so adjustToSides re-clamps
                // afterwards; the animated path does the same when its animation ends.
                adjustToSides();
            }
            return true;
        }
        else {
	        /* 최소줌과 최대줌 사이에 있을 때 왼쪽이나 위에 붙어있을 경우 정리 */
            adjustToSides();
            return true;
        }
    }

    /**
     * Computes how far the image must move, not a target position, to keep x within the
     * margin-inset frame and y within the view; returns whether any move was needed.
     */
    private boolean adjustToSides() {
        Drawable taken = getDrawable();
        if (taken == null) {
            return false;
        }
        boolean status = false;
        Matrix matrix = getImageMatrix();
        float tx = getMatrixValue(matrix, Matrix.MTRANS_X);
        float ty = getMatrixValue(matrix, Matrix.MTRANS_Y);
        float scaleX = getMatrixValue(matrix, Matrix.MSCALE_X);
        float scaleY = getMatrixValue(matrix, Matrix.MSCALE_Y);
        Log.e(TAG, "[adjustToSides] tx: " + tx + ", ty: " + ty + ", scaleX: " + scaleX + ", scaleY: " + scaleY);
        float xx = 0.0f; // x 이동량
        float yy = 0.0f; // y 이동량
        // Example: view 1000, scale 1.25, intrinsic width 1200 gives an allowed x range of
        // [1000−1500−90, 90] = [-590, 90]; tx 150 produces a move of -60.
        if (tx > margin) {
            xx = -tx + margin;
            status = true;
        }
        else if (tx < getWidth() - taken.getIntrinsicWidth() * scaleX - margin) {
            xx = getWidth() - taken.getIntrinsicWidth() * scaleX - margin - tx;
            status = true;
        }

        if (ty > 0) {
            yy = -ty;
            status = true;
        }
        else if (ty < getHeight() - scaleY * taken.getIntrinsicHeight()) {
            yy = getHeight() - scaleY * taken.getIntrinsicHeight() - ty;
            status = true;
        }
        if (status) {
            if (showAnimation()) {
                animateAdjustment(xx, yy);
            }
            else {
                matrix.postTranslate(xx, yy);
                setImageMatrix(matrix);
                invalidate();
            }
        }
        return status;
    }

    /**
     * Shared buffer means this must run on one thread; all callers here run on the UI thread.
     */
    private float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[valueIndex];
    }

    /**
     * Uniform scaling is assumed, so only the x scale is read.
     */
    private float getScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * A non-positive value is ignored; a value below an existing min zoom is raised to that min,
     * e.g. min 1.25 and request 1.0 gives max 1.25.
     */
    public void setMaxZoom(float maxZoom) {
        if (maxZoom <= 0) {
            Log.e(TAG, "Max zoom must be greater than 0");
            return;
        }
        if (mMinZoom > 0 && maxZoom < mMinZoom) {
            Log.e(TAG, "Max zoom must be greater than min zoom");
            mMaxZoom = mMinZoom;
            isMaxZoomSet = true;
            return;
        }
        mMaxZoom = maxZoom;
        isMaxZoomSet = true;
    }

    /**
     * Stores an internal min zoom, rejecting non-positive values, and marks it as not user-set so
     * the next placement may replace it.
     */
    private boolean _setMinZoom(float minZoom) {
        if (minZoom <= 0) {
            Log.e(TAG, "Min zoom must be greater than 0");
            return false;
        }

        isMinZoomSetByUser = false;
        mMinZoom = minZoom;
        return true;
    }

    /**
     * The flag blocks re-entrant crops and all image changes until the crop returns or throws.
     */
    public Bitmap cropBitmap() throws OutOfMemoryError {
        if (isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
            return null;
        }

        isCropping = true;
        try {
            Bitmap croppedBitmap = getCroppedBitmap();
            isCropping = false;
            return croppedBitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            // A runtime exception or OutOfMemoryError clears isCropping before rethrowing. While the flag is set,
            // touches, scrolls, pinches, setImageBitmap and further crops are all refused.
            isCropping = false;
            throw e;
        }
    }

    public CropInfo getCropInfo(int cropperWidth) {
        int ratio = cropperWidth;
        // This local margin is derived from cropperWidth and shadows the field computed in
        // onLayout.
        float margin = ratio * 0.18f / 2f; // 앞뒤로 각각 잘려나가는 여백의 넓이

        if (mBitmap == null) {
            Log.e(TAG, "original image is not available");
            return null;
        }

        // rect to crop bitmap
        Matrix matrix = getImageMatrix();
        float xTrans = getMatrixValue(matrix, Matrix.MTRANS_X);
        float yTrans = getMatrixValue(matrix, Matrix.MTRANS_Y);
        float scale = getMatrixValue(matrix, Matrix.MSCALE_X);
        Log.e(TAG, "xTrans: " + xTrans + ", yTrans: " + yTrans + ", scale: " + scale + ", mMinZoom: " + mMinZoom + ", margin: " + this.margin);

        Log.e(TAG, "bitmap width height " + mBitmap.getWidth() + " " + mBitmap.getHeight());

        // leftY is the margin converted to bitmap pixels; with margin 90 and scale 1.25 it is 72.
        int leftY = (int) (margin / scale);

        Rect rect;
        CropInfo cInfo = null;
        if (mBitmap.getHeight() > mBitmap.getWidth()) {
            // The visible view area is mapped back through the matrix and inset by leftY left and
            // right; with xTrans -160, scale 1.25 and a 1000 px view this gives left 200, right
            // 856, top 0, bottom 800.
            rect = new Rect((int) (-xTrans / scale) + leftY, (int) (-yTrans / scale), (int) ((getWidth() / scale) + (-xTrans / scale)) - leftY, (int) ((getHeight() / scale) + (-yTrans / scale)));
        }
        else {
            rect = new Rect((int) (-xTrans / scale) + leftY, (int) (-yTrans / scale), (int) ((getWidth() / scale) + (-xTrans / scale)) - leftY, (int) ((getHeight() / scale) + (-yTrans / scale)));
        }

        // leftY and mPaintColor are passed through alongside the bitmap size and rectangle.
        cInfo = CropInfo.cropFromRectCover(mBitmap.getWidth(), mBitmap.getHeight(), rect, false, 0, 0, mPaintColor, leftY);

        return cInfo;
    }

    /**
     * Crops the loaded bitmap with a caller-supplied CropInfo, or returns null when no bitmap is
     * loaded.
     */
    public Bitmap getCroppedBitmap(CropInfo cropInfo) throws OutOfMemoryError, IllegalArgumentException {
        if (mBitmap == null) {
            Log.e(TAG, "original image is not available");
            return null;
        }
        return BitmapUtils.getCroppedBitmap(mBitmap, cropInfo);
    }

    /**
     * Uses the view's own width as the cropper width, so the margin matches the one used for
     * snapping when the view is square.
     */
    private Bitmap getCroppedBitmap() throws OutOfMemoryError {
        CropInfo cInfo = getCropInfo(getWidth());
        if (cInfo != null) {
            return getCroppedBitmap(cInfo);
        }
        return null;
    }

    public Bitmap getLoadedBitmap() {
        return mBitmap;
    }

    /**
     * Forwards single-finger scrolls only, and always returns false after moving the image.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!gestureEnabled) return false;
            if (isCropping) {
                Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
                return false;
            }
            if (e1 == null || e2 == null) {
                return false;
            }
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                return false;
            }

            CropperWorkCoverView.this.onScroll(distanceX, distanceY);
            return false;
        }
    }

    /**
     * Scaling is applied without limits during the pinch; the zoom bounds are enforced only in
     * onUp on release.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!gestureEnabled) return false;
            if (isCropping) {
                Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
                return false;
            }
            Matrix mat = getImageMatrix();
            // The focus is kept so the release snap can scale around the same point.
            mFocusX = detector.getFocusX();
            mFocusY = detector.getFocusY();
            mat.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            setImageMatrix(mat);
            invalidate();

            return true;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't set bitmap now");
            return;
        }

		/*
         * Set the flag that the bitmap has been changed and UI might need to be
		 * re-rendered. We can do that only when we know layout ratio and measurements.
		 */
        mFirstRender = true;

        // A null bitmap clears the image and leaves the zoom state untouched.
        if (bm == null) {
            mBitmap = null;
            super.setImageBitmap(null);
            return;
        }

        if ((bm.getHeight() > 1280) && (bm.getWidth() < 1280)) {
            // For image with very high height.
        }
        // All zoom limits are cleared so onLayout recomputes them from the new image's dimensions.
        mMinZoom = 0;
        mMaxZoom = 0;
        mBaseZoom = 0;
        mBaseZoomBigger = 0;
        isMaxZoomSet = false;
        isMinZoomSetByUser = false;

        /* Set the passed bitmap */
        mBitmap = bm;
        super.setImageBitmap(mBitmap);

        // Request layout so that measurements can take place.
        requestLayout();
    }

    /**
     * Step counter shared by animateAdjustment runs; each call resets it to 0.
     */
    private int animationStep = 0;

    /**
     * Moves the image by xDiff and yDiff in 20 equal translations posted 5 ms apart on the main
     * looper; e.g. xDiff -60 moves -3 px per step. isAdjusting clears after the last step.
     */
    private void animateAdjustment(float xDiff, float yDiff) {
        Log.e(TAG, "[animateAdjustment] 입장 xDiff: " + xDiff + ", yDiff: " + yDiff);
        animationStep = 0;
        isAdjusting = true;
        Handler handlerTrans;
        final float xTrans = xDiff / 20;
        final float yTrans = yDiff / 20;
        final Matrix matrix = getImageMatrix();
        handlerTrans = new Handler(Looper.getMainLooper());
        final Handler finalHandlerTrans = handlerTrans;
        handlerTrans.postDelayed(new Runnable() {
            public void run() {
                if (animationStep < 20) {
                    matrix.postTranslate(xTrans, yTrans);
                    setImageMatrix(matrix);
                    invalidate();
                    animationStep++;
                    finalHandlerTrans.postDelayed(this, 5);
                }
                else {
                    isAdjusting = false;
                }
            }
        }, 5);
    }

    /**
     * Arguments are start x, end x, start y, end y, start scale and end scale; each frame rebuilds
     * the matrix from scratch.
     */
    private void animateAdjustmentWithScale(final float xx, final float x, final float yy, final float y, final float pScale, final float scaleEnd) {
        ValueAnimator maxZoomXAnim = ValueAnimator.ofInt(0, 20);
        maxZoomXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Matrix imgMatrix = getImageMatrix();
                imgMatrix.reset();
                Integer step = (Integer) animation.getAnimatedValue();
                // Linear interpolation over steps 0 to 20; from scale 0.8 to 1.25, step 10 gives
                // 1.025.
                float scale = pScale + (scaleEnd - pScale) * step / 20;
                imgMatrix.postScale(scale, scale);
                imgMatrix.postTranslate(xx + (x - xx) * step / 20, yy + (y - yy) * step / 20);
                setImageMatrix(imgMatrix);
                invalidate();
            }
        });
        maxZoomXAnim.addListener(new ValueAnimator.AnimatorListener() {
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
        maxZoomXAnim.start();
    }

    /**
     * Shrinks the scale from its value at release down to mMaxZoom about the last pinch focus,
     * then clamps the edges.
     */
    private void animateOverMaxZoomAdjustment() {

        // pScale is captured once as the scale the animation starts from.
        final float pScale = getScale(getImageMatrix());

        ValueAnimator maxZoomXAnim = ValueAnimator.ofInt(0, 20);

        maxZoomXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Matrix imgMatrix = getImageMatrix();
                float diff = getScale(imgMatrix);
                // Frames where the scale has already reached mMaxZoom do nothing.
                if (diff <= mMaxZoom)
                    return;
                // The target scale follows the animated fraction from pScale to mMaxZoom, so the
                // last update lands on mMaxZoom whatever the frame rate; diff, the current scale
                // above, becomes the step to that target.
                diff = pScale * (float) Math.pow(mMaxZoom / pScale, animation.getAnimatedFraction()) / diff;
                // Example: pScale 4, mMaxZoom 2, fraction 0.5 gives target 4·√0.5 ≈ 2.83; from a
                // current scale of 4 the step is ≈ 0.71.
                imgMatrix.postScale(diff, diff, mFocusX, mFocusY);
                setImageMatrix(imgMatrix);
                invalidate();
            }
        });

        maxZoomXAnim.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAdjusting = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAdjusting = false;
                // Edges are clamped only after a normal end; a cancelled run just clears the flag.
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

        maxZoomXAnim.start();
    }
}
