/*
 * Wraps Glide so any model can be loaded into a view with one static call, each call choosing its
 * own placeholder, error image, crop, rounded or circular transform, and disk cache strategy.
 * setContext, reached through getInstance, must run first: it stores the context every request
 * starts from and fills the two ten-entry placeholder lists that getPlaceDraw and
 * getPlaceDrawCircle pick from at random. The background and blur variants use custom targets that
 * either set the drawable as a view background or pass it through blurBitmap. blurBitmap runs a
 * RenderScript Gaussian blur into a new bitmap before it is displayed.
 */
package com.pribelix.driftingbottle.common.imageLoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.imageLoad.inter.LoadCompleteInter;
import com.pribelix.driftingbottle.util.DrawableToBitmapUtil;

import java.util.ArrayList;
import java.util.Random;

public class GlideImageLoad {

    private static GlideImageLoad glideImageLoad;

    /**
     * Creates the instance once under a lock; it is needed only for the instance methods
     * setContext and the five-argument blurBitmap, since every loader is static.
     */
    public static GlideImageLoad getInstance() {
        if (glideImageLoad == null) {
            synchronized (GlideImageLoad.class) {
                if (glideImageLoad == null) {
                    glideImageLoad = new GlideImageLoad();
                }
                return glideImageLoad;
            }
        } else {
            return glideImageLoad;
        }
    }

    /**
     * Shared by every static loader and both blur paths; it stays null until setContext runs, so
     * no load may start before that.
     */
    public static Context context;
    private static ArrayList<Integer> placeList;
    private static ArrayList<Integer> circlePlaceList;
    private static Random random;

