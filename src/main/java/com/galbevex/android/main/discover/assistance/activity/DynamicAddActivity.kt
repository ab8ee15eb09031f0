/*
 * Lets the user write a title and content, attach up to nine images and videos, and submit them as
 * a new record. A grid backed by mediaList shows server media first, then local images, then local
 * videos, and always ends with two button entries: add-image second to last and add-video last.
 * Picked images replace imageList directly; picked videos replace videoList and are compressed one
 * after another before the grid is rebuilt. On submit, the title and content are validated. Any
 * media is uploaded first, then the record body is sent, and the activity finishes with an
 * isRefresh result.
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
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Response

/**
 * 添加帮扶动态
 */
class DynamicAddActivity : AbsAssistanceRecordActivity() {

    /**
     * Created the first time a submit is confirmed and reused afterwards; its cancel button aborts
     * calls on both data sources.
     */
    var submitDialog: CustomConfirmDialog? = null
    /**
     * Built once on the first video pick and reused for later picks; its button cancels every
     * compression task collected so far.
     */
    private var videoCompressProgressDialog: CustomProgressDialog? = null

    /**
     * Images returned by the picker. The whole list is replaced on each image pick and passed back
     * as the preselection next time.
     */
    var imageList: MutableList<LocalMedia> = arrayListOf()
    /**
     * Videos returned by the picker. Each one gets its cover path, size and compressPath filled in
     * during compression, and the list is emptied on cancel or on any compression failure.
     */
    var videoList: MutableList<LocalMedia> = arrayListOf()
    /**
     * Media already on the server (non-null id); refreshMediaListUI puts them ahead of local
     * items, and they count against the nine-item limit.
     */
    var existMediaList: MutableList<ActivityMediaModel> = arrayListOf()
    /**
     * Gains one task per compressed video and is never emptied here, so cancelling also reaches
     * tasks from earlier picks.
     */
    private var videoCompressTaskList: MutableList<VideoCompress.VideoCompressTask> =
        ArrayList()

    var mediaDataSource: MediaDataSource = MediaDataSource(this)

    /**
     * Built with assistanceId as it reads when this activity object is constructed, before
     * onCreate runs; checkInfo and submitMedia fill the body in later.
     */
    private val recordBody = AddRecordBody(assistanceId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navTitle.text = "添加帮扶动态"
    }


