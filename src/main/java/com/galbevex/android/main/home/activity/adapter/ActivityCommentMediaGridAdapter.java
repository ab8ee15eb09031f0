/*
 * Backs a draggable grid of picked LocalMedia items in which the last cell is always drawn as the
 * add-image tile, not from its own item. Every other cell shows the item's path and a delete
 * button whose clicks go to the adapter's item-child click listener. For this reason the backing
 * list is expected to end with an extra entry for the tile.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;

import java.util.List;

public class ActivityCommentMediaGridAdapter extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {

    public ActivityCommentMediaGridAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        int position = helper.getAdapterPosition();
        // The last cell is the "add image" button
        if (position == mData.size() - 1) {
            // Only the index decides this: whatever item sits at mData.size() - 1 is drawn as the
            // add tile, and its LocalMedia is not read.
            helper.setVisible(R.id.button_item_delete, false);
            helper.setVisible(R.id.imageView_item_video_icon, false);
            Glide.with(helper.itemView.getContext()).load(R.mipmap.save_upload_image)
                    .into((ImageView) helper.getView(R.id.imageView_item_media));
        }
        else {
            // The video icon is hidden for every cell in this grid, and only media cells get a
            // clickable delete button.
            helper.setVisible(R.id.imageView_item_video_icon, false);
            helper.setVisible(R.id.button_item_delete, true).addOnClickListener(R.id.button_item_delete);
            Glide.with(helper.itemView.getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.imageView_item_media));
        }
    }
}
