/*
 * Draws a translucent gray square overlay with a rounded-rectangle hole and a faint white outline
 * around the hole. onMeasure makes the view square, taking the side from the height in landscape
 * and from the width otherwise. onDraw then renders the overlay into an offscreen bitmap and
 * copies it onto the view's canvas. The static dp-to-pixel helper sizes the corner radius and the
 * stroke.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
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

public class CropperHoleSquareView extends View {

    private static final String TAG = "CropperHoleSquareView";

    /**
     * Replaced by a new bitmap of the view's size on every onDraw call.
     */
    private Bitmap bitmap = null;

    public CropperHoleSquareView(Context context) {
        super(context);
    }

    public CropperHoleSquareView(Context context, AttributeSet attrs) {
        super(context);
    }

    public CropperHoleSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Configuration configuration = getContext().getResources().getConfiguration();
        // Any known non-portrait orientation takes the height as the side, while portrait and
        // undefined take the width.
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

        // Drawing into a separate bitmap means the clearing step below affects only the overlay's
        // own pixels.
        Canvas maskCanvas = new Canvas(bitmap);

        RectF outerRect = new RectF(0, 0, canvasWidth, canvasHeight);
        Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(getResources().getColor(R.color.colorGray));
        outerPaint.setAlpha(50);
        maskCanvas.drawRect(outerRect, outerPaint);

        // For a 1080 px wide view the hole is inset 60 px on each side, and at 480 dpi the 34 dp
        // corner radius is 102 px.
        float padding = canvasWidth / 18.0f;
        int roundRadius = (int)CropperHoleSquareView.convertDpToPixel(34.0f, this.getContext());

        Paint innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a fully transparent source writes transparent pixels, so the rounded
        // rectangle clears the gray fill instead of painting on it.
        innerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        RectF rect = new RectF(padding, padding, canvasWidth-padding, canvasHeight-padding);
        maskCanvas.drawRoundRect(rect, roundRadius, roundRadius, innerPaint);


        // The outline uses the same rectangle and radius as the hole, so it lies exactly on the
        // hole's edge.
        RectF innerRect = new RectF(padding, padding, canvasWidth-padding, canvasHeight-padding);
        Path path = new Path();
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias( true );
        strokePaint.setColor( Color.WHITE );
        strokePaint.setStyle( Paint.Style.STROKE );

        strokePaint.setStrokeWidth(CropperHoleSquareView.convertDpToPixel(1.0f, this.getContext()));
        strokePaint.setAlpha(70);

        path.addRoundRect(innerRect, roundRadius, roundRadius, Path.Direction.CW);
        maskCanvas.drawPath(path, strokePaint);
        canvas.drawBitmap(bitmap, 0, 0,null);
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline, so 1 dp is 3 px at 480 dpi.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
    }
}
