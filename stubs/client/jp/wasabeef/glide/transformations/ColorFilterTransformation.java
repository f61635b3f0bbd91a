/*
 * Stand-in for glide-transformations (jp.wasabeef.glide.transformations), whose Glide 3 line is
 * not served: ColorFilterTransformation only, as a small working Glide 3 transformation.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Tints a bitmap: paints color over it with PorterDuff SRC_ATOP, so the colour's alpha decides
 * how much of the image shows through and transparent pixels stay transparent.
 */
public class ColorFilterTransformation extends BitmapTransformation {

    private final int mColor;

    public ColorFilterTransformation(Context context, int color) {
        super(context);
        mColor = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }
        result.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP));
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    /**
     * Differs per colour, so Glide caches each tint separately.
     */
    @Override
    public String getId() {
        return "ColorFilterTransformation(color=" + mColor + ")";
    }
}
