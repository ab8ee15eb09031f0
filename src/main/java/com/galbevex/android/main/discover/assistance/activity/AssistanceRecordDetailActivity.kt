/*
 * Read-only detail screen for one assistance record. It disables text input, hides the submit
 * button and loads the record by assistanceId without caching. The response fills the title,
 * content and media grid, and builds a parallel MediaEntry list that opens the previewer at the
 * tapped position. With isEdit true, a title-bar menu icon appears; its popup's delete entry calls
 * delRecord and, on success, returns RESULT_OK and closes.
 */
package com.galbevex.android.main.discover.assistance.activity

import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.ImageView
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

class AssistanceRecordDetailActivity : AbsAssistanceRecordActivity() {


    /**
     * Built on the first menu tap and reused on later taps.
     */
    private var popupWindow: CustomMenuPopupWindow? = null
    private val moreMenu = mutableListOf<String>()
    private val preData = mutableListOf<MediaEntry>()
    override fun initView() {
        navTitle.text = "帮扶记录详情"
        // Only the delete label is added, so this is the single entry the popup lists.
        moreMenu.add(resources.getString(R.string.del))
        super.initView()

        // TYPE_NULL stops the fields from taking keyboard input, so the loaded text is
        // display-only.
        etTitle.inputType = InputType.TYPE_NULL
        etContent.inputType = InputType.TYPE_NULL

        var btnSubmit = findViewById<View>(R.id.button_save_submit)
        btnSubmit.visibility = View.GONE

        // Only edit launches show the menu icon. onClick itself does not check isEdit.
        if (intent.getBooleanExtra("isEdit", false)) {

            findViewById<ImageView>(R.id.iv_titleBar_right)?.run {
                setImageResource(R.mipmap.button_nav_menu_primary)
                scaleType = ImageView.ScaleType.CENTER
                visibility = View.VISIBLE
            }
        }
        // The position indexes preData, which doPreData builds in the same order as the grid's
        // media. For example, tapping the third tile previews preData[2].
        mediaView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                MMPreviewActivity.previewMedia(mActivity, preData, position)
            }
        })
        // Passing false keeps details out of the preference cache. Calling super first still
        // removes the call from tracking.
        dataSource.getRecordDetail(assistanceId, object : CacheDataCallback<BaseResponseBody<AddRecordBody>>(false) {
            override fun onResponse(call: Call<BaseResponseBody<AddRecordBody>>, response: Response<BaseResponseBody<AddRecordBody>>) {
                super.onResponse(call, response)
                val responseBody = response.body()

                // A null body (error response) or any non-200 code leaves the form empty, with no
                // message.
                if (responseBody?.code == 200) {

                    etTitle.setText(responseBody.data.title)
                    etContent.setText(responseBody.data.content)
                    activityMediaGridAdapter.addData(responseBody.data.mediaList)
                    doPreData(responseBody.data.mediaList)
                    // The divider is hidden when the record has no media.
                    if (responseBody.data.mediaList.isEmpty())
                        findViewById<View>(R.id.view_line1).visibility=View.GONE
                }

            }
        })
    }

    override fun onlyShow(): Boolean = true

    @OnClick(R.id.iv_titleBar_right)
    override fun onClick(v: View) {
        if (v.id == R.id.iv_titleBar_right) {
            if (popupWindow == null) {
                popupWindow = CustomMenuPopupWindow(this, moreMenu).also {
                    it.setOnItemClickListener(object : OnItemClickListener() {
                        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                            popupWindow?.dismiss()
                            // Matching relies on the popup item's tag equalling the localized menu
                            // string.
                            when (view?.tag) {
                                this@AssistanceRecordDetailActivity.resources.getString(R.string.del) -> {
                                    doDel()
                                }
                                this@AssistanceRecordDetailActivity.resources.getString(R.string.edit) -> {
                                }
                            }
                        }
                    })
                }
            }
            // Reshown at the bottom of the screen on every tap, reusing the same window.
            popupWindow?.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        } else
            super.onClick(v)
    }

    private fun doDel() {

        // The default isCache is true, so the delete response is stored under the delete request's
        // URL.
        dataSource.delRecord(assistanceId, object : CacheDataCallback<BaseResponseBody<String>>() {
            override fun onResponse(call: Call<BaseResponseBody<String>>, response: Response<BaseResponseBody<String>>) {
                super.onResponse(call, response)
                val responseBody = response.body()
                responseBody?.let {
                    if (it.code == 200) {
                        // RESULT_OK tells the caller the record was deleted.
                        setResult(RESULT_OK)
                        finish()
                        showCustomMessage(R.mipmap.toast_operation_success, it.message)
                    } else {
                        // On failure the screen stays open and shows the server's message. A null
                        // body shows nothing.
                        showCustomMessage(R.mipmap.toast_operation_fail, it.message)
                    }
                }
            }
        })
    }

    /**
     * Clearing first means a repeated load replaces entries rather than appending them. A null
     * mediaType becomes type 0, and the cover URL is put in mediaLocalPath.
     */
    private fun doPreData(data: List<ActivityMediaModel>) {

        preData.clear()
        preData.addAll(data.map {
            MediaEntry().apply {
                mediaUrl = it.mediaUrl
                type = it.mediaType ?: 0
                mediaLocalPath = it.coverUrl
            }
        })
    }
}
