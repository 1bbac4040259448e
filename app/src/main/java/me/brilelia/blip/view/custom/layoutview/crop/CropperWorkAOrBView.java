/*
 * An image view that lets the user pan and pinch a picture behind a fixed frame, then reports
 * which part of the picture lies in that frame. On the first layout after an image is set,
 * onLayout derives the frame margins and the minimum zoom from the view size and the image's
 * aspect ratio, and cropToCenter places the image at that zoom. Touches change the view's image
 * matrix through the scale and gesture listeners. On release, onUp snaps the matrix back to the
 * minimum or maximum zoom or against the frame edges, often through short animations that set
 * isAdjusting to block input. getMetadataInfo and getCropInfo then turn the final matrix into
 * bitmap coordinates.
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
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

import me.brilelia.blip.R;
import me.brilelia.blip.model.AOrBDisplay;
import me.brilelia.blip.model.Display;
import me.brilelia.blip.model.ScheduleImageMetadata;

/**
 * All placement lives in the view's image matrix, and every handler reads translation and scale
 * back out of getImageMatrix() rather than keeping them in fields.
 */
public class CropperWorkAOrBView extends AppCompatImageView {
    private static final String TAG = "CropperWorkAOrBView";

    /**
     * Created in init. onTouchEvent feeds each event to the scale detector first, and to this one
     * only when no pinch is in progress.
     */
    protected GestureDetector gestureDetector;
    protected ScaleGestureDetector scaleDetector;
    /**
     * The bitmap last passed to setImageBitmap, or null. getCropInfo and the crop methods work
     * from it, while layout and metadata code read the drawable's intrinsic size instead.
     */
    private Bitmap mBitmap;

    /**
     * Focus of the latest pinch, stored by onScale. onUp and the max-zoom correction scale around
     * it after the fingers lift, so it still holds the last pinch's focus after a later pan.
     */
    private float mFocusY;
    private float mFocusX;

    /**
     * Scratch buffer refilled on every getMatrixValue call.
     */
    private float [] matrixValues  = new float[9];
    /**
     * Scale at which the image's fitted side spans the frame. It is computed on the first layout
     * and is 0 until then, which setMaxZoom checks for.
     */
    private float minZoom = 0;
    private float maxZoom = 0;
    /**
     * Starting scale chosen by cropToCenter; outside that method it is only logged.
     */
    private float baseScale = 0;
    /**
     * Horizontal and vertical insets of the frame from the view's edges, in view pixels.
     * adjustToSides keeps the image edges at or beyond them, and getMetadataInfo measures from
     * them.
     */
    private float marginWidth = 0;
    private float marginHeight = 0;

    /**
     * Frame sizes in view pixels from onLayout. resizeMaxWidth is the side less both horizontal
     * margins, resizeMaxHeight is half of that, and resizeMax is the length the fitted side gets
     * at minZoom.
     */
    private float resizeMax = 0;
    private float resizeMaxWidth = 0;
    private float resizeMaxHeight = 0;

    /**
     * 1 when the image's height is fitted to the frame, 2 when its width is. It decides which side
     * minZoom and cropToCenter divide by, and which axis onUp centers at minimum zoom.
     */
    private int longType = 1;

    /**
     * Stays false until setMaxZoom accepts a value, so onUp applies no upper zoom limit before
     * then.
     */
    private boolean isMaxZoomSet = false;
    /**
     * True until onLayout has placed the current image. setImageBitmap sets it again so the next
     * layout recomputes the frame.
     */
    private boolean mFirstRender = true;
    private boolean mAddPaddingToMakeSquare = true;
    /**
     * Private and never reassigned in this class, so onUp and adjustToSides take the animated
     * paths.
     */
    private boolean showAnimation = true;

    /**
     * Public; true while an adjustment animation runs. onTouchEvent swallows every event then, so
     * a new gesture cannot write the matrix mid-animation.
     */
    public boolean isAdjusting = false;
    /**
     * Set by cropBitmap while a crop runs. Touch, pinch, scroll, setImageBitmap and further crop
     * or metadata calls are refused until it clears.
     */
    private boolean isCropping = false;

