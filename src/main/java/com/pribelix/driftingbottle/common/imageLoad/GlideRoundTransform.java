/*
 * Gives Glide a rounded-corner transformation whose radius is given in dp. The constructor
 * converts the radius to pixels once. equals, hashCode and the disk cache key all include that
 * pixel radius, so transforms with different radii are cached separately, while those with equal
 * radii share entries.
 */
package com.pribelix.driftingbottle.common.imageLoad;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角图片，radius 单位 dp
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.pribelix.driftingbottle.common.imageLoad.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        // Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // which truncates to 5.
        this.radius = (int) (context.getResources().getDisplayMetrics().density * radius + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rounds the corners of the bitmap as given; the requested output width and height are not
        // used here.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Appends the radius as four big-endian bytes after the ID, so keys for different radii
        // differ.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
