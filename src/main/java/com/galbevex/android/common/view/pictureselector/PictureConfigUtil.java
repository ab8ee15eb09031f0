/*
 * Opens PictureSelector either on its gallery or straight on the camera, with a fixed set of
 * options; the caller chooses only the media type, selection limits, circular-crop flag,
 * preselected items and request code. Both methods finish with forResult, so the picked media
 * comes back to the calling screen's result handling under that request code.
 */
package com.galbevex.android.common.view.pictureselector;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;

import java.util.List;

/**
 * Every call builds a fresh request from the given PictureSelector; nothing is kept between calls.
 */
public class PictureConfigUtil {

    private final String TAG = getClass().getSimpleName();

    /**
     * chooseMode picks the media type, maxSelectNum caps the count with at least one required,
     * selectionMode picks single or multiple, and list is passed in as the already selected items.
     * circleDimmedLayer sets both circular crop and the crop frame, so the two always go together.
     */
    public static void openGallery(PictureSelector picture_selector, int chooseMode, int maxSelectNum, int selectionMode, boolean circleDimmedLayer, int requestCode, List<LocalMedia> list) {
        // Only the gallery path sets MyGlideEngine as the loader, so its thumbnails and previews
        // go through Glide.
        picture_selector.openGallery(chooseMode)
                .loadImageEngine(MyGlideEngine.createGlideEngine())// 图片加载引擎
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectionMode)// 单选or多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(circleDimmedLayer)// 是否圆形裁剪
                .showCropFrame(circleDimmedLayer)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(list)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左下角的预览效果 默认false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    /**
     * Takes the same arguments and options as openGallery but starts on the camera; it sets no
     * image engine, grid span, zoom animation or compression mode.
     */
    public static void openCamera(PictureSelector picture_selector, int chooseMode, int maxSelectNum, int selectionMode, boolean circleDimmedLayer, int requestCode, List<LocalMedia> list) {
        picture_selector.openCamera(chooseMode)                                            //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)                                                  // 最大图片选择数量
                .minSelectNum(1)                                                     // 最小选择数量
                .selectionMode(selectionMode)                                        // 多选 or 单选
                .previewImage(true)                                                 // 是否可预览图片
                .previewVideo(true)                                                 // 是否可预览视频
                .enablePreviewAudio(true)                                           // 是否可播放音频
                .isCamera(true)                                                     // 是否显示拍照按钮
                .enableCrop(false)                                                   // 是否裁剪
                .compress(true)                                                     // 是否压缩
                .withAspectRatio(1, 1)                                           // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)                                          //是否显示uCrop工具栏，默认不显示
                .isGif(false)                                                       //是否显示gif图片
                .freeStyleCropEnabled(true)                                        //裁剪框是否可拖拽
                .circleDimmedLayer(circleDimmedLayer)                               //是否圆形裁剪
                .showCropFrame(circleDimmedLayer)                                   //是否显示裁剪矩形边框
                .showCropGrid(false)                                                //是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)                                              //是否开启点击声音
                .selectionMedia(list)                                                             //是否传入已选图片
                .previewEggs(false)                                                                 //预览图片时 是否增强左下角的预览效果 默认false
                .minimumCompressSize(100)                                                         //小于100kb的图片不压缩
                .forResult(requestCode);                                                                 //结果回调onActivityResult code
    }

}
