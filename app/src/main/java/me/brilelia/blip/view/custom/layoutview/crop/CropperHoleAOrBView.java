/*
 * Draws a translucent gray layer with a rounded-rectangle hole cut out of it and a faint white
 * outline around that hole. onMeasure makes the view square. onDraw works out the hole from the
 * canvas size on every draw: each side is inset by one eighteenth of the width, the height is half
 * the remaining width, and the hole is centred vertically. Each draw first renders into a new
 * offscreen bitmap, so that the transparent cut can erase gray pixels there. It then copies that
 * bitmap onto the view's canvas.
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

public class CropperHoleAOrBView extends View {

    private static final String TAG = "CropperHoleAOrBView";

    private Bitmap bitmap;

    public CropperHoleAOrBView(Context context) {
        super(context);
    }

    public CropperHoleAOrBView(Context context, AttributeSet attrs) {
        super(context);
    }

    public CropperHoleAOrBView(Context context, AttributeSet attrs, int defStyle) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int screenLandscapePortrait = getContext().getResources().getConfiguration().orientation;
        // In portrait or undefined orientation the side comes from the width spec, and in
        // landscape from the height spec. Either way the measured width and height end up equal.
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

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example with a 1080 by 1080 canvas: left is 60 and right is 1020, so the hole is 960
        // wide and 480 tall. Top is (1080 - 480) / 2 = 300 and bottom is 780.
        float leftMargin = canvas.getWidth() / 18.0f;
        float rightMargin = canvas.getWidth() - leftMargin;
        float topMargin = (canvas.getHeight() - (canvas.getWidth() - 2 * leftMargin) * 0.5f) / 2;
        float bottomMargin = canvas.getHeight() - topMargin;
        // This is 34 dp truncated to whole pixels, which gives 102 at 480 dpi.
        int cornerRadius = (int) convertDpToPixel(34, getContext());

        // Sized from getWidth and getHeight; createBitmap rejects a zero width or height.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas imageCanvas = new Canvas(bitmap);
        RectF rectf = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(this.getResources().getColor(R.color.colorGray));
        // This must come after setColor, because setColor also replaces the alpha. An alpha of 50
        // out of 255 keeps the gray mostly see-through.
        backgroundPaint.setAlpha(50);
        imageCanvas.drawRect(rectf, backgroundPaint);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        // A fully transparent source under SRC_OUT leaves nothing where the destination is opaque.
        // Inside the shape, the gray layer is therefore cleared to transparent pixels, which forms
        // the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        RectF rectangle = new RectF(leftMargin, topMargin, rightMargin, bottomMargin);
        imageCanvas.drawRoundRect(rectangle, cornerRadius, cornerRadius, paint);
        // Uses the same bounds and radius as the hole, so the 1 dp outline traces the hole's edge.
        RectF stroke = new RectF(leftMargin, topMargin, rightMargin , bottomMargin);
        Path strokePath = new Path();
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(convertDpToPixel(1, getContext()));
        strokePaint.setAlpha(70);
        strokePath.addRoundRect(stroke, cornerRadius, cornerRadius, Path.Direction.CW);
        imageCanvas.drawPath(strokePath, strokePaint);
        // Only the finished layer, with the hole already erased, reaches the view canvas.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Multiplies dp by densityDpi over the 160 dpi baseline, so 1 dp at 480 dpi is 3 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
