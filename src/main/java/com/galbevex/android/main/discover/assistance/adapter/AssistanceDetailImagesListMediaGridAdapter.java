/*
 * Shows an assistance's media as a read-only grid, using the same media item layout as the
 * editable grid. Each row hides the delete button and the video icon and loads only the remote
 * cover URL through Glide, with no placeholder and no click targets.
 */
package com.galbevex.android.main.discover.assistance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceMediaModel;

import java.util.List;

public class AssistanceDetailImagesListMediaGridAdapter extends BaseQuickAdapter<AssistanceMediaModel, BaseViewHolder> {

    public AssistanceDetailImagesListMediaGridAdapter(int layoutResId, List<AssistanceMediaModel> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistanceMediaModel item) {
        helper.setVisible(R.id.button_item_delete, false);
        helper.setVisible(R.id.imageView_item_video_icon, false);
        Glide.with(helper.itemView.getContext())
                .load(item.getCoverUrl())
                .into((ImageView) helper.getView(R.id.imageView_item_media));
    }

}
