/*
 * Lets the user write text and attach picked media, then uploads the media and submits the text
 * along with the upload result. The grid list mediaList is built as existing items, picked images,
 * picked videos, then two empty placeholder models whose positions act as the add-image and
 * add-video buttons. Picked videos are compressed one after another before the grid is rebuilt,
 * and each one gets a saved cover frame. Submitting runs checkInfo, a confirm dialog and
 * submitMedia. Only when the media upload succeeds does it run submitInfo, which posts reqBody and
 * finishes with an OK result.
 */
package com.galbevex.android.main.home.activity.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import butterknife.BindView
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
import com.galbevex.android.main.common.datasource.CacheDataSource.Companion.CacheDataCallback
import com.galbevex.android.main.home.activity.adapter.ActivityMediaGridAdapter
import com.galbevex.android.main.home.activity.datasource.TitbitsDataSource
import com.galbevex.android.main.home.activity.model.ActivityMediaModel
import com.galbevex.android.main.home.activity.model.AddTitbitsModel
import com.galbevex.android.main.other.file.datasource.MediaDataSource
import com.tbruyelle.rxpermissions2.RxPermissions
import com.vincent.videocompressor.VideoCompress

import retrofit2.Call
import retrofit2.Response

/**
 * Screen for adding a titbits entry. It is open, so subclasses can override doOnBackPressed,
 * getItemTouch and submitMedia.
 */
open class AddTitbitsActivity : AbsTitbitsActivity() {
    @BindView(R.id.editText_content)
    lateinit var etContent: EditText

    @BindView(R.id.recyclerView_media)
    lateinit var mediaView: RecyclerView
    /**
     * Built in initView over mediaList and attached to mediaView.
     */
    internal lateinit var activityMediaGridAdapter: ActivityMediaGridAdapter

    /**
     * Grid data whose last two entries are placeholder models. So mediaList.size - 2 is the
     * add-image position and mediaList.size - 1 is the add-video position, and a size of 2 means
     * nothing is attached.
     */
    internal var mediaList: MutableList<ActivityMediaModel> = ArrayList()
    /**
     * Current image picks. They are handed back to the picker through selectionMedia so earlier
     * choices stay marked, and each new picker result replaces the whole list.
     */
    private var imageList: MutableList<LocalMedia> = ArrayList()
    /**
     * Current video picks. compressVideo fills in each one's size, cover path and compressPath,
     * and the list is cleared when compression is canceled or fails.
     */
    private var videoList: MutableList<LocalMedia> = ArrayList()
    /**
     * Items that carry an id. They are placed first in the grid and count against both picker
     * limits, and deleting one removes it here rather than from the pick lists.
     */
    private var existMediaList: MutableList<ActivityMediaModel> = ArrayList()


    /**
     * Created in initView from the activityId extra. checkInfo fills in content and submitMedia
     * fills in activityMediaVo.
     */
    internal lateinit var reqBody: AddTitbitsModel
    /**
     * Upload dialog, built lazily once and reused on later submits. Its single button cancels the
     * pending calls of both data sources.
     */
    var submitDialog: CustomConfirmDialog? = null
    /**
     * Built on the first handleVideoList call and reused for every later batch of videos.
     */
    private var videoCompressProgressDialog: CustomProgressDialog? = null
    /**
     * Each task started by compressVideo is kept here so the cancel button can stop it.
     */
    private var videoCompressTaskList: MutableList<VideoCompress.VideoCompressTask> = ArrayList()



    /**
     * Uploads the media files in submitMedia, while dataSource posts the entry in submitInfo.
     */
    private var mediaDataSource = MediaDataSource(this)
    internal val dataSource = TitbitsDataSource(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_add_titbits
    }


