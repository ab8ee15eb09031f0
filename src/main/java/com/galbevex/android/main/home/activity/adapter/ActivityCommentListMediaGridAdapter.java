/*
 * Shows a read-only thumbnail grid of a comment's media. Each cell loads the item's cover URL with
 * Glide and hides the delete button and video icon of the shared item_media layout.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.model.ActivityCommentMediaModel;

import java.util.List;

class ActivityCommentListMediaGridAdapter extends BaseQuickAdapter<ActivityCommentMediaModel, BaseViewHolder> {

    public ActivityCommentListMediaGridAdapter(int layoutResId, @Nullable List<ActivityCommentMediaModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityCommentMediaModel item) {
        // setVisible(false) makes these views INVISIBLE rather than GONE, so each cell keeps the
        // layout's size. No click listener is attached to the hidden delete button.
        helper.setVisible(R.id.button_item_delete, false);
        helper.setVisible(R.id.imageView_item_video_icon, false);
        Glide.with(helper.itemView.getContext()).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.imageView_item_media));
    }
}
