/*
 * Supplies the PictureSelector library with image loading through Glide, as one shared object
 * returned by createGlideEngine. Each load method starts a Glide request tied to the given context
 * and ends in the given ImageView. Grid and folder thumbnails are decoded at a fixed size,
 * center-cropped, cached on disk and shown with a placeholder while loading.
 */
package com.galbevex.android.common.view.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.galbevex.android.R;

/**
 * @Description: PictureSelector 图片加载
 */
public class MyGlideEngine implements ImageEngine {

    /**
     * Shared instance; the private constructor leaves createGlideEngine as the only way to obtain
     * it.
     */
    private static MyGlideEngine instance;

    private MyGlideEngine() {
    }

    /**
     * The first call creates the instance inside a lock on the class and stores it; later calls
     * return the stored one without taking the lock.
     */
    public static MyGlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (MyGlideEngine.class) {
                if (null == instance) {
                    instance = new MyGlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载预览图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载相册目录图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Decoding as a bitmap gives setResource below a Bitmap to wrap. The 180 × 180 override is
        // scaled by sizeMultiplier 0.5, so the thumbnail is decoded at 90 × 90 pixels.
        Glide.with(context)
                .asBitmap()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_icon_placeholder)
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the default bitmap display with a drawable that rounds its
                        // corners; the radius of 8 is in pixels.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载图片列表图片gif
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Requesting a GIF decode lets the view play the animation rather than show a single
        // frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 加载图片列表网格图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are decoded at 200 × 200 and center-cropped to fill that square, with
        // all variants cached on disk and a placeholder shown until the load completes.
        Glide.with(context).load(url).override(200, 200).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

}
