package me.brilelia.blip.view.custom.layoutview.crop;

import android.graphics.Rect;

/**
 * The part of a bitmap to cut out, in bitmap pixels, clamped to the bitmap.
 */
public class CropInfo {

    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final boolean addPadding;
    public final int horizontalPadding;
    public final int verticalPadding;
    public final int paddingColor;
    /** The margin, in bitmap pixels, that the cropper left outside its frame. */
    public final int inset;

    private CropInfo(int x, int y, int width, int height, boolean addPadding, int horizontalPadding,
                     int verticalPadding, int paddingColor, int inset) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.addPadding = addPadding;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.paddingColor = paddingColor;
        this.inset = inset;
    }

    private static CropInfo clamped(int bitmapWidth, int bitmapHeight, Rect rect, boolean addPadding,
                                    int horizontalPadding, int verticalPadding, int paddingColor, int inset) {
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmapWidth, bitmapHeight)) {
            r.set(0, 0, 0, 0);
        }
        return new CropInfo(r.left, r.top, r.width(), r.height(), addPadding, horizontalPadding,
                verticalPadding, paddingColor, inset);
    }

    /** A cover crop: the frame between the side margins. */
    public static CropInfo cropFromRectCover(int bitmapWidth, int bitmapHeight, Rect rect, boolean addPadding,
                                             int horizontalPadding, int verticalPadding, int paddingColor, int inset) {
        return clamped(bitmapWidth, bitmapHeight, rect, addPadding, horizontalPadding, verticalPadding, paddingColor, inset);
    }

    /** A background crop: the band between the top and bottom margins. */
    public static CropInfo cropFromRectBackground(int bitmapWidth, int bitmapHeight, Rect rect, boolean addPadding,
                                                  int horizontalPadding, int verticalPadding, int paddingColor, int inset) {
        return clamped(bitmapWidth, bitmapHeight, rect, addPadding, horizontalPadding, verticalPadding, paddingColor, inset);
    }
}
