/*
 * Binds a draggable grid of media thumbnails in which the final position is kept for an add tile,
 * so the data list must keep that placeholder entry at its end. Every other cell shows a delete
 * button and loads its thumbnail with Glide.
 */
package com.galbevex.android.main.home.finder.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.finder.model.FinderMediaModel;

import java.util.List;

public class FinderMediaGridAdapter extends BaseItemDraggableAdapter<FinderMediaModel, BaseViewHolder> {

    public FinderMediaGridAdapter(int layoutResId, List<FinderMediaModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinderMediaModel item) {
        // The last item is the "add media" placeholder
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setVisible(R.id.button_item_delete, false);
            helper.setVisible(R.id.imageView_item_video_icon, false);
            Glide.with(helper.itemView.getContext()).load(R.mipmap.save_upload_image).into((ImageView) helper.getView(R.id.imageView_item_media));
        } else {
            helper.setVisible(R.id.imageView_item_video_icon, false);
            // Registering the button routes its taps to the adapter's item-child click callback
            // instead of the row click.
            helper.setVisible(R.id.button_item_delete, true).addOnClickListener(R.id.button_item_delete);
            // Items without an id load from their local path; items with an id load their cover
            // URL.
            if (item.getId() == null) {
                Glide.with(helper.itemView.getContext()).load(item.getLocalPath()).into((ImageView) helper.getView(R.id.imageView_item_media));
            } else {
                Glide.with(helper.itemView.getContext()).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.imageView_item_media));
            }
        }
    }

}
