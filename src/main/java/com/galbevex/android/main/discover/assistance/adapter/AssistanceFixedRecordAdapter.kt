/*
 * Binds only each record's cover image into item_img with Glide, showing the default image as a
 * placeholder while it loads.
 */
package com.galbevex.android.main.discover.assistance.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevex.android.R
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsResponse

class AssistanceFixedRecordAdapter(layoutResId: Int, data: MutableList<AssistanceRecordsResponse>) :
    BaseQuickAdapter<AssistanceRecordsResponse, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: AssistanceRecordsResponse?) {
        // A null item binds nothing.
        item?.let {
            Glide.with(helper.itemView.context)
                .load(it.coverImageUrl)
                .placeholder(R.mipmap.default_image)
                .into(helper.getView<ImageView>(R.id.item_img))
        }
    }
}
