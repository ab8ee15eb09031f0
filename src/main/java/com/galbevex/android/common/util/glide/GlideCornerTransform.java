/*
 * Draws a Glide-loaded bitmap into a same-sized ARGB_8888 bitmap clipped to a rounded rectangle,
 * with one corner radius fixed per instance. Glide calls transform, which hands the work to
 * roundCrop. updateDiskCacheKey, equals and hashCode are all built from the same id string and
 * radius, so instances with equal radii share cache entries and instances with different radii
 * never do.
 */
package com.galbevex.android.common.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideCornerTransform extends BitmapTransformation {

    /**
     * Fixed prefix for the cache key and hash, so these keys stay apart from other
     * transformations.
     */
    private static final String ID = "com.galbevex.android.common.util.glide.GlideCornerTransform";

    /**
     * The corner radius of this instance only.
     */
    private final float radius_dp;

    /**
     * Defaults to a radius of 4, which is passed unconverted to drawRoundRect as both the x and y
     * corner radius.
     */
    public GlideCornerTransform() {
        this(4);
    }

    public GlideCornerTransform(float radius_dp) {
        this.radius_dp = radius_dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output always keeps the source's own
        // dimensions.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Reuses a pooled bitmap of exactly the source's size when one is available, and otherwise
        // allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source's own pixels at matching coordinates, so a rounded
        // rectangle over the full bounds reproduces the source with its four corners cut away.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius_dp, radius_dp, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
        // The four big-endian bytes of the float give radius 4 and radius 8 different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius_dp).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCornerTransform
                && Float.compare(((GlideCornerTransform) o).radius_dp, radius_dp) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the same two inputs as the disk key, which keeps hashCode consistent with equals.
        return 31 * ID.hashCode() + Float.floatToIntBits(radius_dp);
    }

}
