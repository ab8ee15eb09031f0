/*
 * Reuses the add-titbits screen to edit an existing titbit passed as the "item" extra. initView
 * retitles the screen and fills in the text and the first media entry from that item. submitMedia
 * then tags the request with the item's id and skips the upload when the first entry already has a
 * remote URL.
 */
package com.galbevex.android.main.home.activity.activity

import android.text.TextUtils

import com.galbevex.android.R
import com.galbevex.android.main.home.activity.model.ActivityMediaModel
import com.galbevex.android.main.home.activity.model.AddTitbitsModel
import com.galbevex.android.main.home.activity.model.TitbitsItemModel

class EditTitbitsActivity: AddTitbitsActivity(){
    override fun initView() {
        super.initView()
        navTitle.text = getString(R.string.edit_titbits)
        initData()
    }

    override fun submitMedia() {
        // The id from the "item" extra goes into reqBody before either branch submits.
        reqBody.id = intent.getParcelableExtra<TitbitsItemModel>("item")?.id
        // Media already uploaded: only the info needs to be submitted
        if (!TextUtils.isEmpty(mediaList[0].mediaUrl)){
            submitInfo()
        }else{
            super.submitMedia()
        }
    }

    private fun initData(){
        val titbitsItem = intent.getParcelableExtra<TitbitsItemModel>("item")
        titbitsItem?.let {
            etContent.setText(it.content)
            // Index 0 is the entry that submitMedia checks; localPath takes the cover URL so the
            // grid can show the existing cover.
            mediaList.add(0, ActivityMediaModel().also { model ->
                model.localPath = it.coverImageUrl
                model.coverUrl = it.coverImageUrl
                model.mediaUrl = it.mediaUrl
                model.mediaType = it.hasVideo
            })
            activityMediaGridAdapter.replaceData(mediaList)
        }
    }
}
