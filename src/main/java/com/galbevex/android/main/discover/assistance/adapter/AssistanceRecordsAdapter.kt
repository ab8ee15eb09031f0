/*
 * Binds each assistance record to a list row: the title and content as text, a fixed right-arrow
 * icon, and the cover image loaded by Glide with a default placeholder. Every bind first resets
 * the row's height.
 */
package com.galbevex.android.main.discover.assistance.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevex.android.R
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsResponse

class AssistanceRecordsAdapter(layoutResId: Int, data: MutableList<AssistanceRecordsResponse>) :
    BaseQuickAdapter<AssistanceRecordsResponse, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: AssistanceRecordsResponse?) {
        helper.itemView.apply {
            // The height is forced to WRAP_CONTENT on every bind, whatever the inflated layout
            // declared. Assigning the params back makes the view request a new layout.
            val layoutParams = layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            helper.itemView.layoutParams = layoutParams
        }
        // For a null item only the height reset is applied.
        item?.let {
            helper.setText(R.id.tv_folder_name, it.title)
            helper.setText(R.id.tv_image_count, it.content)
            helper.setImageResource(R.id.iv_folder_check, R.mipmap.arrow_right_gray)
            Glide.with(helper.itemView.context)
                .load(it.coverImageUrl)
                .placeholder(R.mipmap.default_image)
                .into(helper.getView<ImageView>(R.id.iv_cover))
        }
    }
}