    /**
     * Asks for confirmation instead of calling super, so back only leaves the page through the
     * dialog's positive button.
     */
    override fun onBackPressed() {
        val exitDialog = CustomConfirmDialog(mActivity)
        exitDialog
            .setImageResId(R.mipmap.dialog_warning)
            .setMessage(getString(R.string.string_exit_page_tips))
            .setOnClickBottomListener(object : CustomConfirmDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    exitDialog.dismiss()
                    finish()
                }

                override fun onNegtiveClick() {
                    exitDialog.dismiss()
                }
            })
            .show()
    }


    override fun initView() {
        // The two empty models are added before super.initView() so the list already holds the
        // add-image and add-video entries when the base setup runs.
        mediaList.add(ActivityMediaModel())
        mediaList.add(ActivityMediaModel())
        super.initView()

        // The last two grid items are the "add image" / "add video" buttons and must not be dragged
        val callback =
            object : ItemDragAndSwipeCallback(activityMediaGridAdapter) {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Zero flags mean neither of the two button entries can be picked up for
                    // dragging.
                    return if (viewHolder.adapterPosition == mediaList.size - 1 ||
                        viewHolder.adapterPosition == mediaList.size - 2
                    ) {
                        makeMovementFlags(0, 0)
                    } else {
                        super.getMovementFlags(recyclerView, viewHolder)
                    }
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    source: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Refusing these targets keeps any dragged media from moving past the buttons,
                    // so they stay at the end.
                    return if (target.adapterPosition == mediaList.size - 1 ||
                        target.adapterPosition == mediaList.size - 2
                    ) {
                        false
                    } else {
                        super.onMove(recyclerView, source, target)
                    }
                }
            }
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(mediaView)
        // Dragging starts from the item's image view, and the last argument makes a long press
        // start it.
        activityMediaGridAdapter.enableDragItem(
            helper,
            R.id.imageView_item_media,
            true
        )
        activityMediaGridAdapter.setOnItemDragListener(object :
            OnItemDragListener {
            override fun onItemDragStart(
                viewHolder: RecyclerView.ViewHolder,
                pos: Int
            ) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {

            }

            override fun onItemDragEnd(
                viewHolder: RecyclerView.ViewHolder,
                pos: Int
            ) {

            }
        })
        mediaView.addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // Second to last is the add-image entry. The picker limit is nine minus videos and
                // server media, e.g. 2 videos and 1 server item leave room for 6 images.
                if (position == mediaList.size - 2) {
                    // RxPermissions emits true only when all three permissions are granted.
                    RxPermissions(this@DynamicAddActivity).request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ).subscribe(object : Consumer<Boolean> {
                        override fun accept(granted: Boolean) {
                            if (granted) {
                                PictureSelector.create(this@DynamicAddActivity)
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
                    })
                } else if (position == mediaList.size - 1) {
                    // Last is the add-video entry, limited the same way by images and server
                    // media, with extra limits on file size and clip length.
                    RxPermissions(this@DynamicAddActivity).request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ).subscribe(object : Consumer<Boolean> {
                        override fun accept(granted: Boolean) {
                            if (granted) {
                                PictureSelector.create(this@DynamicAddActivity)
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
                                    .queryMaxFileSize(50f)
                                    .videoMaxSecond(16)
                                    .recordVideoSecond(15)
                                    .forResult(PictureConfig.CHOOSE_REQUEST)
                            } else {
                                showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限")
                            }
                        }
                    })
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view.id == R.id.button_item_delete) {
                    // A null id marks a local item picked in this session; a non-null id marks one
                    // already on the server.
                    val model = mediaList[position]
                    if (model.id == null) {
                        // 本地媒体
                        if (model.mediaType == 0) {
                            // 本地图片
                            val iterator = imageList.iterator()
                            while (iterator.hasNext()){
                                val media = iterator.next()
                                // Items are matched by path, and only the first match is removed,
                                // so two picks of the same file lose one entry per delete.
                                if (media.path == model.localPath) {
                                    iterator.remove()
                                    break
                                }
                            }
                        }
                        if (model.mediaType == 1) {
                            // 本地视频
                            val iterator = videoList.iterator()
                            while (iterator.hasNext()){
                                val media = iterator.next()
                                if (media.path == model.localPath) {
                                    iterator.remove()
                                    break
                                }
                            }
                        }
                    } else {
                        // 服务器上媒体
                        existMediaList.remove(model)
                    }

                    // The grid entry is removed by position in addition to the source list, so the
                    // next refresh does not bring it back.
                    activityMediaGridAdapter.remove(position)
                }
            }
        })
    }

    /**
     * ButterKnife binds this to the submit button; any other id falls through to the base handler.
     */
    @OnClick(R.id.button_save_submit)
    override fun onClick(v: View) {
        when (v.id) {

            R.id.button_save_submit -> {
                checkInfo()
            }

            else -> super.onClick(v)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // The picker returns the complete new selection (the old one was preselected),
                    // so the matching list is replaced rather than appended to.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // 处理结果
                    if (selectList != null && selectList.isNotEmpty()) {
                        // The whole result is treated as one type based on its first item, since
                        // each picker call opens only images or only videos.
                        val media = selectList[0]
                        if (media.mimeType.startsWith("video")) {
                            // 选择视频
                            videoList = selectList
                            handleVideoList()
                        } else {
                            // 选择图片
                            imageList = selectList
                            refreshMediaListUI()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the progress to zero, shows the dialog, and starts the chain at index 0. Each later
     * video is started from the previous one's onSuccess, so only one compression runs at a time.
     */
    private fun handleVideoList() {
        if (videoCompressProgressDialog == null) {
            videoCompressProgressDialog =
                CustomProgressDialog(this)
                    .setMessage("压缩第1个")
                    .setPositive("取消")
                    .setSingle(true)
                    .setOnClickBottomListener(object :
                        CustomProgressDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            for (task in videoCompressTaskList) {
                                task.cancel(true)
                            }
                            // Videos already compressed in this run are dropped as well, leaving
                            // the grid with server media and images only.
                            videoList.clear()
                            refreshMediaListUI()
                            videoCompressProgressDialog?.dismiss()
                        }

                        override fun onNegativeClick() {}
                    })
        }
        videoCompressProgressDialog?.setProgress(0)
        videoCompressProgressDialog?.show()
        compressVideo(0)
    }

    /**
     * Fills in the video's width, height and cover from its first decodable frame, then compresses
     * it. The path needs a readable frame, and must contain a dot because its last dot starts the
     * suffix, e.g. "/a/clip.mp4" gives ".mp4". Cover and output file names both use the current
     * time in milliseconds.
     */
    private fun compressVideo(index: Int) {
        val video = videoList[index]
        val path = video.path
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(path)
        val bitmap = mmr.frameAtTime
        mmr.release()
        video.width = bitmap!!.width
        video.height = bitmap.height
        val coverPath = getExternalFilesDir("PPEAKK")!!.path + "/video_" + System.currentTimeMillis() + ".jpg"
        BitmapUtil.saveBitmap(bitmap, coverPath)
        video.cutPath = coverPath
        val suffix = path.substring(path.lastIndexOf("."))
        val compressPath = getExternalFilesDir("PPEAKK")!!.path + "/video_" + System.currentTimeMillis() + suffix
        val task = VideoCompress.compressVideoLow(path, compressPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                videoCompressProgressDialog?.setMessage("压缩第" + (index + 1) + "个")
            }

            override fun onSuccess() {
                video.compressPath = compressPath
                // With 3 videos, index 0 starts 1, 1 starts 2, and index 2 makes 2 + 1 == 3, so
                // the grid is rebuilt only once after the last video.
                if (index + 1 == videoList.size) {
                    videoCompressProgressDialog?.dismiss()
                    refreshMediaListUI()
                } else {
                    // The bar restarts for each video, so it shows the progress of the current
                    // file, not of the whole batch.
                    videoCompressProgressDialog?.setProgress(0)
                    compressVideo(index + 1)
                }
            }

            // One failed video clears the entire list, including videos already compressed in this
            // run.
            override fun onFail() {
                videoCompressProgressDialog?.dismiss()
                videoList.clear()
                refreshMediaListUI()
                showErrorMessage("视频压缩失败")
            }

            override fun onProgress(percent: Float) {
                videoCompressProgressDialog?.setProgress(percent.toInt())
            }
        })
        videoCompressTaskList.add(task)
    }

    /**
     * 刷新项目媒体列表UI
     */
    private fun refreshMediaListUI() {
        // Rebuilds in a fixed order: server media, images, videos, then the two button entries.
        // Any other order in mediaList is replaced. Images get mediaType 0 and videos get 1, with
        // the cover taken from cutPath.
        mediaList.clear()
        mediaList.addAll(existMediaList)
        for (media in imageList) {
            val model = ActivityMediaModel()
            model.localPath = media.path
            model.localCompressPath = media.compressPath
            model.width = media.width
            model.height = media.height
            model.size = media.size
            model.mediaType = 0
            mediaList.add(model)
        }
        for (media in videoList) {
            val model = ActivityMediaModel()
            model.localPath = media.path
            model.localCompressPath = media.compressPath
            model.localCoverPath = media.cutPath
            model.width = media.width
            model.height = media.height
            model.size = media.size
            model.mediaType = 1
            mediaList.add(model)
        }
        // Restores the two trailing button entries that the delete, drag and upload code all count
        // from the end of the list.
        mediaList.add(ActivityMediaModel())
        mediaList.add(ActivityMediaModel())
        activityMediaGridAdapter.setNewData(mediaList)
    }

    private fun checkInfo() {
        // Emptiness is checked on the trimmed text, so an all-space title is rejected.
        if (TextUtils.isEmpty(etTitle.text.trim())) {
            showErrorMessage("标题不能为空")
            return
        }
        recordBody.title = etTitle.text.trim().toString()

        // Same rule as the title: an all-space content is rejected.
        if (TextUtils.isEmpty(etContent.text.trim())) {
            showErrorMessage("背景介绍不能为空")
            return
        }
        recordBody.content = etContent.text.trim().toString()

        // Validation runs before the confirmation dialog, so the body already holds the trimmed
        // title and content when submit starts.
        val confirmDialog = CustomConfirmDialog(this)
        confirmDialog
            .setImageResId(R.mipmap.dialog_submit)
            .setMessage("是否提交数据")
            .setOnClickBottomListener(object : CustomConfirmDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    confirmDialog.dismiss()
                    // More than the two trailing add buttons means there is media to upload
                    val hasMedia = mediaList.size > 2
                    if (submitDialog == null) {
                        submitDialog = CustomConfirmDialog(this@DynamicAddActivity)
                            .setPositive("取消")
                            .setSingle(true)
                            .setImageResId(R.mipmap.dialog_warning)
                            .setMessage(if (hasMedia) "上传图片和视频中..." else "提交内容中...")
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
                    // Set again on every submit because the dialog is reused, and its media state
                    // may differ from the one it was built with.
                    submitDialog?.setMessage(if (hasMedia) "上传图片和视频中..." else "提交内容中...")
                    submitDialog?.show()
                    if (hasMedia) {
                        submitMedia()
                    } else {
                        submitInfo()
                    }
                }

                override fun onNegtiveClick() {
                    confirmDialog.dismiss()
                }
            })
            .show()
    }

    /**
     * Sends the whole mediaList, button entries included. It then keeps all but the last two
     * returned items, e.g. 3 media plus 2 buttons returns 5, of which the first 3 become the
     * body's media list. Only on success does it go on to submitInfo.
     */
    private fun submitMedia() {
        mediaDataSource.uploadActivityMediaMulti(
            mediaList,
            object : DataCallback<List<ActivityMediaModel>> {
                override fun onSuccess(data: List<ActivityMediaModel>) {
                    recordBody.mediaList = data.subList(0, data.size - 2)
                    submitInfo()
                }

                override fun onFail(msg: String) {
                    // A failed upload stops before submitInfo, so no record is sent.
                    submitDialog?.dismiss()
                    showCustomMessage(R.mipmap.toast_operation_fail, msg)
                }
            })
    }


      /**
       * Called directly when there is no media, or after the upload succeeds; changes the dialog
       * text to the content-submit message.
       */
      fun submitInfo() {
          submitDialog?.setMessage("提交内容中...")
          dataSource.addDynamic(recordBody, object :
              CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>(false) {
              override fun onResponse(
                  call: Call<BaseResponseBody<String>>,
                  response: Response<BaseResponseBody<String>>
              ) {
                  // Success handling runs for every response this callback delivers, without
                  // reading the response body here.
                  super.onResponse(call, response)
                  submitDialog?.dismiss()
                  showCustomMessage(R.mipmap.toast_submit_success, "提交成功")
                  // Clears the picker's cache files, which include its compressed images, once the
                  // record has been sent.
                  PictureFileUtils.deleteAllCacheDirFile(this@DynamicAddActivity)
                  // Returns RESULT_OK with isRefresh set to true, so the calling screen can reload
                  // its list.
                  setResult(Activity.RESULT_OK, Intent().putExtra("isRefresh", true))
                  finish()
              }

              override fun onFailure(call: Call<BaseResponseBody<String>>, t: Throwable) {
                  super.onFailure(call, t)
                  submitDialog?.dismiss()
                  // Keeps the page open with the inputs and media intact, so the user can submit
                  // again.
                  showCustomMessage(R.mipmap.toast_operation_fail, t.message)
              }
          })
      }

}
