/*
 * Lets the user write a help record with a title, content and up to nine images and videos, then
 * submits it. Picked media are held in imageList and videoList. refreshMediaListUI rebuilds
 * mediaList from existing entries, then images, then videos, then two placeholder cells that open
 * the image and video pickers. Picked videos are compressed one after another, and each gets a
 * saved cover frame before it shows in the grid. On submit the text is checked first. When
 * mediaList holds more than the two placeholders, media are uploaded first and the returned
 * entries are put into recordBody before it is sent; success sets a refresh result and closes the
 * screen.
 */
package com.galbevex.android.main.discover.assistance.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.DataCallback
import com.galbevex.android.common.util.BitmapUtil
import com.galbevex.android.common.view.CustomConfirmDialog
import com.galbevex.android.common.view.CustomProgressDialog
import com.galbevex.android.common.view.pictureselector.MyGlideEngine
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.discover.assistance.model.AddRecordBody
import com.galbevex.android.main.home.activity.model.ActivityMediaModel
import com.galbevex.android.main.other.file.datasource.MediaDataSource
import com.tbruyelle.rxpermissions2.RxPermissions
import com.vincent.videocompressor.VideoCompress

import retrofit2.Call
import retrofit2.Response

/**
 * 添加帮扶记录
 */
class AssistanceAddRecordActivity : AbsAssistanceRecordActivity() {
    /**
     * Images picked in this session; each picker result replaces the whole list, and entries are
     * matched by path when a grid cell is deleted.
     */
    private var imageList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Videos picked in this session; compressVideo adds width, height, cover path (cutPath) and
     * compressPath to each entry.
     */
    private var videoList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Media that already carry an id; refreshMediaListUI lists them first, and they count against
     * the nine-item room of both pickers.
     */
    private var existMediaList: MutableList<ActivityMediaModel> = mutableListOf()
    /**
     * Every compression task started, kept so the progress dialog's cancel button can cancel them
     * all.
     */
    private var videoCompressTaskList: MutableList<VideoCompress.VideoCompressTask> = mutableListOf()
    /**
     * Created on first use in handleVideoList and reused for later batches.
     */
    private var videoCompressProgressDialog: CustomProgressDialog? = null
    /**
     * Built on the first confirmed submit and reused; its single button cancels the pending calls
     * of both data sources.
     */
    var submitDialog: CustomConfirmDialog? = null
    private var mediaDataSource = MediaDataSource(this)