    /**
     * Assigning through this still sets the static field. Each call builds fresh lists and a new
     * Random, so calling it again resets them rather than adding duplicate entries.
     */
    public void setContext(Context context) {
        this.context = context;
        placeList = new ArrayList<>();
        circlePlaceList = new ArrayList<>();
        random = new Random();
        placeList.add(R.drawable.bg_place_radius_5_type_0);
        placeList.add(R.drawable.bg_place_radius_5_type_1);
        placeList.add(R.drawable.bg_place_radius_5_type_2);
        placeList.add(R.drawable.bg_place_radius_5_type_3);
        placeList.add(R.drawable.bg_place_radius_5_type_4);
        placeList.add(R.drawable.bg_place_radius_5_type_5);
        placeList.add(R.drawable.bg_place_radius_5_type_6);
        placeList.add(R.drawable.bg_place_radius_5_type_7);
        placeList.add(R.drawable.bg_place_radius_5_type_8);
        placeList.add(R.drawable.bg_place_radius_5_type_9);

        circlePlaceList.add(R.drawable.bg_place_radius_100_type_0);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_1);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_2);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_3);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_4);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_5);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_6);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_7);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_8);
        circlePlaceList.add(R.drawable.bg_place_radius_100_type_9);
    }

    public static int getPlaceDraw() {
        // nextInt(10) returns 0 to 9, matching the ten entries added in setContext; for example, 3
        // selects type_3. The bound must change if the list size changes, and calling this before
        // setContext fails on the null random.
        int size = random.nextInt(10);
        return placeList.get(size);
    }

    public static int getPlaceDrawCircle() {
        int size = random.nextInt(10);
        return circlePlaceList.get(size);
    }


    /**
     * 限定尺寸为1000x1000的配置项
     */
    static RequestOptions myOptions = new RequestOptions()
            .override(1000, 1000);

    /**
     * A null model returns at once, so the view keeps whatever it showed before instead of showing
     * the placeholder.
     */
    public static void loadImage(Object obj, ImageView imageView) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .into(imageView);
    }

    /**
     * With no placeholder the view keeps its previous content while loading; RESOURCE caches only
     * the decoded, transformed result on disk, not the source data.
     */
    public static void loadImageNoPlace(Object obj, ImageView imageView) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Builds the same request as loadImageNoPlace.
     */
    public static void loadImageNoPlaceNoAnim(Object obj, ImageView imageView) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * centerCrop with override(w, h) yields exactly w by h pixels whatever the view size; a
     * 1200x800 source with 300x300 is scaled by 0.375 to 450x300, then the middle 300x300 is kept.
     */
    public static void loadImageCompressCenterCrop(Object obj, ImageView imageView, int w, int h) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .centerCrop()
                .override(w, h)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * placeholder and error each call getPlaceDraw, so the two can be different random drawables;
     * ALL caches both the source data and the rounded result.
     */
    public static void loadImageRadius(Object obj, ImageView imageView, int radius) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .transform(new GlideRoundTransform(context, radius))
                .placeholder(getPlaceDraw())
                .error(getPlaceDraw())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * CenterCrop runs before the rounding so the corners are cut on the final cropped bounds; in
     * the other order, the crop would cut away corners that had already been rounded.
     */
    public static void loadImageRadiusCenterCrop(Object obj, ImageView imageView, int radius) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                .placeholder(getPlaceDraw())
                .error(getPlaceDraw())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * override sets the size both transforms work at; w = h = 200 gives a 200x200 centre crop with
     * rounded corners.
     */
    public static void loadImageRadiusAndOverride(Object obj, ImageView imageView, int radius, int w, int h) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .override(w, h)
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                .placeholder(getPlaceDraw())
                .error(getPlaceDraw())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Unlike loadImageRadius, no placeholder or error drawable is set.
     */
    public static void loadImageRadiusNoPlace(Object obj, ImageView imageView, int radius) {
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .transform(new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * 显示圆形图片
     */
    public static void loadImageCircle(Object obj, ImageView imageView) {
        // Picks from the circular placeholder list so the placeholder matches the round shape of
        // the result.
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .placeholder(getPlaceDrawCircle())
                .error(getPlaceDrawCircle())
                .transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * 设置背景
     */
    public static void loadImageBackground(Object obj, View view) {
        // A ViewTarget is used so the drawable becomes the view's background rather than image
        // content, which lets any View type receive it.
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal handling, so the target
                        // below still receives the result or the failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new ViewTarget<View, Drawable>(view) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * 设置背景 圆型
     */
    public static void loadImageBackgroundCircle(Object obj, View view) {
        // The circle transform is applied before the drawable reaches the background.
        if (obj == null) return;
        Glide.with(context)
                .load(obj)
                .transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ViewTarget<View, Drawable>(view) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * 加载图片完成后调用改回调
     */
    public static void loadImageHasCallBack(Object obj, ImageView imageView, LoadCompleteInter callBack) {
        // callBack must be non-null whenever a drawable arrives, because it is called without a
        // check.
        if (obj == null) return;
        Glide.with(context).load(obj).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ViewTarget<View, Drawable>(imageView) {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if(drawable != null) {
                            if(imageView!=null) {
                                imageView.setImageDrawable(drawable);
                            }
                            // obj + "" passes the model's string form; the width and height are
                            // the decoded drawable's intrinsic size, which a ViewTarget may have
                            // reduced to fit the view.
                            callBack.loadCompleteInter(obj + "", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                    }
                });
    }

    /**
     * 下载一张图片，模糊后转换为Drawable并设置为背景
     */
    public static void loadImageGsToView(Object obj, final View view, final float radius) {
        // ViewTarget waits for the view's measured size, so the bitmap to blur is decoded for that
        // size.
        if(obj == null) return;
        Glide.with(context)
                .load(obj)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ViewTarget<View, Drawable>(view) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Converted to a Bitmap because RenderScript allocations are created from
                        // bitmaps.
                        Bitmap bitmap = DrawableToBitmapUtil.drawableToBitmap(resource);
                        // A radius outside the range blurBitmap accepts falls back to 8 there.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), blurBitmap(context, bitmap, radius));
                        view.setBackground(bitmapDrawable);
                    }
                });
    }

    /**
     * 下载一张图片，模糊后转换为Drawable并设置为背景
     */
    public static void loadImageGsToView(Object obj, final View view) {
        if(obj == null) return;
        Glide.with(context)
                .load(obj)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = DrawableToBitmapUtil.drawableToBitmap(resource);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), blurBitmap(context, bitmap, 8f));
                        view.setBackground(bitmapDrawable);
                    }

                    // Nothing to release here; the blurred background set earlier stays on the
                    // view.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * 下载一张图片，模糊后转换为Drawable并设置到ImageView
     */
    public static void loadImageGsToImage(Object obj, final ImageView imageView, final float radius) {
        // Unlike the background variants, there is no null check here, so a null model is passed
        // straight to Glide.
        Glide.with(context)
                .load(obj)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = DrawableToBitmapUtil.drawableToBitmap(resource);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), blurBitmap(context, bitmap, radius));
                        // The blurred bitmap is a new object created by blurBitmap, separate from
                        // the resource Glide delivered.
                        imageView.setImageDrawable(bitmapDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * 下载一张图片，模糊后转换为Drawable并设置到ImageView
     */
    public static void loadImageGsToImage(Object obj, final ImageView imageView) {
        // Same as the overload above, with the radius fixed at 8.
        Glide.with(context)
                .load(obj)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = DrawableToBitmapUtil.drawableToBitmap(resource);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), blurBitmap(context, bitmap, 8f));
                        imageView.setImageDrawable(bitmapDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }


    /**
     * 高斯模糊，半径不在0-25之间时使用8
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {

        // For example, 30 or -1 gives 8, while 12.5 stays 12.5.
        float finalRadius = 8f;
        // The blur only accepts radii above 0 and up to 25; zero, negative values or values above
        // 25 fall back to 8.
        if (blurRadius <= 0 || blurRadius > 25f) {
            finalRadius = 8f;
        } else {
            finalRadius = blurRadius;
        }
        // Same size as the input, in ARGB_8888 with four bytes per pixel, matching the U8_4
        // element the blur script is created with.
        Bitmap outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        //Create renderscript
        RenderScript renderScript = RenderScript.create(context);
        //Create allocation from Bitmap
        Allocation allocationA = Allocation.createFromBitmap(renderScript, image);
        // Separate input and output allocations: the blur reads one and writes the other, so the
        // source image is left unchanged.
        Allocation allocationB = Allocation.createFromBitmap(renderScript, outputBitmap);
        //Create script
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        //Set blur finalRadius (maximum 25)
        blurScript.setRadius(finalRadius);
        //Set input for script
        blurScript.setInput(allocationA);
        //Call the first kernel.
        blurScript.forEach(allocationB);
        // The blurred pixels stay in the output allocation until they are copied back here.
        allocationB.copyTo(outputBitmap);
        // Each call creates and destroys its own RenderScript context, so no state carries over
        // between calls.
        renderScript.destroy();
        return outputBitmap;
    }

    /**
     * 图片的模糊 renderscript
     *
     * @param radius  模糊的半径 0-25
     * @param width   模糊图片的宽度
     * @param height  模糊图片的高度
     * @return Blurry Picture
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap,
                             float radius, int width, int height) {

        // Scaling first means the blur runs on width x height pixels only; reducing 1080x1920 to
        // 270x480 leaves one sixteenth as many pixels to blur.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height,
                false);//对原始的图片进行生成指定宽高的新图片

        //对新的图片生成模糊后的图片
        Bitmap blurredBitmap = Bitmap.createBitmap(newBitmap);

        final RenderScript renderScript = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(renderScript,
                newBitmap);
        final Allocation output = Allocation.createFromBitmap(renderScript,
                blurredBitmap);

        //创建高斯模糊 ScriptIntrinsicBlur 的单例（high accuracy Gaussian blur filter.）
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(
                renderScript, Element.U8_4(renderScript));

        // There is no range check in this overload, so the caller must keep radius above 0 and at
        // most 25, the range ScriptIntrinsicBlur accepts.
        script.setRadius(radius);// 设置模糊 半径（0-25）
        script.setInput(input);  //设置模糊的输入
        script.forEach(output);  // 对output进行模糊
        output.copyTo(blurredBitmap);
        renderScript.destroy();

        return blurredBitmap;
    }
}
