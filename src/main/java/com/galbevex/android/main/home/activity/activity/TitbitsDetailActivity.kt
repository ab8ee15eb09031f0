/*
 * Shows one titbit read-only, reusing the add-titbit screen from its parent: initView blocks text
 * input, hides the save button and fills the media grid from the "item" extra. When the "isEdit"
 * extra is true, a title-bar menu appears whose edit and delete entries lead to doEdit or doDel.
 * Tapping a media cell opens a full-screen preview built from that cell's model. initData, doDel
 * and doEdit each read the parcelled "item" extra on their own, so all three depend on the caller
 * having put it in the intent.
 */
package com.galbevex.android.main.home.activity.activity

import android.content.Intent
import android.os.Parcelable
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import butterknife.OnClick

import cn.brimetec.chat.kit.mm.MMPreviewActivity
import cn.brimetec.chat.kit.mm.MediaEntry

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.view.CustomMenuPopupWindow
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.home.activity.model.ActivityMediaModel
import com.galbevex.android.main.home.activity.model.TitbitsItemModel

import retrofit2.Call
import retrofit2.Response

class TitbitsDetailActivity : AddTitbitsActivity() {
    private var popupWindow: CustomMenuPopupWindow? = null
    private val moreMenu = mutableListOf<String>()

    override fun initView() {
        super.initView()
        // Runs after super.initView, so anything the parent put in mediaList is dropped before
        // initData adds this titbit's media.
        mediaList.clear()
        navTitle.text = getString(R.string.detail_titbits)
        // TYPE_NULL stops the content field from taking typed input, so the text is display-only.
        etContent.inputType = InputType.TYPE_NULL
        findViewById<View>(R.id.button_save_submit).isVisible = false
        if (intent.getBooleanExtra("isEdit", false)) {
            findViewById<ImageView>(R.id.iv_titleBar_right)?.apply {
                setImageResource(R.mipmap.button_nav_menu_primary)
                scaleType = ImageView.ScaleType.CENTER
                isVisible = true
            }
            // These labels are shown in the popup and are also compared against the tapped row's
            // tag in onClick, so both places must use the same string resources. Without isEdit
            // the list stays empty.
            moreMenu.add(resources.getString(R.string.edit))
            moreMenu.add(resources.getString(R.string.del))
        }
        initData()
    }

    /**
     * Replaces the parent's grid click handling. A tapped ActivityMediaModel becomes a single
     * MediaEntry, with coverUrl as its local path and a null mediaType treated as 0. The entry
     * goes to MMPreviewActivity together with the tapped position.
     */
    override fun getItemTouch(): OnItemClickListener = object : OnItemClickListener() {

        override fun onSimpleItemClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        ) {
            val item = adapter?.getItem(position)
            if (item is ActivityMediaModel) {
                val mediaEntry = MediaEntry()
                mediaEntry.mediaUrl = item.mediaUrl
                mediaEntry.type = item.mediaType ?: 0
                mediaEntry.mediaLocalPath = item.coverUrl
                MMPreviewActivity.previewMedia(mActivity, listOf(mediaEntry), position)
            }
        }
    }

    @OnClick(R.id.iv_titleBar_right)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_titleBar_right -> {
                // The popup is built on the first tap and reused after that; initView has already
                // filled moreMenu by this point.
                if (popupWindow == null) {
                    popupWindow = CustomMenuPopupWindow(this, moreMenu)
                    popupWindow?.setOnItemClickListener(object : OnItemClickListener() {
                        override fun onSimpleItemClick(
                            adapter: BaseQuickAdapter<*, *>?,
                            view: View?,
                            position: Int
                        ) {
                            popupWindow?.dismiss()
                            // The action is picked by matching the row view's tag against the
                            // localized label text, not by position.
                            when (view?.tag) {
                                resources.getString(R.string.del) -> doDel()
                                resources.getString(R.string.edit) -> doEdit()
                            }
                        }
                    })
                }
                popupWindow?.showAtLocation(v, Gravity.BOTTOM, 0, 0)
            }
            else -> super.onClick(v)
        }
    }

    private fun doDel() {
        val item = intent.getParcelableExtra<TitbitsItemModel>("item")
        item?.apply {
            // Deletes by the item's id. Only a body with code 200 shows the success toast and
            // closes the screen. Any other code shows the server message as a failure toast, and a
            // null body shows nothing.
            dataSource.delete(id, object : CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>(false) {
                override fun onResponse(
                    call: Call<BaseResponseBody<String>>,
                    response: Response<BaseResponseBody<String>>
                ) {
                    super.onResponse(call, response)
                    response.body()?.apply {
                        if (code == 200) {
                            showCustomMessage(
                                R.mipmap.toast_operation_success, message
                            )
                            finish()
                        } else {
                            showCustomMessage(
                                R.mipmap.toast_operation_fail,
                                message
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Passes the same activityId and item on to the edit screen, then finishes so this detail
     * screen is not left beneath it.
     */
    private fun doEdit() {
        startActivity(
            Intent(this, EditTitbitsActivity::class.java)
                .putExtra("activityId", intent.getStringExtra("activityId").toString())
                .putExtra("item", intent.getParcelableExtra<Parcelable>("item"))
        )
        finish()
    }

    private fun initData() {
        activityMediaGridAdapter.onlyShow = true
        val item = intent.getParcelableExtra<TitbitsItemModel>("item")
        item?.apply titbits@{
            etContent.setText(content)
            // The titbit yields one grid entry. coverImageUrl serves as both the local path and
            // the cover, and hasVideo is stored as the media type that the preview click later
            // reads.
            activityMediaGridAdapter.addData(ActivityMediaModel().apply {
                localPath = coverImageUrl
                coverUrl = coverImageUrl
                // The titbits label is needed here because inside this apply, a bare mediaUrl
                // would refer to the new model's own property, not the item's.
                mediaUrl = this@titbits.mediaUrl
                mediaType = hasVideo
            })
        }
    }

    /**
     * Returns a constant false in place of the parent's logic.
     */
    override fun doOnBackPressed(): Boolean {
        return false
    }
}