    override fun initView() {
        navTitle.setText(getString(R.string.add_titbits))

        // Starting with two placeholders means the grid opens showing only the add-image and
        // add-video slots.
        mediaList.add(ActivityMediaModel())
        mediaList.add(ActivityMediaModel())
        activityMediaGridAdapter = ActivityMediaGridAdapter(R.layout.item_media, mediaList, false)
        // Four columns per grid row.
        mediaView.setLayoutManager(GridLayoutManager(this, 4))
        mediaView.setAdapter(activityMediaGridAdapter)
        initMediaGrid()

        // A missing activityId extra becomes an empty string rather than null.
        reqBody = AddTitbitsModel(intent.getStringExtra("activityId") ?: "")


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both pickers use CHOOSE_REQUEST, so the request code cannot tell them apart. The first
        // item's mime type does: "video/mp4" goes to compression, while "image/jpeg" goes straight
        // to the grid.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // An empty result returns without touching any list, so handleVideoList never starts
            // on an empty videoList.
            if (selectList.isNullOrEmpty()) return
            val mimeType = selectList[0].mimeType
            if (mimeType.startsWith("video")) {
                // The result replaces the earlier selection; the picker was given that selection
                // through selectionMedia, so still-checked items come back in it.
                videoList = selectList
                handleVideoList()

            } else {
                imageList = selectList
                refreshMediaListUI()
            }


        }
    }

    /**
     * ButterKnife routes the save button here, and any other id falls through to the base class.
     */
    @OnClick(R.id.button_save_submit)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_save_submit -> {
                checkInfo()
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    override fun onBackPressed() {
        // If doOnBackPressed returns true, the exit dialog is shown and the screen finishes only
        // on its positive button. If it returns false, the screen is left at once.
        if (!doOnBackPressed()) {
            super.onBackPressed()
        } else {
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
    }


    /**
     * Subclass hook; the default of true makes every back press ask for confirmation.
     */
    open fun doOnBackPressed(): Boolean {
        return true
    }


    /**
     * Grid touch listener. Positions are checked against mediaList, so the grid's order has to
     * match that list.
     */
    open fun getItemTouch(): OnItemClickListener {
        return object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // The second-to-last position is the add-image placeholder; the picker opens only
                // when all three permissions are granted.
                if (position == mediaList.size - 2) {
                    //add image
                    RxPermissions(this@AddTitbitsActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe({ granted: Boolean ->
                                if (granted) {
                                    // The limit caps all media at one item. With no video and no
                                    // existing item it is 1 - 0 - 0 = 1; with one picked video it
                                    // is 1 - 1 - 0 = 0.
                                    PictureSelector.create(this@AddTitbitsActivity)
                                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                            .maxSelectNum(1 - videoList.size - existMediaList.size)// 最大图片选择数量
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                            .previewImage(true)// 是否可预览图片 true or false
                                            .isCamera(true)// 是否显示拍照按钮 true or false
                                            .compress(true)// 是否压缩 true or false
                                            .minimumCompressSize(100) // 小于100kb的图片不压缩
                                            .selectionMedia(imageList)// 是否传入已选图片 List<LocalMedia> list
                                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                            .forResult(PictureConfig.CHOOSE_REQUEST)
                                } else {
                                    // permission denied
                                    showCustomMessage(R.mipmap.toast_operation_fail,
                                            "没有相册或摄像头权限")
                                }
                            })

                } else if (position == mediaList.size - 1) {
                    //add video
                    RxPermissions(this@AddTitbitsActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe({ granted: Boolean ->
                                if (granted) {
                                    // The same cap applies from the image side: one picked image
                                    // leaves 1 - 1 - 0 = 0 videos.
                                    PictureSelector.create(this@AddTitbitsActivity)
                                            .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                            .maxSelectNum(1 - imageList.size - existMediaList.size)// 最大视频选择数量
                                            .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                            .previewImage(true)// 是否可预览图片 true or false
                                            .isCamera(true)// 是否显示拍照按钮 true or false
                                            .compress(true)// 是否压缩 true or false
                                            .minimumCompressSize(100) // 小于100kb的图片不压缩
                                            .selectionMedia(videoList)// 是否传入已选图片 List<LocalMedia> list
                                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                            .queryMaxFileSize(50F)
                                            .videoMaxSecond(16)//Maximum selectable video seconds
                                            .recordVideoSecond(15)//Maximum number of seconds for video recording
                                            .forResult(PictureConfig.CHOOSE_REQUEST)
                                } else {
                                    // permission denied
                                    showCustomMessage(R.mipmap.toast_operation_fail,
                                            "没有相册或摄像头权限")
                                }
                            })

                }
            }

            /**
             * A null id marks a locally picked item, and a non-null id marks one from
             * existMediaList.
             */
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view.id == R.id.button_item_delete) {
                    val item = mediaList[position]
                    if (item.id == null) {
                        if (item.mediaType == 0) {
                            // Removes the first entry of imageList. The break ends the loop right
                            // after the removal, so iteration never continues over the changed
                            // list.
                            for (media in imageList) {
                                imageList.remove(media)
                                break
                            }

                        }
                        // Removes the first entry of videoList in the same way.
                        if (item.mediaType == 1) {
                            for (media in videoList) {
                                videoList.remove(media)
                                break
                            }
                        }

                    } else {
                        existMediaList.remove(item)
                    }
                    // The adapter drops the row. The pick lists updated above keep the picker
                    // limits and the next refreshMediaListUI in line with it.
                    activityMediaGridAdapter.remove(position)
                }
            }
        }
    }


    /**
     * Sets up dragging for real items while keeping the two placeholders fixed at the end, then
     * installs the click listener.
     */
    private fun initMediaGrid() {
        val callback: ItemTouchHelper.Callback = object : ItemDragAndSwipeCallback(activityMediaGridAdapter) {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
                // Placeholders cannot be dragged. For example, with 3 entries, positions 1 and 2
                // get no movement flags and only position 0 may move.
                return if (viewHolder.adapterPosition == mediaList.size - 1 || viewHolder.adapterPosition == mediaList.size - 2) {
                    makeMovementFlags(0, 0)
                } else {
                    super.getMovementFlags(recyclerView, viewHolder)
                }
            }

            override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
                // An item cannot be dropped onto a placeholder either, so real items always stay
                // ahead of the two add slots.
                return if (target.adapterPosition == mediaList.size - 1 || target.adapterPosition == mediaList.size - 2) {
                    false
                } else super.onMove(recyclerView, source, target)
            }

        }
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mediaView)
        // A drag starts from the item's image view.
        activityMediaGridAdapter.enableDragItem(touchHelper, R.id.imageView_item_media, true)
        activityMediaGridAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: ViewHolder, i: Int) {}
            override fun onItemDragMoving(source: ViewHolder, from: Int, target: ViewHolder, to: Int) {}
            override fun onItemDragEnd(viewHolder: ViewHolder, i: Int) {}
        })
        // Goes through getItemTouch, so a subclass override is the listener that gets attached.
        mediaView.addOnItemTouchListener(getItemTouch())
    }

    /**
     * Compresses videoList from index 0 behind a progress dialog. Its cancel button stops every
     * recorded task, drops all picked videos and rebuilds the grid without them.
     */
    private fun handleVideoList() {
        if (videoCompressProgressDialog == null) {
            videoCompressProgressDialog = CustomProgressDialog(this)
                    .setMessage("压缩第1个").setPositive("取消").setSingle(true)
                    .setOnClickBottomListener(object : CustomProgressDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            //取消压缩
                            for (task in videoCompressTaskList) {
                                task.cancel(true)
                            }
                            videoList.clear()
                            refreshMediaListUI()
                            videoCompressProgressDialog?.dismiss()
                        }

                        override fun onNegativeClick() {}
                    })
        }
        // Reset because the dialog is reused and may still show the last batch's progress.
        videoCompressProgressDialog?.setProgress(0)
        videoCompressProgressDialog?.show()
        compressVideo(0)
    }

    /**
     * Compresses videoList[index], and on success calls itself with index + 1, so videos are
     * handled strictly one at a time. The grid is rebuilt only after the last video or on a
     * failure.
     */
    private fun compressVideo(index: Int) {
        val video = videoList[index]
        val srcPath = video.path
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(srcPath)
        // The frame from the retriever sets the video's width and height and is saved as its JPEG
        // cover; the !! throws if no frame comes back.
        val srcBitmap = retriever.frameAtTime!!
        retriever.release()
        video.width = srcBitmap.width
        video.height = srcBitmap.height
        // Files go to a subfolder of the app's external files directory, named by the current time
        // in milliseconds.
        val cutPath = "${getExternalFilesDir("PPEAKK")!!.path}/video_${System.currentTimeMillis()}.jpg"
        BitmapUtil.saveBitmap(srcBitmap, cutPath)
        video.cutPath = cutPath
        // The source path must contain a dot. The suffix from the last dot, such as ".mp4" from
        // "/x/a.mp4", is reused for the output file.
        val i = srcPath.lastIndexOf(".")
        val fileFormat = srcPath.substring(i)
        val targetPath = "${getExternalFilesDir("PPEAKK")!!.path}/video_${System.currentTimeMillis()}${fileFormat}"

        // The returned task is recorded below so the dialog's cancel button can reach it.
        val videoCompressTask = VideoCompress.compressVideoLow(srcPath, targetPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                videoCompressProgressDialog?.setMessage("压缩第${index + 1}个")
            }

            // index + 1 == videoList.size marks the last video. With 2 videos, index 0 starts
            // index 1, and index 1 dismisses the dialog and rebuilds the grid.
            override fun onSuccess() {
                video.compressPath = targetPath
                if (index + 1 == videoList.size) {
                    videoCompressProgressDialog?.dismiss()
                    refreshMediaListUI()
                } else {
                    videoCompressProgressDialog?.setProgress(0)
                    compressVideo(index + 1)
                }
            }

            // One failure discards every picked video, including ones already compressed.
            override fun onFail() {
                videoCompressProgressDialog?.dismiss()
                videoList.clear()
                refreshMediaListUI()
                showErrorMessage("视频压缩失败")
            }

            override fun onProgress(percent: Float) {
                // The percentage is truncated, so 42.7 shows as 42.
                videoCompressProgressDialog?.setProgress(percent.toInt())
            }
        })
        videoCompressTaskList.add(videoCompressTask)
    }


    /**
     * Rebuilds mediaList in a fixed order: existing items, images as mediaType 0, videos as
     * mediaType 1, then the two placeholders. It then hands the list to the adapter.
     */
    private fun refreshMediaListUI() {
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
            // Only videos carry a cover path, the frame saved by compressVideo.
            model.localCoverPath = media.cutPath
            model.width = media.width
            model.height = media.height
            model.size = media.size
            model.mediaType = 1
            mediaList.add(model)
        }
        // Appending the two placeholders last keeps the rule that the final two positions are the
        // add slots.
        mediaList.add(ActivityMediaModel())
        mediaList.add(ActivityMediaModel())
        activityMediaGridAdapter.setNewData(mediaList)
    }


    /**
     * Checks for non-empty content first and then for at least one real media item. Only when both
     * pass does the submit confirm dialog open.
     */
    private fun checkInfo() {
        // The emptiness check runs on the trimmed text. The text is stored trimmed.
        if (TextUtils.isEmpty(etContent.text.trim().toString())) {
            showErrorMessage("背景介绍不能为空")
            return
        }
        // Content is written into reqBody before the media check, so it is stored even when that
        // check stops the submit.
        reqBody.content = etContent.text.trim().toString()
        // A size of 2 means only the two placeholders are in the list.
        if (mediaList.size == 2) {
            showErrorMessage("图片或视频至少有一项")
            return
        }

        val dialog = CustomConfirmDialog(this)
        dialog
                .setImageResId(R.mipmap.dialog_submit)
                .setMessage("是否提交数据")
                .setOnClickBottomListener(object : CustomConfirmDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        dialog.dismiss()
                        if (submitDialog == null) {
                            submitDialog = CustomConfirmDialog(this@AddTitbitsActivity)
                                    .setPositive("取消").setSingle(true)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setMessage("上传图片和视频中...").setOnClickBottomListener(object : CustomConfirmDialog.OnClickBottomListener {
                                        override fun onPositiveClick() {
                                            // Canceling covers both steps, the media upload and
                                            // the content post, whichever one is running.
                                            mediaDataSource.cancelAllCall()
                                            dataSource.cancelAllCall()
                                            submitDialog?.dismiss()
                                        }

                                        override fun onNegtiveClick() {
                                        }
                                    })
                        }
                        // The message is reset because submitInfo switched it to the
                        // content-submit text on an earlier run.
                        submitDialog?.setMessage("上传图片和视频中...")
                        submitDialog?.let {
                            it.show()
                        }
                        // Starts the chain: the media upload first, then submitInfo from its
                        // success callback.
                        submitMedia()
                    }

                    override fun onNegtiveClick() {
                        dialog.dismiss()
                    }
                }).show()
    }


    /**
     * Second submit step, called after the media upload succeeds. On success it deletes the
     * picker's cache files and returns RESULT_OK with isRefresh set to true. On failure the screen
     * stays open and shows the error message.
     */
    protected fun submitInfo() {
        submitDialog?.setMessage("提交内容中...")
        dataSource.add(reqBody, object : CacheDataCallback<BaseResponseBody<String>>(false) {
            override fun onResponse(call: Call<BaseResponseBody<String>>, response: Response<BaseResponseBody<String>>) {
                super.onResponse(call, response)
                submitDialog?.dismiss()
                showCustomMessage(R.mipmap.toast_submit_success, "提交成功")
                //清理缓存
                PictureFileUtils.deleteAllCacheDirFile(this@AddTitbitsActivity)
                setResult(Activity.RESULT_OK,Intent().putExtra("isRefresh",true))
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
     * First submit step: uploads mediaList and keeps only the first returned model as
     * activityMediaVo, matching the one-item cap in the pickers. A failure closes the upload
     * dialog, and submitInfo is not called.
     */
    protected open fun submitMedia() {

        mediaDataSource.uploadActivityMediaMulti(mediaList, object : DataCallback<List<ActivityMediaModel>> {
            override fun onSuccess(data: List<ActivityMediaModel>) {
                //媒体提交成功，提交内容
                reqBody.activityMediaVo = data[0]
                submitInfo()
            }

            override fun onFail(msg: String) {
                submitDialog?.dismiss()
                showCustomMessage(R.mipmap.toast_operation_fail, msg)
            }
        })
    }


}
