package com.galbevex.android.main.home.activity.model

/**
 * Implemented by the models shown in the media grid. Every getter may return null.
 */
interface IMediaGrid {
    fun getId(): Long?
    //id
    fun getLocalPath(): String?
    //本地手机路径,目前拍照的路径
    fun getCoverUrl(): String?
    //视频已上传服务器显示图片路径
    fun getMediaType(): Int?
    //类型 0  图片 1 视频
}
