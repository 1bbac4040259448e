/*
 * Draws an opaque white square overlay with a rounded-rectangle hole cut out of its middle.
 * onMeasure makes the view square, using the height in landscape and the width otherwise. onDraw
 * paints the overlay into a fresh offscreen bitmap, clears the hole in it and copies the result to
 * the view's canvas. No outline is drawn around the hole.
 */
package me.brilelia.blip.view.custom.layoutview.hole;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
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

public class ShareCardHoleView extends View {

    private static final String TAG = "CropperHoleAOrBView";

    /**
     * Recreated at the view's size on every onDraw call.
     */
    private Bitmap bitmap = null;

    public ShareCardHoleView(Context context) {
        super(context);
    }

    public ShareCardHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareCardHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Configuration configuration = getContext().getResources().getConfiguration();
        // Known non-portrait orientations use the height as the side, while portrait and undefined
        // use the width.
        if(configuration.orientation != Configuration.ORIENTATION_PORTRAIT &&
                configuration.orientation != Configuration.ORIENTATION_UNDEFINED){

            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), height);

        }else {

            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas maskCanvas = new Canvas(bitmap);

        RectF outerRect = new RectF(0, 0, canvasWidth, canvasHeight);
        Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(getResources().getColor(R.color.colorWhite));

        maskCanvas.drawRect(outerRect, outerPaint);

        // The inset is 15% of the width, so a 1000 px square keeps a 700 px hole from 150 to 850
        // on both axes. At 320 dpi the 20 dp radius is 40 px.
        float padding = 0.15f * canvasWidth;
        int roundRadius = (int)convertDpToPixel(20.0f, this.getContext());

        Paint innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(Color.TRANSPARENT);
        // A transparent source under SRC_OUT leaves transparent pixels, so the rounded rectangle
        // becomes a see-through hole in the white fill.
        innerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        RectF rect = new RectF(padding, padding, canvasWidth-padding, canvasHeight-padding);
        maskCanvas.drawRoundRect(rect, roundRadius, roundRadius, innerPaint);
        canvas.drawBitmap(bitmap, 0, 0,null);
    }

    /**
     * Multiplies dp by densityDpi divided by the 160 dpi baseline.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
    }
}
