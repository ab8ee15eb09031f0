package com.galbevex.android.common.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：在后台线程下载到指定目录，进度、成功和失败都在主线程回调
 */

public class FileDownloadManager {

    private static final OkHttpClient okHttpClient = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloadManager() {
    }

    /**
     * Saves to dirPath/fileName, replacing a file of that name. A partly written file is deleted
     * on failure. Progress is a percentage, reported when it changes and only when the server
     * sends a length.
     */
    public static void download(String url, String dirPath, String fileName, final SimpleOnDownloadListener listener) {
        final File file = new File(dirPath, fileName);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            // 地址为空或格式不对
            e.printStackTrace();
            mainHandler.post(listener::onUiFail);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(listener::onUiFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        mainHandler.post(listener::onUiFail);
                        return;
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long total = body.contentLength();
                    long current = 0;
                    int lastProgress = -1;
                    try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = input.read(buffer)) != -1) {
                            output.write(buffer, 0, length);
                            current += length;
                            if (total > 0) {
                                final int progress = (int) (current * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mainHandler.post(() -> listener.onUiProgress(progress));
                                }
                            }
                        }
                    }
                    mainHandler.post(() -> listener.onUiSuccess(file));
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    mainHandler.post(listener::onUiFail);
                }
            }
        });
    }

    /**
     * 下载回调，按需重写，全部在主线程调用
     */
    public static class SimpleOnDownloadListener {

        public void onUiSuccess(File file) {
        }

        public void onUiProgress(int progress) {
        }

        public void onUiFail() {
        }
    }
}
