/*
 * Paints a translucent gray layer over the view with a full-width rectangular band cut out of its
 * middle, edged by a thin white outline. onSizeChanged stores the view size in two fields and
 * onDraw reads them, so drawing depends on a size having been reported first. The band is 62.5% of
 * the height and centred vertically. The shapes are drawn into a new offscreen bitmap on each
 * draw, and that bitmap is then copied onto the view.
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

public class CropperHoleBackgroundView extends View {

    private static final String TAG = "CropperHoleBackgroundView";

    private Bitmap bitmap;

    /**
     * These hold the last size from onSizeChanged and stay 0 until then. createBitmap rejects a
     * zero width or height.
     */
    private int canvasWidth;
    private int canvasHeight;

    public CropperHoleBackgroundView(Context context) {
        super(context);
    }

    public CropperHoleBackgroundView(Context context, AttributeSet attrs) {
        super(context);
    }

    public CropperHoleBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int screenLandscapePortrait = getContext().getResources().getConfiguration().orientation;
        // Orientation decides which spec supplies the side; the view is measured square either
        // way.
        if (screenLandscapePortrait == Configuration.ORIENTATION_PORTRAIT || screenLandscapePortrait == Configuration.ORIENTATION_UNDEFINED) {
            // Portrait mode
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(measuredWidth, MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY));
        } else {
            // Landscape mode
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY), measuredHeight);
        }
    }

    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasWidth = w;
        canvasHeight = h;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recreated on every draw at the stored size.
        bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas imageCanvas = new Canvas(bitmap);
        RectF rectf = new RectF(0.0f, 0.0f, this.canvasWidth, this.canvasHeight);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(this.getResources().getColor(R.color.colorGray));
        // Set after setColor, because setColor also replaces the alpha.
        backgroundPaint.setAlpha(50);
        imageCanvas.drawRect(rectf, backgroundPaint);

        // The margin is (1 - 0.625) / 2 = 18.75% of the height. For a height of 1080 the band runs
        // from 202.5 to 877.5, which is 675 px tall.
        float topMargin = (canvasHeight - (canvasHeight * 0.625f)) / 2;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        // A transparent source with SRC_OUT clears the gray pixels under the rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        RectF rectangle = new RectF(0.0f, topMargin, this.canvasWidth, canvasHeight - topMargin);
        // Zero corner radii make this a plain rectangle.
        imageCanvas.drawRoundRect(rectangle, 0, 0, paint);
        // The right edge sits at width + 1, one pixel past the bitmap, while the left edge stays
        // at 0.
        RectF stroke = new RectF(0.0f, topMargin, this.canvasWidth + 1, canvasHeight - topMargin);
        Path strokePath = new Path();
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(convertDpToPixel(1, getContext()));
        strokePaint.setAlpha(70);
        strokePath.addRoundRect(stroke, 0, 0, Path.Direction.CW);
        imageCanvas.drawPath(strokePath, strokePaint);
        // Copies the composed layer, hole included, onto the view.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Scales dp by densityDpi / 160, so 1 dp is 2 px at 320 dpi.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
