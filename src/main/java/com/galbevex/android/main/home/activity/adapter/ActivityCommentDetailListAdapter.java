/*
 * Renders a comment thread in which row 0 is the main comment and later rows are replies. Each row
 * shows an avatar, nickname, month/day time, text and an optional three-column grid of media
 * thumbnails. Each bind builds a new grid adapter and a LocalMedia list from the same media
 * entries, so tapping thumbnail i opens PictureSelector's external preview at entry i. Avatar taps
 * are passed to the listener from setItemListener, which is read at click time and so can be set
 * before or after binding.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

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
import com.galbevex.android.common.listener.OnRecyclerViewItemListener;
import com.galbevex.android.common.view.RoundImageView;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.home.activity.model.ActivityCommentListModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentMediaModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityCommentDetailListAdapter extends BaseQuickAdapter<ActivityCommentListModel, BaseViewHolder> {

    private OnRecyclerViewItemListener itemListener;

    public ActivityCommentDetailListAdapter(int layoutResId, @Nullable List<ActivityCommentListModel> data) {
        super(layoutResId, data);
    }

    public void setItemListener(OnRecyclerViewItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityCommentListModel item) {
        // The avatar click lambda below captures this value, so the listener receives the row's
        // position from its last bind.
        int position = helper.getAdapterPosition();
        // The first row is the main comment, the rest are replies
        if (position == 0) {
            // setGone(id, false) hides view_left, so only reply rows show it, and they get a grey
            // background against the white main comment.
            helper.setGone(R.id.view_left, false);
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
        else {
            helper.setGone(R.id.view_left, true);
            helper.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        RoundImageView roundImageViewAvater = helper.getView(R.id.imageView_activity_comment_avatar);
        Glide.with(helper.itemView.getContext()).load(item.getCreateByUserAvatarUrl()).placeholder(R.mipmap.me_avatar)
                .into(roundImageViewAvater);
        helper.setText(R.id.textView_activity_comment_nickname, item.getCreateByUserNickname());
        // MM/dd prints only the month and day in the default time zone; for example, the 7th of
        // March prints as 03/07.
        helper.setText(R.id.textView_activity_comment_time, new SimpleDateFormat("MM/dd").format(item.getCreateTime()));
        helper.setText(R.id.textView_activity_comment_content, item.getContent());
        if (item.getMediaList() != null && !item.getMediaList().isEmpty()) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView_activity_comment_media);
            // The height is restored to WRAP_CONTENT because the empty-media branch sets it to 0,
            // and the row may have been recycled from that branch.
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setVisibility(View.VISIBLE);
            ActivityCommentListMediaGridAdapter adapter = new ActivityCommentListMediaGridAdapter(R.layout.item_media,
                    item.getMediaList());
            recyclerView.setLayoutManager(
                    new GridLayoutManager(helper.itemView.getContext(), 3));

            // This list is built from the same mediaList in the same order as the grid, so grid
            // positions map one-to-one onto preview entries. Width and height are passed as 0.
            final List<LocalMedia> localMediaList = new ArrayList<>();
            for (ActivityCommentMediaModel media : item.getMediaList()) {
                localMediaList.add(LocalMedia.parseLocalMedia(media.getCoverUrl(), 0, 0));
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row's context is cast to Activity, so this list must be shown inside an
                    // Activity. The position here is the thumbnail's index within this comment's
                    // media.
                    PictureSelector.create(((Activity) helper.itemView.getContext())).openGallery(PictureMimeType.ofAll())
                            .loadImageEngine(MyGlideEngine.createGlideEngine()).openExternalPreview(position, localMediaList);
                }
            });
            recyclerView.setAdapter(adapter);
        }
        else {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView_activity_comment_media);
            // The grid is both hidden and set to zero height, so a recycled row neither shows nor
            // reserves space for another comment's thumbnails.
            recyclerView.setVisibility(View.GONE);
            recyclerView.getLayoutParams().height = 0;
        }
        roundImageViewAvater.setOnClickListener(view -> {
            if (itemListener != null) {
                // Passes the constant 1 and the position captured when the row was bound.
                itemListener.onItemViewOnClick(1, position);
            }
        });
    }
}
