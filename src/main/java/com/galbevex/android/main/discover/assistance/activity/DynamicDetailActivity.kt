/*
 * Shows one assistance dynamic record as a read-only detail screen built on
 * AbsAssistanceRecordActivity. initView locks the text fields, hides the submit button, and then
 * loads the record by assistanceId. The response fills the title, the content, the media grid
 * adapter and a parallel preData list used for full-screen preview. When the intent's isEdit flag
 * is true, a title-bar menu icon opens a popup whose delete entry calls delDynamic; a reply with
 * code 200 returns RESULT_OK and closes the screen.
 */
package com.galbevex.android.main.discover.assistance.activity

import android.app.Activity
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import butterknife.OnClick
import cn.brimetec.chat.kit.mm.MMPreviewActivity
import cn.brimetec.chat.kit.mm.MediaEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.view.CustomMenuPopupWindow
import com.galbevex.android.main.common.datasource.CacheDataSource.Companion.CacheDataCallback
import com.galbevex.android.main.discover.assistance.model.AddRecordBody
import com.galbevex.android.main.home.activity.model.ActivityMediaModel
import retrofit2.Call
import retrofit2.Response

/**
 * 帮扶动态详情
 */
class DynamicDetailActivity : AbsAssistanceRecordActivity() {

    /**
     * Created on the first menu click and reused after that, so its item listener is attached only
     * once.
     */
    private var popupWindow: CustomMenuPopupWindow? = null
    /**
     * Holds only the delete label, so the popup offers a single entry.
     */
    private val moreMenu: MutableList<String> = ArrayList()
    /**
     * Kept in the same order as the media grid's items, because a tap position from the grid
     * indexes straight into this list.
     */
    private val preData: MutableList<MediaEntry> = ArrayList()

    override fun initView() {
        navTitle.text = "帮扶动态详情"
        moreMenu.add(resources.getString(R.string.del))
        super.initView()

        // TYPE_NULL keeps the soft keyboard from opening, so both fields only display text.
        etTitle.inputType = InputType.TYPE_NULL
        etContent.inputType = InputType.TYPE_NULL

        val submitView = findViewById<View>(R.id.button_save_submit)
        submitView.visibility = View.GONE

        //是否可编辑
        if (intent.getBooleanExtra("isEdit", false)) {
            // The menu icon is given its image and made visible only when isEdit is true.
            val iv_titleBar_right: ImageView? = findViewById<ImageView?>(R.id.iv_titleBar_right)
            iv_titleBar_right?.apply {
                setImageResource(R.mipmap.button_nav_menu_primary)
                scaleType = ScaleType.CENTER
                visibility = View.VISIBLE
            }
        }

        mediaView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // With two media items, tapping position 1 previews preData[1], the second item.
                MMPreviewActivity.previewMedia(mActivity, preData, position)
            }
        })

        dataSource.getDynamicDetail(assistanceId, object : CacheDataCallback<BaseResponseBody<AddRecordBody>>(false) {
            override fun onResponse(call: Call<BaseResponseBody<AddRecordBody>>, response: Response<BaseResponseBody<AddRecordBody>>) {
                super.onResponse(call, response)

                val body = response.body()
                // Only code 200 fills the views; a null body or any other code leaves them empty,
                // and data!! throws if data is null despite a 200.
                if (body != null && body.code == 200) {
                    etTitle.setText(body.data!!.title)
                    etContent.setText(body.data!!.content)
                    activityMediaGridAdapter.addData(body.data!!.mediaList)
                    // Built from the same mediaList as the adapter, so positions in both lists
                    // line up.
                    doPreData(body.data!!.mediaList)

                    //没有媒体时隐藏分割线
                    if (body.data!!.mediaList.isEmpty()) findViewById<View>(R.id.view_line1).visibility = View.GONE
                }
            }
        })
    }

    @OnClick(R.id.iv_titleBar_right)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_titleBar_right -> {
                if (popupWindow == null) {
                    popupWindow = CustomMenuPopupWindow(this, moreMenu)
                    popupWindow?.onItemClickListener = object : OnItemClickListener() {
                        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                            popupWindow?.dismiss()
                            // The tapped row's view tag is compared with the string resources; a
                            // tag matching neither only dismisses the popup.
                            val tag = view?.tag
                            when (tag) {
                                resources.getString(R.string.del) -> doDel()
                                resources.getString(R.string.edit) -> {
                                }
                            }
                        }
                    }
                }
                popupWindow?.showAtLocation(v, Gravity.BOTTOM, 0, 0)
            }
            else -> super.onClick(v)
        }
    }

    private fun doDel() {
        dataSource.delDynamic(assistanceId, object : CacheDataCallback<BaseResponseBody<String>>() {
            override fun onResponse(call: Call<BaseResponseBody<String>>, response: Response<BaseResponseBody<String>>) {
                super.onResponse(call, response)
                val body = response.body()
                if (body != null) {
                    if (body.code == 200) {
                        // RESULT_OK tells the calling screen that the record was deleted.
                        setResult(Activity.RESULT_OK)
                        finish()
                        // The toast still shows because finish() does not destroy the activity at
                        // once.
                        showCustomMessage(R.mipmap.toast_operation_success, body.message)
                    } else {
                        // A non-200 reply keeps the screen open and shows the server message; a
                        // null body shows nothing.
                        showCustomMessage(R.mipmap.toast_operation_fail, body.message)
                    }
                }
            }
        })
    }

    override fun onlyShow(): Boolean = true

    private fun doPreData(data: List<ActivityMediaModel>) {
        // Clearing first means a repeated load replaces the entries instead of appending
        // duplicates.
        preData.clear()
        preData.addAll(data.map {
            MediaEntry().apply {
                mediaUrl = it.mediaUrl
                // A null mediaType becomes 0.
                type = it.mediaType ?: 0
                // The cover URL is stored in the entry's local-path field.
                mediaLocalPath = it.coverUrl
            }
        })
    }
}
