/*
 * Draws a translucent gray layer with a hole cut into the top of the view, plus a faint white
 * outline. The hole is either a strongly rounded rectangle or a square-cornered one. setCropType
 * chooses the shape by setting a flag that onDraw reads. onSizeChanged stores the size that onDraw
 * uses both for its offscreen bitmap and to place the hole. The hole always runs from y = 0 to y =
 * width, and only its horizontal inset and corner radius depend on the flag.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import me.brilelia.blip.R;

public class CropperHoleCoverView extends View {

    private static final String TAG = "CropperHoleCoverView";

    private Bitmap bitmap;
    /**
     * Boxed flag that is false by default, so the square-cornered hole is drawn until setCropType
     * changes it.
     */
    private Boolean isRoundCrop = false;
    /**
     * Zero until onSizeChanged runs, and createBitmap rejects zero sizes.
     */
    private int canvasWidth;
    private int canvasHeight;

    public CropperHoleCoverView(Context context) {
        super(context);
    }

    public CropperHoleCoverView(Context context, AttributeSet attrs) {
        super(context);
    }

    public CropperHoleCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int screenLandscapePortrait = getContext().getResources().getConfiguration().orientation;
        // The view is measured square, so the canvas width also equals its height.
        if (screenLandscapePortrait == Configuration.ORIENTATION_PORTRAIT || screenLandscapePortrait == Configuration.ORIENTATION_UNDEFINED) {
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(measuredWidth, MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY));
        } else {
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY), measuredHeight);
        }
    }

    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasWidth = w;
        canvasHeight = h;
    }

    /**
     * Only stores the flag, which takes effect on the next draw; nothing here calls invalidate. A
     * null argument makes the comparison in onDraw throw NullPointerException when it unboxes.
     */
    void setCropType(Boolean isRound) {
        this.isRoundCrop = isRound;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas imageCanvas = new Canvas(bitmap);
        RectF rectf = new RectF(0.0f, 0.0f, this.canvasWidth, this.canvasHeight);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(this.getResources().getColor(R.color.colorGray));
        backgroundPaint.setAlpha(50);
        // The gray uses alpha 50, set after setColor because setColor replaces the alpha.
        imageCanvas.drawRect(rectf, backgroundPaint);

        int cornerRadius;
        float leftMargin;
        // Round case with a width of 1080: after integer division the radius is (1080 / 8) * 2 =
        // 270 and the inset is 135, so the hole spans x 135 to 945. Otherwise the inset is 9% of
        // the width, 97.2 for 1080, and the corners are sharp.
        if (this.isRoundCrop == true) {
            cornerRadius = (this.canvasWidth / 8) * 2;
            leftMargin = this.canvasWidth / 8.0f;
        } else {
            cornerRadius = 0;
            leftMargin = (this.canvasWidth * 0.18f) / 2;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The bottom uses the width, not the height, and y always starts at 0. In the round
        // example the hole is therefore 810 wide and 1080 tall.
        RectF rectangle = new RectF(leftMargin, 0.0f, this.canvasWidth - leftMargin, this.canvasWidth);
        // A transparent SRC_OUT paint clears the gray inside the rounded rectangle.
        imageCanvas.drawRoundRect(rectangle, cornerRadius, cornerRadius, paint);
        // Uses the same rectangle and radius as the hole, so the outline follows its edge.
        RectF stroke = new RectF(leftMargin, 0.0f, this.canvasWidth - leftMargin, this.canvasWidth);
        Path strokePath = new Path();
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(convertDpToPixel(1, getContext()));
        // Comes after setColor, which would otherwise leave the alpha opaque.
        strokePaint.setAlpha(70);
        strokePath.addRoundRect(stroke, cornerRadius, cornerRadius, Path.Direction.CW);
        imageCanvas.drawPath(strokePath, strokePaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline, so 1 dp at 240 dpi is 1.5 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
