/*
 * Binds one cell of a draggable media grid in either a read-only mode or an editable mode. In
 * editable mode the last two cells are add-image and add-video buttons. Subclasses supply the item
 * type through IMediaGrid and can add their own bindings after calling convert.
 */
package com.galbevex.android.main.home.activity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevex.android.R
import com.galbevex.android.main.home.activity.model.IMediaGrid

/**
 * In read-only mode the delete button and video badge keep whatever visibility the layout gives
 * them.
 */
abstract class AbsMediaGridAdapter<T : IMediaGrid>(
    layoutResId: Int,
    data: List<T>?,
    var onlyShow: Boolean
) : BaseItemDraggableAdapter<T, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: T) {
        if (!onlyShow) {
            // The last two items are the "add image" and "add video" buttons
            if (helper.adapterPosition == mData.size - 2) {
                helper.setVisible(R.id.button_item_delete, false)
                helper.setVisible(R.id.imageView_item_video_icon, false)
                Glide.with(helper.itemView.context).load(R.mipmap.save_upload_image)
                    .into(helper.getView<ImageView>(R.id.imageView_item_media))
                return
            } else if (helper.adapterPosition == mData.size - 1) {
                helper.setVisible(R.id.button_item_delete, false)
                helper.setVisible(R.id.imageView_item_video_icon, false)
                Glide.with(helper.itemView.context).load(R.mipmap.save_upload_video)
                    .into(helper.getView<ImageView>(R.id.imageView_item_media))
                return
            }
            // Registering the click lets the adapter's child-click listener receive delete taps.
            helper.setVisible(R.id.button_item_delete, true)
                .addOnClickListener(R.id.button_item_delete)
            // Media type 1 shows the video badge; any other value hides it.
            if (item.getMediaType() == 1) {
                helper.setVisible(R.id.imageView_item_video_icon, true)
            } else {
                helper.setVisible(R.id.imageView_item_video_icon, false)
            }
        }
        // Items without an id load from their local path; items with one load their cover URL.
        if (item.getId() == null) {
            Glide.with(helper.itemView.context).load(item.getLocalPath())
                .into(helper.getView<ImageView>(R.id.imageView_item_media))
        } else {
            Glide.with(helper.itemView.context).load(item.getCoverUrl())
                .into(helper.getView<ImageView>(R.id.imageView_item_media))
        }
    }

}
