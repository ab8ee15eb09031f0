/*
 * Binds a draggable media grid in which the last item of the data list is drawn as an upload tile,
 * with no delete button or video icon, and only a fixed upload image. Every other item gets a
 * visible, clickable delete button and loads either its local path or its cover URL. The last
 * position is always treated as the tile, so callers must keep a trailing placeholder entry in the
 * list.
 */
package com.galbevex.android.main.discover.club.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.club.model.ClubMediaModel;

import java.util.List;

public class ClubMediaGridAdapter extends BaseItemDraggableAdapter<ClubMediaModel, BaseViewHolder> {
    public ClubMediaGridAdapter(int layoutResId, List<ClubMediaModel> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMediaModel item) {
        // The last adapter position is matched against the data size, so the tile is whichever
        // item currently sits at the end of the list.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.button_item_delete, false);
            helper.setVisible(R.id.imageView_item_video_icon, false);
            Glide.with(helper.itemView.getContext())
                    .load(R.mipmap.save_upload_image)
                    .into((ImageView) helper.getView(R.id.imageView_item_media));
        } else {
            // The video icon is hidden in both branches, so no item ever shows it here.
            helper.setVisible(R.id.imageView_item_video_icon,false);
            // The delete button is registered as a child click, so the click reaches the adapter's
            // child click listener with this item's position.
            helper.setVisible(R.id.button_item_delete, true).addOnClickListener(R.id.button_item_delete);
            // A null id selects the local path; any item with an id loads its cover URL instead.
            if (item.getId() == null) {
                Glide.with(helper.itemView.getContext())
                        .load(item.getLocalPath())
                        .into((ImageView) helper.getView(R.id.imageView_item_media));
            }else {
                Glide.with(helper.itemView.getContext())
                        .load(item.getCoverUrl())
                        .into((ImageView) helper.getView(R.id.imageView_item_media));
            }
        }
    }
}
