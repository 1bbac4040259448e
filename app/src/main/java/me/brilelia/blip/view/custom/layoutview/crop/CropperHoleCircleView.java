/*
 * Draws a translucent gray layer with a circular hole centred in it and a faint white ring around
 * the hole. The size comes from onSizeChanged and is kept in fields for onDraw, and onMeasure
 * keeps the view square. onDraw reuses one Paint for three passes: fill, cut and ring. It changes
 * that paint's colour, style and transfer mode between passes, so the order of those setter calls
 * matters.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import me.brilelia.blip.R;

/*
  Cropper Hole Circle View
 */

public class CropperHoleCircleView extends View {

    private static final String TAG = "CropperHoleCircleView";

    private Bitmap bitmap;

    /**
     * Both are 0 until onSizeChanged runs, and createBitmap rejects a zero size.
     */
    private int canvasWidth;
    private int canvasHeight;

    public CropperHoleCircleView(Context context) {
        super(context);
    }

    public CropperHoleCircleView(Context context, AttributeSet attrs) {
        super(context);
    }

    public CropperHoleCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int screenLandscapePortrait = getContext().getResources().getConfiguration().orientation;
        // Orientation only picks which spec gives the side; the result is always square.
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

        bitmap = Bitmap.createBitmap(canvasWidth , canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas imageCanvas = new Canvas(bitmap);
        RectF rectf = new RectF(0.0f, 0.0f, canvasWidth, canvasHeight);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(this.getResources().getColor(R.color.colorGray));
        // Must follow setColor, which resets the alpha together with the colour.
        backgroundPaint.setAlpha(50);
        imageCanvas.drawRect(rectf, backgroundPaint);

        backgroundPaint.setColor(Color.TRANSPARENT);
        // A transparent source under SRC_OUT erases the gray wherever the circle falls.
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Division happens in integers before widening to float, so odd sizes round down: a width
        // of 1081 gives a centre of 540, not 540.5.
        float center_x = canvasWidth / 2;
        float center_y = canvasHeight / 2;
        // Also integer arithmetic. A width of 1080 gives (1080 - 120) / 2 = 480, and a width of
        // 1000 gives (1000 - 111) / 2 = 444. Only the width is used, which equals the height in
        // the square view.
        float radius = (canvasWidth - canvasWidth / 9) / 2;
        imageCanvas.drawCircle(center_x, center_y, radius, backgroundPaint);

        // setColor resets the alpha, so setAlpha has to come after it.
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(convertDpToPixel(1, getContext()));
        backgroundPaint.setAlpha(70);
        // Switches from SRC_OUT to SRC so the ring replaces the pixels under the stroke with white
        // at alpha 70 instead of erasing them.
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        imageCanvas.drawCircle(center_x, center_y, radius, backgroundPaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Scales dp by densityDpi / 160, so 1 dp is 3 px at 480 dpi.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
