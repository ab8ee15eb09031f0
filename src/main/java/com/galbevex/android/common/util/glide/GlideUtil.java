/*
 * Static helpers that start Glide image loads with preset RequestOptions for crop mode, disk
 * caching, priority, placeholders and rounded or circular transforms. Each method checks its
 * arguments for null and skips the request when the hosting Activity is destroyed; only loadImage
 * accepts a view whose context is not an Activity, while the others cast it. The loadNormalImage
 * overloads chain from fewest to most parameters, filling in the MATRIX scale type and the
 * rectangle placeholder, and getRequestOptions turns the scale type into options. The two download
 * methods hand the decoded Drawable or Bitmap to an OnObjectBackListener with code 0 instead of
 * displaying it.
 */
package com.galbevex.android.common.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galbevex.android.R;
import com.galbevex.android.common.listener.OnObjectBackListener;
import com.galbevex.android.common.util.AppUtil;

public final class GlideUtil {

    /**
     * 加载普通图，居中裁剪
     */
    public static void loadImage(final ImageView imageView, final Object object) {
        // Disk strategy ALL stores both the source data and the transformed result, so repeat
        // loads of the same model can be served from disk.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        // The destroyed-activity check applies only when the view's context is an Activity.
        if (null != object && null != imageView && !(imageView.getContext() instanceof Activity && AppUtil.isDestroy((Activity) imageView.getContext()))) {
            Glide.with(imageView.getContext()).load(object).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 加载普通图，居中裁剪，不缓存
     */
    public static void loadImageNoCache(final ImageView imageView, final Object object) {
        // NONE bypasses the disk cache only; because skipMemoryCache is not set, Glide's memory
        // cache still applies.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.NORMAL);
        // The cast means the view's context must be an Activity, here and in the methods below
        // that use the same check.
        if (null != object && null != imageView && !AppUtil.isDestroy((Activity) imageView.getContext())) {
            Glide.with(imageView.getContext()).load(object).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 加载普通图，居中裁剪，不缓存，圆角
     */
    public static void loadRoundCornerImage(final ImageView imageView, final Object object, int radius) {
        // Shows the gray rounded placeholder while the image loads. dontAnimate drops the fade-in,
        // and RoundedCorners takes its radius in pixels.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_image_default_corner_gray)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new RoundedCorners(radius));
        if (null != object && null != imageView && !AppUtil.isDestroy((Activity) imageView.getContext())) {
            Glide.with(imageView.getContext()).load(object).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 加载普通图，居中裁剪，不缓存，圆角
     */
    public static void loadCircleCornerImage(final ImageView imageView, final Object object, int radius) {
        // Same options as loadRoundCornerImage, except that no placeholder drawable is set.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new RoundedCorners(radius));
        if (null != object && null != imageView && !AppUtil.isDestroy((Activity) imageView.getContext())) {
            Glide.with(imageView.getContext()).load(object).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 加载普通图，圆形图片
     */
    public static void loadCircleImage(final ImageView imageView, final Object object) {
        // CircleCrop cuts the image to the largest centered circle.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new CircleCrop());
        if (null != object && null != imageView && !AppUtil.isDestroy((Activity) imageView.getContext())) {
            Glide.with(imageView.getContext()).load(object).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 加载GIF动画，全缓存
     */
    public static void loadGifImage(final ImageView imageView, final Object object) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        if (null != object && null != imageView && !AppUtil.isDestroy((Activity) imageView.getContext())) {
            // asGif asks Glide for a GifDrawable, so the source has to be GIF data.
            Glide.with(imageView.getContext()).asGif().load(object).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 下载网络图片为Drawable
     */
    public static void downLoadImageDrawable(Context context, View targetView, String fileUrl, OnObjectBackListener listener) {
        // Every argument must be present and the URL must be non-empty; otherwise no request
        // starts and the listener is never called.
        if (null != context && null != targetView && !TextUtils.isEmpty(fileUrl) && null != listener && !AppUtil.isDestroy((Activity) context)) {
            // CustomViewTarget takes the request size from targetView. Failures and clearing are
            // ignored, so the listener is called only when a drawable is ready.
            Glide.with(context).asDrawable().load(fileUrl).into(new CustomViewTarget<View, Drawable>(targetView) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    listener.onResult(0, resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                }

                @Override
                protected void onResourceCleared(Drawable placeholder) {
                }
            });
        }
    }

    /**
     * 下载网络图片为Bitmap
     */
    public static void downLoadImageBitmap(Context context, ImageView targetView, String fileUrl, OnObjectBackListener listener) {
        if (null != context && null != targetView && !TextUtils.isEmpty(fileUrl) && null != listener && !AppUtil.isDestroy((Activity) context)) {
            // ImageViewTarget supplies targetView's size, but setResource is overridden, so the
            // bitmap only goes to the listener and is never set on the view.
            Glide.with(context).asBitmap().load(fileUrl).into(new ImageViewTarget<Bitmap>(targetView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // ImageViewTarget also calls setResource with null when a load starts, fails
                    // or is cleared; this check keeps those calls from reaching the listener.
                    if (null != resource) {
                        listener.onResult(0, resource);
                    }
                }
            });
        }
    }

    /**
     * Start of the overload chain. It defaults to MATRIX, which getRequestOptions maps to options
     * with no crop transform.
     */
    public static void loadNormalImage(ImageView imageView, Object obj) {
        if (null != obj && null != imageView) {
            loadNormalImage(GlideScaleType.MATRIX, imageView, obj);
        }
    }

    public static void loadNormalImage(int scaleType, ImageView imageView, Object obj) {
        if (null != obj && null != imageView) {
            // Adds the rectangle default image as the placeholder.
            loadNormalImage(scaleType, getPlaceholderRectangle(), imageView, obj);
        }
    }

    public static void loadNormalImage(int scaleType, int placeholderId, ImageView imageView, Object obj) {
        if (null != obj && null != imageView) {
            loadNormalImage(getRequestOptions(scaleType, placeholderId), imageView, obj);
        }
    }

    public static void loadNormalImage(RequestOptions requestOptions, ImageView imageView, Object obj) {
        if (null != obj && null != imageView && !AppUtil.isDestroy((Activity) imageView.getContext())) {
            Glide.with(imageView.getContext()).load(obj).apply(requestOptions).into(imageView);
        }
    }

    /**
     * Maps a scale type to one of four option sets that differ only in the transform;
     * placeholderId is used as the placeholder, error and fallback (null model) image. For
     * example, FIT_END (4) gets fitCenter, while MATRIX (0), CENTER (5) and any unknown code fall
     * through to the last branch.
     */
    private static RequestOptions getRequestOptions(int scaleType, int placeholderId) {
        RequestOptions requestOptions;
        if (scaleType == GlideScaleType.CENTER_CROP) {
            requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .fallback(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
                    .dontAnimate();
        } else if (scaleType == GlideScaleType.FIT_XY || scaleType == GlideScaleType.CENTER_INSIDE) {
            // FIT_XY is handled as centerInside, so an oversized image is scaled down to fit
            // inside the view rather than stretched.
            requestOptions = new RequestOptions()
                    .centerInside()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .fallback(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
                    .dontAnimate();
        } else if (scaleType == GlideScaleType.FIT_START || scaleType == GlideScaleType.FIT_CENTER || scaleType == GlideScaleType.FIT_END) {
            requestOptions = new RequestOptions()
                    .fitCenter()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .fallback(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
                    .dontAnimate();
        } else {
            // No transform is set here, so Glide's into(ImageView) may pick one from the view's
            // own scale type.
            requestOptions = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .fallback(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
                    .dontAnimate();
        }
        return requestOptions;
    }

    /**
     * 长方形占位图
     */
    private static int getPlaceholderRectangle() {
        return R.mipmap.icon_image_default;
    }

    /**
     * Integer scale-type codes that callers pass to the loadNormalImage overloads and that
     * getRequestOptions reads.
     */
    public interface GlideScaleType {
        /**
         * 使用 ImageView 中的 matrix 去移动和缩放。
         */
        int MATRIX = 0;
        /**
         * 拉伸或者压缩填满 ImageView。
         */
        int FIT_XY = 1;
        int FIT_START = 2;
        int FIT_CENTER = 3;
        int FIT_END = 4;
        /**
         * 让图片居中显示在 ImageView 中。
         */
        int CENTER = 5;
        int CENTER_CROP = 6;
        int CENTER_INSIDE = 7;
    }

}