    /**
     * From the paintColor attribute, white by default; handed to CropInfo.cropFromRectCover.
     */
    private int paintColor = Color.WHITE;
    /**
     * Never reassigned here, so the listeners' disabled checks do not trigger.
     */
    private boolean gestureEnabled = true;
    private boolean initWithFitToCenter = false;

    /**
     * Public; true from ACTION_DOWN until ACTION_UP reaches onTouchEvent. Events refused while
     * adjusting or cropping do not update it.
     */
    public boolean isTouch = false;

    /**
     * Each constructor ends in init, so the detectors and the matrix scale type exist whichever
     * path creates the view.
     */
    public CropperWorkAOrBView(Context context) {
        super(context);
        init(context, null);
    }

    public CropperWorkAOrBView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CropperWorkAOrBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads three styled attributes when an attribute set is given, recycling the TypedArray
     * afterwards, then builds both detectors; without attributes the field defaults stay.
     */
    private void init (Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.nocropper__CropperView);
            if (a != null) {
                paintColor = a.getColor(R.styleable.nocropper__CropperView_paintColor, paintColor);
                mAddPaddingToMakeSquare = a.getBoolean(R.styleable.nocropper__CropperView_addPaddingToMakeSquare, true);
                initWithFitToCenter = a.getBoolean(R.styleable.nocropper__CropperView_initWithFitToCenter, false);
                a.recycle();
            }
        }

        GestureListener listener = new GestureListener();
        gestureDetector = new GestureDetector(context, listener, null, true);

        ScaleListener scaleGesture = new ScaleListener();
        scaleDetector = new ScaleGestureDetector(context, scaleGesture);
        // The image matrix set elsewhere only takes effect with ScaleType.MATRIX; any other scale
        // type makes the view apply its own fitting.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * In portrait or undefined orientation the measured width is the width spec's size; in
     * landscape the measured height is the height spec's size. The other argument is built with
     * makeMeasureSpec from that same size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int orientation = getContext().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT ||
                orientation == Configuration.ORIENTATION_UNDEFINED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        } else {
            int height = MeasureSpec.getSize(heightMeasureSpec);

            setMeasuredDimension(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), height);
        }
    }

    /**
     * Does its work only on the first layout after an image is set; a layout change alone leaves
     * the matrix as it is.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if ((changed || mFirstRender)) {
            if (mFirstRender) {
                Drawable drawable = getDrawable();

                try {
                    Log.e(TAG, "[" + left + ", " + top + ", " + right + ", " + bottom + "] height: "
                            + drawable.getIntrinsicHeight() + ", width: " + drawable.getIntrinsicWidth());
                } catch (Exception e) {
                    // drawable may be null here; that case is handled below
                }

                // Returning here leaves mFirstRender true, so a later layout retries once a
                // drawable is present.
                if (drawable == null) {
                    Log.e(TAG, "drawable is null");
                    return;
                }

                int h = drawable.getIntrinsicHeight();
                int w = drawable.getIntrinsicWidth();

                // The view's height is used as the frame side. For 1080 the margin is 1080 / 18 =
                // 60.
                int width = bottom - top; //width 값이 아니라 screenW값임

                float margin = width / 18f;

                marginWidth = margin;

                // resizeMaxWidth is 1080 - 120 = 960 and resizeMaxHeight half of it, 480, so the
                // frame is 2:1. marginHeight centers it vertically: (1080 - 480) / 2 = 300.
                resizeMaxHeight = resizeMaxWidth = width - (margin  *2);
                resizeMaxHeight *= 0.5;
                marginHeight = (((float) width - resizeMaxHeight) / 2f);

                // Compares the image's aspect ratio with the frame's. It picks longType 1 when
                // the image's height is what must fill the frame, and 2 when its width is.
                // With the 1080 view, a 4000x1000 image gives 1000 * 960 < 4000 * 480, so longType is 1.
                if ((h * resizeMaxWidth) < (w * resizeMaxHeight)) {
                    longType = 1; //가로가 더 김
                    // The frame height: 1080 - 2 * 300 = 480.
                    resizeMax = width - (marginHeight*2);

                } else {
                    longType = 2; //세로가 더 김
                    // The frame width, 960 for a 1080 view.
                    resizeMax = width - (margin*2);
                }

                // minZoom makes the fitted side equal resizeMax: 480 / 1000 = 0.48 for the
                // 4000x1000 image.
                if (longType == 1) {
                    minZoom = resizeMax / (float)h;
                } else {
                    minZoom = resizeMax / (float)w;
                }


                Log.e(TAG, "marginWidth: " + marginWidth + ", marginHeight: " + marginHeight);
                Log.e(TAG, "resizeMax: " + resizeMax + ", minZoom: " + minZoom + ", longType : " + longType);

                cropToCenter(drawable, (int)resizeMax);


                // Cleared only after a drawable has been placed.
                mFirstRender = false;
            }
        }

    }

    /**
     * Consumes events even while it ignores them, so the rest of the gesture keeps arriving at
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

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

        // Scroll handling is skipped while a pinch is in progress, so two-finger moves only scale.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        // getAction is compared unmasked, so only the last finger's ACTION_UP reaches onUp; a
        // non-last finger lifting sends ACTION_POINTER_UP instead.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isTouch = false;
            return onUp();
        }

        return true;
    }

    /**
     * Refused during a crop. A null bitmap clears the image without requesting a layout. A real
     * one forces a layout so onLayout recomputes the frame and zoom for it.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't set bitmap now");
            return;
        }
        mFirstRender = true;
        if (bm == null) {
            mBitmap = null;
            super.setImageBitmap(null);
            return;
        }
        mBitmap = bm;
        super.setImageBitmap(bm);

        requestLayout();
    }

    /**
     * Scales by resizeMax over the fitted side and centers the scaled image in the view. Its
     * choice of side relies on longType having been set by onLayout.
     */
    private void cropToCenter(Drawable drawable, int resizeMax) {
        if (drawable == null) {
            Log.e(TAG, "Drawable is null. I can't fit anything");
            return;
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Log.e(TAG, "width: " + w + ", height: " + h);

        int minDimen;
        if (longType == 1) {
            minDimen = h; //작은변
        } else {
            minDimen = w;
        }

        int maxDimen = Math.max(w, h); //큰변
        float scale = minDimen / (float) resizeMax;

        // Because scale is minDimen / resizeMax, baseScale is resizeMax / minDimen. This is the
        // same value as minZoom, so the first render starts at minimum zoom.
        baseScale = 1/scale;

        Log.e(TAG, "minDimen: " + minDimen + ", maxSize: " + maxDimen + ", scaleFactor: " + scale + ", baseScale: " + baseScale + ", resizeMax: " + resizeMax);

        Matrix matrix = new Matrix();

        matrix.setScale(baseScale, baseScale);
        float curWidth = getWidth();
        // Offsets are half the gap between the view size and each scaled side. For 4000x1000 at
        // 0.48 in a 1080 view, dx = (1080 - 1920) / 2 = -420 and dy = (1080 - 480) / 2 = 300.
        float dx = (curWidth - w / scale) / 2f;
        float dy = (getHeight() - h / scale) / 2f;

        Log.e(TAG, "after: dx: " + dx + ", dy: " + dy);
        matrix.postTranslate(dx, dy);

        setImageMatrix(matrix);
    }

    /**
     * GestureDetector reports distance as previous minus current position, so translating by the
     * negated values moves the image with the finger. No bounds apply here; onUp corrects them on
     * release.
     */
    public boolean onScroll(float distanceX, float distanceY) {
        Matrix matrix = getImageMatrix();
        matrix.postTranslate(-distanceX, -distanceY);
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    /**
     * Checks the scale in order: below minZoom, equal to minZoom, above an accepted maxZoom, and
     * otherwise only the edges. Every branch returns true; false comes only from a missing
     * drawable.
     */
    private boolean  onUp() {

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }

        Matrix m = getImageMatrix();

        float tx = getMatrixValue(m, Matrix.MTRANS_X);
        float ty = getMatrixValue(m, Matrix.MTRANS_Y);
        float scaleX = getMatrixValue(m, Matrix.MSCALE_X);
        float scaleY = getMatrixValue(m, Matrix.MSCALE_Y);

        Log.e(TAG, "[onUp()] tx: " + tx + ", ty: " + ty + ", scaleX: " + scaleX + ", scaleY: " + scaleY + ", marginWidth: " + marginWidth);

        float xx, yy, animatedZoom;

        // The target starts as the image centered at minZoom, then only the longer side's axis is
        // reworked; the other axis keeps its centered value.
        if (scaleX < minZoom) {
            Log.e(TAG, "최소 줌 넘어감 mMinZoom: " + minZoom + ", mBaseZoom: " + baseScale);

            xx = getWidth() / 2 - (minZoom * (float)drawable.getIntrinsicWidth()) / 2f;
            yy = getHeight() / 2 - (minZoom * (float)drawable.getIntrinsicHeight()) / 2f;

            if (drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
                //높이의 필요이상의 마진이 발생하지 않게 조정
                if (ty >= marginHeight) {
                    yy = marginHeight;
                    Log.e(TAG, "높이가 큰 경우 1 yy: " + yy);
                } else if (ty + (drawable.getIntrinsicHeight() *scaleY) <= getHeight()) {
                    yy = getHeight() - (minZoom * drawable.getIntrinsicHeight()) - marginHeight;
                    Log.e(TAG, "높이가 큰 경우 2 yy: " + yy);
                } else {
                    // Otherwise the pinch focus stays fixed while the scale changes. With focus
                    // 500, ty 200 and a scale going from 0.4 to 0.48, yy = 500 - 300 * 1.2 = 140.
                    yy = mFocusY + (ty - mFocusY) * (minZoom / (scaleY));
                    Log.e(TAG, "높이가 큰 경우 3 yy: " + yy);
                }
            } else {
                //넓이의 필요이상의 마진이 발생하지 않게 조정

                if (tx >= marginWidth) {
                    xx = marginWidth;
                    Log.e(TAG, "너비가 큰 경우 1 xx: " + xx);
                } else if (tx + (drawable.getIntrinsicWidth() *scaleX) <= getWidth()) {
                    xx = getWidth() - (minZoom * drawable.getIntrinsicWidth()) - marginWidth;
                    Log.e(TAG, "너비가 큰 경우 2 xx: " + xx);
                } else {
                    xx = mFocusX + (tx - mFocusX) * (minZoom / (scaleX));
                    Log.e(TAG, "너비가 큰 경우 3 xx: " + xx);
                }
            }

            animatedZoom = minZoom;


            // Animates scale and translation together from the current values to minZoom at (xx,
            // yy).
            if (showAnimation()) {
                animateAdjustmentWithScale(tx, xx, ty, yy, scaleX, animatedZoom);
            } else {
                m.reset();
                m.setScale(animatedZoom, animatedZoom);
                m.postTranslate(xx, yy);
                setImageMatrix(m);
                invalidate();
            }

            return true;
        } else if (scaleX <= minZoom) {
            int h = drawable.getIntrinsicHeight();
            int w = drawable.getIntrinsicWidth();

            Log.e(TAG, "최소 줌에서 터치 이동 h: " + h + ", w: " + w);

            if (longType == 1) {
                yy = getHeight() / 2 - (scaleY * h) / 2f;
                Log.e(TAG, "높이가 같거나 작음 yTranslate: " + yy);

                // The allowed tx runs from getWidth() - drawn width - marginWidth up to
                // marginWidth; a tx inside that range is kept.
                if (tx >= marginWidth) {
                    xx = marginWidth;
                } else if (tx < getWidth() - ((float)drawable.getIntrinsicWidth() * scaleX) - marginWidth) {
                    xx = getWidth() - ((float)drawable.getIntrinsicWidth() * scaleX) - marginWidth;
                } else {
                    xx = tx;
                }

            } else {
                xx = getWidth() / 2 - (scaleX * w) / 2f;
                Log.e(TAG, "너비가 작음 getWidth() : " + getWidth() + ", xTranslate: " + xx);

                if (ty >= marginHeight) {
                    yy = marginHeight;
                } else if (ty < getHeight() - ((float)drawable.getIntrinsicHeight() * scaleY) - marginHeight) {
                    yy = getHeight() - ((float)drawable.getIntrinsicHeight() * scaleY) - marginHeight;
                } else {
                    yy = ty;
                }
            }

            Log.e(TAG, "xTranslate : " + xx + ", tx: " + tx + ", yTranslate: " + yy + ", ty: " + ty);

            // The matrix is rebuilt with scaleX on both axes at the current translation, and
            // animateAdjustment then shifts it by the remaining difference.
            if (showAnimation()) {
                m.reset();
                m.postScale(scaleX, scaleX);
                m.postTranslate(tx, ty);
                setImageMatrix(m);
                Log.e(TAG, "여기인가 1");

                animateAdjustment((xx - tx) , (yy - ty));
            } else {
                m.reset();
                m.postScale(scaleX, scaleX);
                m.postTranslate(xx, yy);
                setImageMatrix(m);
                invalidate();
            }
            return true;
        }
        else if (isMaxZoomSet && (scaleX > maxZoom)) {

            Log.e(TAG, "최대 줌 넘어감 maxZoom: " + maxZoom);

            if (showAnimation()) {
                animateOverMaxZoomAdjustment();
            } else {
                // Scaling by maxZoom / scaleX about the last pinch focus brings the scale back to
                // maxZoom. For example, with maxZoom 2 and scaleX 2.5 the factor is 0.8.
                m.postScale(maxZoom / scaleX, maxZoom / scaleX, mFocusX, mFocusY);
                setImageMatrix(m);
                invalidate();
                adjustToSides();
            }

            return true;
        }

        // Within the zoom range only the edges are checked.
        adjustToSides();
        return true;
    }

    /**
     * Moves the image so its left and top edges do not sit inside the frame margins and its right
     * and bottom edges do not stop short of them, and returns whether a shift was needed. For a
     * 1920-wide drawn image in a 1080 view with marginWidth 60, tx must lie in [-900, 60]: tx 100
     * gives xDiff -40, and tx -1000 gives 100.
     */
    private boolean adjustToSides() {

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }

        Matrix m = getImageMatrix();

        float tx = getMatrixValue(m, Matrix.MTRANS_X);
        float ty = getMatrixValue(m, Matrix.MTRANS_Y);
        float scaleX = getMatrixValue(m, Matrix.MSCALE_X);
        float scaleY = getMatrixValue(m, Matrix.MSCALE_Y);

        Log.e(TAG, "[adjustToSides] tx: " + tx + ", ty: " + ty + ", scaleX: " + scaleX + ", scaleY: " + scaleY);

        boolean changeRequired = false;

        float xDiff = 0;
        float yDiff = 0;

        // When the drawn image is narrower than the frame the two bounds cannot both hold, and the
        // left rule applies whenever tx exceeds marginWidth.
        if (tx > marginWidth) {
            changeRequired = true;
            xDiff = - tx + marginWidth;
        } else if (tx < getWidth() - ((float)drawable.getIntrinsicWidth() * scaleX) - marginWidth) {
            changeRequired = true;
            xDiff = getWidth() - ((float)drawable.getIntrinsicWidth() * scaleX) - marginWidth - tx;
        }

        if (ty > marginHeight) {
            changeRequired = true;
            yDiff = - ty + marginHeight;
        } else if (ty < getHeight() - ((float)drawable.getIntrinsicHeight() * scaleY) - marginHeight) {
            changeRequired = true;
            yDiff = getHeight() - ((float)drawable.getIntrinsicHeight() * scaleY) - marginHeight - ty;
        }

        Log.e(TAG, "[adjustToSides] changeRequired: " + changeRequired);

        if (changeRequired) {
            if (showAnimation()) {
                Log.e(TAG, "여기인가 2");
                //xDiff와 yDiff 둘다 설정해주어야함
                animateAdjustment(xDiff, yDiff);
            } else {
                m.postTranslate(xDiff, yDiff);
                setImageMatrix(m);
                invalidate();
            }
        }

        return changeRequired;
    }

    /**
     * Copies all nine values into matrixValues and returns one, so each call reads the matrix
     * afresh.
     */
    private float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    /**
     * Reads only the x scale; every scale applied in this class is uniform.
     */
    private float getScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Applies each step's factor about the current focus with no limits; onUp enforces minZoom and
     * maxZoom afterwards. Returning true makes the detector measure the next factor from this
     * event.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            if (!gestureEnabled) {
                return false;
            }

            if (isCropping) {
                Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
                return false;
            }
            Matrix m = getImageMatrix();
            // Saved for onUp, which runs after the fingers leave and has no detector focus of its
            // own.
            mFocusX = detector.getFocusX();
            mFocusY = detector.getFocusY();
            m.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            setImageMatrix(m);
            invalidate();
            return true;
        }

    }

    /**
     * Passes one-finger drags to the view's onScroll; any event with a second pointer is dropped,
     * so a pinch's finger motion does not also pan.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (!gestureEnabled) {
                return false;
            }

            if (isCropping) {
                Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
                return false;
            }
            if (e1 == null || e2 == null) return false;
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
            CropperWorkAOrBView.this.onScroll(distanceX, distanceY);
            // onTouchEvent ignores the detector's result, so this false return has no effect.
            return false;
        }

    }

    /**
     * Values of zero or below are ignored. Once onLayout has set minZoom, a smaller value is
     * raised to minZoom; before that, minZoom is still 0 and no comparison happens, so calling
     * order matters.
     */
    public void setMaxZoom(float maxZoom) {
        if (maxZoom <= 0) {
            Log.e(TAG, "Max zoom must be greater than 0");
            return;
        }

        if (minZoom > 0) {
            if (maxZoom < minZoom) {
                Log.e(TAG, "Max zoom must be greater than min zoom");
                this.maxZoom = minZoom;
                isMaxZoomSet = true;
                return;
            }
        }

        this.maxZoom = maxZoom;
        isMaxZoomSet = true;
    }

    /**
     * Raises isCropping around the crop so touches, new bitmaps and other crop calls are refused.
     * On OutOfMemoryError the flag is cleared before rethrowing. Returns null when another crop is
     * running or no bitmap is loaded.
     */
    public Bitmap cropBitmap() throws OutOfMemoryError {
        if (isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
            return null;
        }
        Bitmap bitmap;
        isCropping = true;
        try {
            bitmap = getCroppedBitmap();
            isCropping = false;
            return bitmap;
        } catch (OutOfMemoryError e) {
            isCropping = false;
            throw e;
        }
    }

    /**
     * Maps the whole view into bitmap pixels by undoing the matrix, then narrows it on left and
     * right by 9% of screenW converted to bitmap pixels. With screenW 1080, scale 0.48 and xTrans
     * -420, the inset is 202, left 875 and width 2250, so the rect spans x 1077 to 2923.
     */
    public CropInfo getCropInfo(int screenW) {
        float paintInset = screenW * 0.18f / 2f;

        if (mBitmap == null) {
            Log.e(TAG, "original image is not available");
            return null;
        }

        Matrix m = getImageMatrix();
        float xTrans = getMatrixValue(m, Matrix.MTRANS_X);
        float yTrans = getMatrixValue(m, Matrix.MTRANS_Y);
        float scale = getMatrixValue(m, Matrix.MSCALE_X);

        Log.e(TAG, "xTrans: " + xTrans + ", yTrans: " + yTrans + ", scale: " + scale + ", mMinZoom: " + minZoom + ", marginWidth: " + marginWidth);

        Log.e(TAG, "bitmap width height " + mBitmap.getWidth() + " " + mBitmap.getHeight());

        int inset = (int)(paintInset / scale);

        // Negated translation over scale is the bitmap coordinate at the view's corner. It is
        // negative when the image starts inside the view: yTrans 300 at 0.48 gives top -625.
        float top = (-yTrans) / scale;
        float height = getHeight() / scale;
        float left = (-xTrans) / scale;
        float width = getWidth() / scale;

        Rect actualPaintletRect = null;
        if (mBitmap.getHeight() > mBitmap.getWidth()) {


            actualPaintletRect = new Rect(
                    (int)left + (inset),
                    (int)top,
                    (int)(left + width) - (inset),
                    (int)(top + height));

        } else {

            actualPaintletRect = new Rect(
                    (int) left + (inset),
                    (int) top,
                    (int) (left + width) - (inset),
                    (int) (top + height));
        }

        return CropInfo.cropFromRectCover(mBitmap.getWidth(), mBitmap.getHeight(), actualPaintletRect, false, 0, 0, paintColor, inset);
    }

    public Bitmap getLoadedBitmap() {
        return mBitmap;
    }


    public boolean showAnimation() {
        return showAnimation;
    }

    /**
     * Shifts the current matrix by the given totals in 20 equal steps posted 5 ms apart on the
     * main thread, and clears isAdjusting on a final run after the last step. xTnsDiff 100 moves 5
     * pixels per step. The counter is the shared animationStep field, so a new run resets it.
     */
    private void animateAdjustment(final float xTnsDiff, final float yTnsDiff) {
        animationStep = 0;

        isAdjusting = true;
        final float dx = xTnsDiff / (float)20;
        final float dy = yTnsDiff / (float)20;

        final Matrix matrix = getImageMatrix();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animationStep < 20) {
                    matrix.postTranslate(dx, dy);
                    setImageMatrix(matrix);
                    invalidate();
                    animationStep++;
                    handler.postDelayed(this, 5);
                } else {
                    isAdjusting = false;
                }
            }
        }, 5);
    }

    /**
     * Interpolates linearly from xTnsDiff, yTnsDiff and scaleDiff to the matching targets over
     * animated values 0 to 20. From scale 0.3 to 0.48 each unit adds 0.009, and value 20 lands
     * exactly on the targets. isAdjusting blocks touches while it runs.
     */
    private void animateAdjustmentWithScale(final float xTnsDiff, final float xTnsTarget, final float yTnsDiff, final float yTnsTarget, final float scaleDiff, final float scaleTarget) {

        ValueAnimator animator = ValueAnimator.ofInt(0, 20);

        final float xTnsDeltaPerInt = (xTnsTarget - xTnsDiff) / 20f;
        final float yTnsDeltaPerInt = (yTnsTarget - yTnsDiff) / 20f;

        final float scaleDeltaPerInt  = (scaleTarget - scaleDiff) / 20f;

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Matrix matrix = getImageMatrix();

                // Reset so each frame sets absolute values rather than adding to the previous
                // frame's.
                matrix.reset();

                int val = (int)animation.getAnimatedValue();
                float scaleVal = scaleDiff + scaleDeltaPerInt * ((float)val);
                matrix.postScale(scaleVal, scaleVal);
                matrix.postTranslate(xTnsDiff + val*xTnsDeltaPerInt, yTnsDiff + val*yTnsDeltaPerInt);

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
     * Animates the scale down to maxZoom about the last pinch focus, then aligns the edges with
     * adjustToSides when the animation ends; a cancelled run skips that alignment.
     */
    private void animateOverMaxZoomAdjustment() {
        final float currentZoom = getScale(getImageMatrix());

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 20);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Matrix m = getImageMatrix();

                // A frame that finds the scale already at or below maxZoom changes nothing.
                if (getScale(m) <= maxZoom) {
                    return;
                }

                // The target scale follows the animated fraction from currentZoom to maxZoom, so
                // the last update lands on maxZoom whatever the frame rate. p is the step from the
                // current scale to that target.
                float target = currentZoom * (float)Math.pow((maxZoom / currentZoom), animation.getAnimatedFraction());
                float p = target / getScale(m);

                m.postScale(p, p, mFocusX, mFocusY);

                setImageMatrix(m);
                invalidate();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAdjusting = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAdjusting = false;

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

        valueAnimator.start();
    }

    /**
     * Step counter for animateAdjustment's runnable, reset at each start.
     */
    int animationStep = 0;

    /**
     * Returns null when no bitmap is loaded; otherwise the cutting is done by BitmapUtils with the
     * given CropInfo.
     */
    public Bitmap getCroppedBitmap(CropInfo cropInfo) throws OutOfMemoryError, IllegalArgumentException {

        if (mBitmap == null) {
            Log.e(TAG, "original image is not available");
            return null;
        }

        return BitmapUtils.getCroppedBitmap(mBitmap, cropInfo);
    }

    /**
     * Uses the view's own width as screenW for getCropInfo.
     */
    private Bitmap getCroppedBitmap() throws OutOfMemoryError {

        CropInfo cropInfo = getCropInfo(getWidth());

        if (cropInfo != null) {
            return getCroppedBitmap(cropInfo);
        } else {
            return null;
        }
    }


    /**
     * Returns null while a crop is in progress. An OutOfMemoryError clears isCropping before being
     * rethrown.
     */
    public AOrBDisplay metadata() throws OutOfMemoryError {
        if (isCropping) {
            Log.e(TAG, "Cropping current bitmap. Can't perform this action right now.");
            return null;
        }
        AOrBDisplay aOrBDisplay;
        isCropping = false;
        try {
            aOrBDisplay = getMetadataInfo();
            isCropping = false;
            return aOrBDisplay;
        } catch (OutOfMemoryError e) {
            isCropping = false;
            throw e;
        }
    }




    /**
     * Converts the frame into drawable pixels by dividing two measurements by the current scale:
     * the distance from the image's edge to the frame's edge, and the frame's size. For a
     * 4000x1000 image at 0.48 with tx -420 and ty 300 in a 1080 view, resultX = (60 + 420) / 0.48
     * = 1000 and resultY = 0. realWidth = 960 / 0.48 = 2000 and realHeight = 480 / 0.48 = 1000.
     */
    public AOrBDisplay getMetadataInfo() {
        Matrix m = getImageMatrix(); // 해당 뷰매트릭스에서 거리나 스켈링 수치를 가저오는 것
        float tx = getMatrixValue(m, Matrix.MTRANS_X);
        float ty = getMatrixValue(m, Matrix.MTRANS_Y);
        float scale = getMatrixValue(m, Matrix.MSCALE_X);

        Log.e(TAG, "############### tx: " + tx + ", ty: " + ty + ", scale: " + scale + ", baseScale: " + baseScale);


        // Positive when the image's edge lies left of or above the frame edge, meaning the frame
        // starts inside the image.
        float realTx = (tx - marginWidth) * -1;
        float realTy = (ty - marginHeight) * -1;

        Log.e(TAG, "############### realTx: " + realTx + ", realTy: " + realTy);

        int realWidth = (int)(resizeMaxWidth / scale);
        int realHeight = (int)(resizeMaxHeight / scale);

        Log.e(TAG, "############### realWidth: " + realWidth + ", realHeight: " + realHeight);


        // Casting truncates toward zero, so fractional offsets are dropped.
        int resultX = (int)(realTx / scale);
        int resultY = (int)(realTy / scale);

        Log.e(TAG, "############### resultX: " + resultX + ", resultY: " + resultY);

        // The list carries only the drawable's intrinsic width and height; the frame's position
        // and size go into the Display.
        ArrayList<Integer> metadata = new ArrayList<>();

        metadata.add(getDrawable().getIntrinsicWidth());//원본의 넓이
        metadata.add(getDrawable().getIntrinsicHeight());//원본의 높이

        Log.e(TAG, "############### list: " + metadata);

        //선택된영역의 x
        //선택된영역의 y
        //선택된영역의 넓이
        //선택된영역의 높이

        return new AOrBDisplay(metadata, new ScheduleImageMetadata(new Display(resultX, resultY, realWidth, realHeight)));
    }
}
