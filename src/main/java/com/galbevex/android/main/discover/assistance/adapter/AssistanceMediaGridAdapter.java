/*
 * Backs an editable, drag-capable media grid that treats its last row as an add-image tile. Every
 * other row shows its picture with a delete button registered as a child-click target. Pictures
 * without a server id load from their local path and the rest from their cover URL, so newly
 * picked images and saved ones can share the grid.
 */
package com.galbevex.android.main.discover.assistance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceMediaModel;

import java.util.List;

public class AssistanceMediaGridAdapter extends BaseItemDraggableAdapter<AssistanceMediaModel, BaseViewHolder> {

    public AssistanceMediaGridAdapter(int layoutResId, List<AssistanceMediaModel> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistanceMediaModel item) {
        // The last item is the "add image" placeholder
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setVisible(R.id.button_item_delete, false);
            helper.setVisible(R.id.imageView_item_video_icon, false);
            Glide.with(helper.itemView.getContext())
                    .load(R.mipmap.save_upload_image)
                    .into((ImageView) helper.getView(R.id.imageView_item_media));
        } else {
            helper.setVisible(R.id.imageView_item_video_icon, false);
            // Only picture rows get a delete target, so the tile cannot be removed through the
            // adapter's child-click callback.
            helper.setVisible(R.id.button_item_delete, true)
                    .addOnClickListener(R.id.button_item_delete);
            // A null id selects the local file path; otherwise the cover URL is loaded.
            if (item.getId() == null) {
                Glide.with(helper.itemView.getContext())
                        .load(item.getLocalPath())
                        .into((ImageView) helper.getView(R.id.imageView_item_media));
            } else {
                Glide.with(helper.itemView.getContext())
                        .load(item.getCoverUrl())
                        .into((ImageView) helper.getView(R.id.imageView_item_media));
            }
        }
    }

}
