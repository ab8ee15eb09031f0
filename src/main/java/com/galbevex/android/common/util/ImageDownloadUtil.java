/*
 * Downloads an image URL through Glide on an RxJava io thread and copies the cached file to local
 * storage under a fixed name, then reports the saved path or an error to an optional listener. The
 * blocking download and the copy both stay off the main thread. The listener is called from a
 * thread created by Schedulers.newThread(), so callers that touch views must switch back to the
 * main thread themselves.
 */
package com.galbevex.android.common.util;

import android.content.Context;
import android.text.TextUtils;

import cn.brimetec.chat.kit.GlideApp;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.galbevex.android.common.listener.HttpCallBackListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageDownloadUtil {
    private static final String TAG = "ImageDownload";

    /**
     * 下载图片并保存到本地
     */
    public static void saveImageToLocal(Context context, String url, HttpCallBackListener listener){
        // Wrapping the blocking Glide request in a Flowable lets subscribeOn move it to a
        // background thread, and any exception thrown by target.get() reaches the error consumer
        // below.
        Flowable.create((FlowableOnSubscribe<File>) emitter -> {
            //保证接下来的耗时操作都不会在主线程中进行
            FutureTarget<File> target = GlideApp.with(context)
                    .asFile()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            //获取到原始图片
            File sourFile = target.get();
            emitter.onNext(sourFile);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(file -> {
                    if (file == null) {
                        LogUtils.e(TAG, "图片保存失败");
                        if (listener != null){
                            listener.onError("图片保存失败");
                        }
                        return;
                    }
                    // Each call passes the same file name, and an empty returned path is treated
                    // as a failed save.
                    String destPath = FileUtil.saveFileImage(file, "wildfire_im_mine_avatar.jpg");
                    if (!TextUtils.isEmpty(destPath)) {
                        if (listener != null){
                            listener.onFinish(destPath);
                        }
                    } else {
                        LogUtils.e(TAG, "图片保存失败");
                        if (listener != null){
                            listener.onError("图片保存失败");
                        }
                    }
                }, throwable -> {
                    LogUtils.e(TAG, "图片保存失败", throwable);
                    if (listener != null){
                        listener.onError("图片保存失败");
                    }
                });
    }
}
