/*
 * Binds comment rows with an avatar, nickname, month/day time and text, plus a three-column
 * thumbnail grid when the comment has media. Each bind creates a new
 * ActivityCommentListMediaGridAdapter and a matching LocalMedia list built from the same media
 * entries, so tapping thumbnail i opens PictureSelector's external preview at entry i of that
 * list.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.home.activity.model.ActivityCommentListModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentMediaModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityCommentListAdapter extends BaseQuickAdapter<ActivityCommentListModel, BaseViewHolder> {

    public ActivityCommentListAdapter(int layoutResId, @Nullable List<ActivityCommentListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityCommentListModel item) {
        Glide.with(helper.itemView.getContext()).load(item.getCreateByUserAvatarUrl()).placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_activity_comment_avatar));
        helper.setText(R.id.textView_activity_comment_nickname, item.getCreateByUserNickname());
        // MM/dd gives only the month and day, such as 03/07, in the default time zone.
        helper.setText(R.id.textView_activity_comment_time, new SimpleDateFormat("MM/dd").format(item.getCreateTime()));
        helper.setText(R.id.textView_activity_comment_content, item.getContent());
        if (item.getMediaList() != null && !item.getMediaList().isEmpty()) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView_activity_comment_media);
            // Restores WRAP_CONTENT because the empty-media branch sets the height to 0, and this
            // row may have been recycled from that branch.
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setVisibility(View.VISIBLE);
            ActivityCommentListMediaGridAdapter adapter = new ActivityCommentListMediaGridAdapter(R.layout.item_media,
                    item.getMediaList());
            recyclerView.setLayoutManager(
                    new GridLayoutManager(helper.itemView.getContext(), 3));

            // Cover URLs are added in mediaList order with width and height 0, so their indexes
            // match the grid adapter's positions.
            final List<LocalMedia> localMediaList = new ArrayList<>();
            for (ActivityCommentMediaModel media : item.getMediaList()) {
                localMediaList.add(LocalMedia.parseLocalMedia(media.getCoverUrl(), 0, 0));
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row's context is cast to Activity, so it must be one. The position is
                    // the thumbnail's index within this comment's media.
                    PictureSelector.create(((Activity) helper.itemView.getContext())).openGallery(PictureMimeType.ofAll())
                            .loadImageEngine(MyGlideEngine.createGlideEngine()).openExternalPreview(position, localMediaList);
                }
            });
            recyclerView.setAdapter(adapter);
        }
        else {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView_activity_comment_media);
            // Setting both GONE and a zero height means a recycled row neither shows nor reserves
            // space for another comment's grid.
            recyclerView.setVisibility(View.GONE);
            recyclerView.getLayoutParams().height = 0;
        }
    }
}