    /** 请求body*/
    private val recordBody: AddRecordBody = AddRecordBody(assistanceId = assistanceId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navTitle.text = "添加帮扶记录"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves every list unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //图片、视频选择结果回调
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (!selectList.isNullOrEmpty()) {
                        // Each picker opens for one kind of media only, so the first item's mime
                        // type tells the kind of the whole result. The gallery opens preselected
                        // with the current list, so the result replaces that list instead of
                        // adding to it.
                        if (selectList[0]!!.mimeType.startsWith("video")) {
                            videoList = selectList
                            // Videos appear in the grid only after compression, because the
                            // compression chain ends in refreshMediaListUI.
                            handleVideoList()
                        } else {
                            imageList = selectList
                            //刷新媒体数据
                            refreshMediaListUI()
                        }
                    }
                }
            }
        }
    }

    /**
     * 监听控件点击事件
     *
     * @param v
     */
    @OnClick(R.id.button_save_submit)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_save_submit -> {
                // Validation and confirmation both happen before any upload starts.
                checkInfo()
            }
            else -> super.onClick(v)
        }
    }

    override fun onBackPressed() {
        // Leaving asks for confirmation first; only the positive button finishes the activity.
        val dialog = CustomConfirmDialog(mActivity)
        dialog
            .setImageResId(R.mipmap.dialog_warning)
            .setMessage(getString(R.string.string_exit_page_tips))
            .setOnClickBottomListener(object : CustomConfirmDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    finish()
                }

                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            }).show()
    }

    override fun initView() {
        //显示新增媒体item
        mediaList.add(ActivityMediaModel())
        mediaList.add(ActivityMediaModel())
        // The two placeholders are added before the base setup, so mediaList already ends with
        // them. Every position check below relies on this order: size - 2 is the add-image cell
        // and size - 1 is the add-video cell.
        super.initView()

        //设置拖动排序
        val itemDragAndSwipeCallback = object : ItemDragAndSwipeCallback(activityMediaGridAdapter) {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // The two placeholder cells get no movement flags, so they can't be dragged. With
                // 5 entries, positions 3 and 4 stay fixed.
                return if (viewHolder.adapterPosition == mediaList.size - 1 || viewHolder.adapterPosition == mediaList.size - 2) {
                    return makeMovementFlags(0, 0)
                } else super.getMovementFlags(recyclerView, viewHolder)
            }

            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Refusing a target among the placeholders keeps real media from being dropped
                // after them.
                return if (target.adapterPosition == mediaList.size - 1 || target.adapterPosition == mediaList.size - 2) {
                    false
                } else super.onMove(recyclerView, source, target)
            }
        }
        // The same helper is given to the adapter, so dragging starts from each item's image view.
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(mediaView)
        // 开启拖动
        activityMediaGridAdapter.enableDragItem(itemTouchHelper, R.id.imageView_item_media, true)
        activityMediaGridAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {

            }
        })
        //item监听
        mediaView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Taps on media cells do nothing here; only the two trailing add cells open a
                // picker, after the storage and camera permissions are granted.
                if (position == mediaList.size - 2) {
                    //添加图片
                    RxPermissions(this@AssistanceAddRecordActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ).subscribe { granted ->
                            if (granted) {
                                // The limit leaves room for media already chosen. For example,
                                // with 2 videos and 1 existing item, at most 6 images can be
                                // picked.
                                PictureSelector.create(this@AssistanceAddRecordActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    .maxSelectNum(9 - videoList.size - existMediaList.size)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .selectionMedia(imageList)
                                    .previewEggs(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST)
                            } else {
                                showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限")
                            }
                        }
                } else if (position == mediaList.size - 1) {
                    //添加视频
                    RxPermissions(this@AssistanceAddRecordActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ).subscribe { granted ->
                            if (granted) {
                                // Same room rule as for images, with extra file size and duration
                                // limits passed to the picker.
                                PictureSelector.create(this@AssistanceAddRecordActivity)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    .maxSelectNum(9 - imageList.size - existMediaList.size)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .selectionMedia(videoList)
                                    .previewEggs(true)
                                    .queryMaxFileSize(50f)//选择最大视频50M
                                    .videoMaxSecond(16)
                                    .recordVideoSecond(15)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限")
                            }
                        }
                }

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view.id == R.id.button_item_delete) {
                    //删除操作
                    val model = mediaList[position]
                    // An entry without an id was picked in this session, so it is removed from its
                    // source list by local path. An entry with an id is dropped from
                    // existMediaList. mediaType 0 means image and 1 means video, as set in
                    // refreshMediaListUI.
                    if (model.id == null) {
                        //新增
                        if (model.mediaType != null && model.mediaType == 0) {
                            for (selectImage in imageList) {
                                if (model.localPath == selectImage.path) {
                                    // Breaking right after remove stops the loop over the list
                                    // that was just changed; only the first path match is removed.
                                    imageList.remove(selectImage)
                                    break
                                }
                            }
                        }
                        if (model.mediaType != null && model.mediaType == 1) {
                            for (selectVideo in videoList) {
                                if (model.localPath == selectVideo.path) {
                                    videoList.remove(selectVideo)
                                    break
                                }
                            }
                        }
                    } else {
                        //修改
                        existMediaList.remove(model)
                    }
                    // The grid row is removed too, so the grid and the source lists stay in step
                    // without a full rebuild.
                    activityMediaGridAdapter.remove(position)
                }
            }
        })
    }

    /**
     * 处理选中视频列表
     */
    private fun handleVideoList() {
        // Precondition: videoList is not empty, which onActivityResult checks before calling here.
        if (videoCompressProgressDialog == null) {
            videoCompressProgressDialog = CustomProgressDialog(this)
                .setMessage("压缩第1个")
                .setPositive("取消")
                .setSingle(true)
                .setOnClickBottomListener(object : CustomProgressDialog.OnClickBottomListener {
                    // Cancelling drops every picked video, not only the one in progress, and
                    // rebuilds the grid without them.
                    override fun onPositiveClick() {
                        //取消压缩
                        for (task in videoCompressTaskList) {
                            task.cancel(true)
                        }
                        videoList.clear()
                        refreshMediaListUI()
                        videoCompressProgressDialog?.dismiss()
                    }

                    override fun onNegativeClick() {

                    }
                })
        }
        // Progress restarts at zero for each new batch because the dialog is reused.
        videoCompressProgressDialog?.setProgress(0)
        videoCompressProgressDialog?.show()
        // Compression runs one video at a time: each success starts the next index.
        compressVideo(0)

    }

    /**
     * 压缩本地视频
     *
     * @param index
     */
    private fun compressVideo(index: Int) {
        // The video's first frame sets the entry's width and height and is saved as a JPEG cover
        // in the app's external files folder under PPEAKK.
        val model = videoList[index]
        //视频第一帧
        val oldVideoPath: String = model.path
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(oldVideoPath)
        val videoFirstFrame = mmr.frameAtTime
        mmr.release()
        model.width = videoFirstFrame!!.width
        model.height = videoFirstFrame.height
        //本地保存图片
        val coverPath: String = getExternalFilesDir("PPEAKK")!!.path + "/video_" + System.currentTimeMillis() + ".jpg"
        BitmapUtil.saveBitmap(videoFirstFrame, coverPath)
        model.cutPath = coverPath
        //压缩本地视频
        val index1: Int = oldVideoPath.lastIndexOf(".")
        // The extension keeps its dot: for clip.mp4 videoType is ".mp4", so the compressed file
        // keeps the original extension.
        val videoType = oldVideoPath.substring(index1)
        val newVideoPath: String = getExternalFilesDir("PPEAKK")!!.path + "/video_" + System.currentTimeMillis() + videoType
        // The task is returned at once and can be cancelled; progress and the result arrive
        // through the listener.
        val task = VideoCompress.compressVideoLow(
            oldVideoPath,
            newVideoPath,
            object : VideoCompress.CompressListener {
                override fun onStart() {
                    if (videoCompressProgressDialog != null) {
                        // index is 0-based, so the first video shows as number 1.
                        videoCompressProgressDialog!!.setMessage("压缩第" + (index + 1) + "个")
                    }
                }

                override fun onSuccess() {
                    model.compressPath = newVideoPath
                    // When index + 1 equals the list size, the last video is done. With 3 videos,
                    // success at index 2 closes the dialog and refreshes the grid.
                    if (index + 1 == videoList.size) {
                        videoCompressProgressDialog?.dismiss()
                        refreshMediaListUI()
                    } else {
                        videoCompressProgressDialog?.setProgress(0)
                        compressVideo(index + 1)
                    }
                }

                override fun onFail() {
                    videoCompressProgressDialog?.dismiss()
                    // One failure discards the whole batch, including videos that were already
                    // compressed.
                    videoList.clear()
                    refreshMediaListUI()
                    showErrorMessage("视频压缩失败")
                }

                override fun onProgress(percent: Float) {
                    // The percent is cut to a whole number for the dialog.
                    videoCompressProgressDialog?.setProgress(percent.toInt())
                }
            })
        videoCompressTaskList.add(task)
    }

    /**
     * 刷新媒体列表数据
     */
    private fun refreshMediaListUI() {
        // The list is rebuilt in a fixed order: existing media, images, videos, then the two
        // placeholders. With 1 existing item, 2 images and 1 video the result has 6 entries, and
        // positions 4 and 5 are the add cells.
        mediaList.clear()
        mediaList.addAll(existMediaList)
        for (image in imageList) {
            val model = ActivityMediaModel()
            model.localPath = image.path
            model.localCompressPath = image.compressPath
            model.width = image.width
            model.height = image.height
            model.size = image.size
            model.mediaType = 0
            mediaList.add(model)
        }
        for (video in videoList) {
            val model = ActivityMediaModel()
            model.localPath = video.path
            // For videos, compressPath is the file written by compressVideo and cutPath is the
            // saved cover frame.
            model.localCompressPath = video.compressPath
            model.localCoverPath = video.cutPath
            model.width = video.width
            model.height = video.height
            model.size = video.size
            model.mediaType = 1
            mediaList.add(model)
        }
        mediaList.add(ActivityMediaModel())
        mediaList.add(ActivityMediaModel())
        activityMediaGridAdapter.setNewData(mediaList)
    }

    /**
     * 检查提交信息
     */
    private fun checkInfo() {
        // The emptiness check and the stored value both use the trimmed text.
        if (TextUtils.isEmpty(etTitle.text.trim().toString())) {
            showErrorMessage("标题不能为空")
            return
        }
        recordBody.title = etTitle.text.trim().toString()
        if (TextUtils.isEmpty(etContent.text.trim().toString())) {
            showErrorMessage("背景介绍不能为空")
            return
        }
        recordBody.content = etContent.text.trim().toString()
        val dialog = CustomConfirmDialog(this)
        dialog
            .setImageResId(R.mipmap.dialog_submit)
            .setMessage("是否提交数据")
            .setOnClickBottomListener(object : CustomConfirmDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    // More than two entries means at least one real media item besides the
                    // placeholders. With one image, mediaList has 3 entries, so media are uploaded
                    // first.
                    val isSubmitMedia: Boolean = mediaList.size > 2
                    if (submitDialog == null) {
                        submitDialog = CustomConfirmDialog(this@AssistanceAddRecordActivity)
                            .setPositive("取消")
                            .setSingle(true)
                            .setImageResId(R.mipmap.dialog_warning)
                            .setMessage(if (isSubmitMedia) "上传图片和视频中..." else "提交内容中...")
                            .setOnClickBottomListener(object : CustomConfirmDialog.OnClickBottomListener {
                                override fun onPositiveClick() {
                                    mediaDataSource.cancelAllCall()
                                    dataSource.cancelAllCall()
                                    submitDialog?.dismiss()
                                }

                                override fun onNegtiveClick() {

                                }
                            })
                    }
                    // The message is set again on every submit because the reused dialog may have
                    // been built for the other case.
                    submitDialog?.setMessage(if (isSubmitMedia) "上传图片和视频中..." else "提交内容中...")
                    submitDialog?.show()
                    if (!isSubmitMedia) {
                        submitInfo()
                    } else {
                        submitMedia()
                    }
                }

                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * 提交内容
     */
    fun submitInfo() {
        // The message is updated here because this step also runs after the media upload, whose
        // message was about uploading.
        submitDialog?.setMessage("提交内容中...")
        dataSource.addRecord(
            recordBody,
            object : CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>(false) {
                override fun onResponse(call: Call<BaseResponseBody<String>>, response: Response<BaseResponseBody<String>>) {
                    super.onResponse(call, response)
                    submitDialog?.dismiss()
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功")
                    // After a successful submit, the files in the picker's cache directory are
                    // deleted.
                    PictureFileUtils.deleteAllCacheDirFile(this@AssistanceAddRecordActivity)
                    // The caller gets RESULT_OK with isRefresh set to true, so it can reload.
                    setResult(Activity.RESULT_OK, Intent().putExtra("isRefresh", true))
                    finish()
                }

                override fun onFailure(call: Call<BaseResponseBody<String>>, t: Throwable) {
                    super.onFailure(call, t)
                    submitDialog?.dismiss()
                    showCustomMessage(R.mipmap.toast_operation_fail, t.message)
                }
            })
    }

    /**
     * 提交媒体文件
     */
    fun submitMedia() {
        // The whole mediaList is passed to the upload, placeholders included.
        mediaDataSource.uploadActivityMediaMulti(
            mediaList,
            object : DataCallback<List<ActivityMediaModel>> {
                override fun onSuccess(data: List<ActivityMediaModel>) {
                    // The last two returned entries are dropped, the same count as the
                    // placeholders at the end of mediaList. For example, 5 returned entries leave
                    // the first 3 in recordBody.
                    recordBody.mediaList = data.subList(0, data.size - 2)
                    submitInfo()
                }

                override fun onFail(msg: String) {
                    submitDialog?.dismiss()
                    showCustomMessage(R.mipmap.toast_operation_fail, msg)
                }
            }
        )
    }
}
