/*
 * Renders comments on the detail page, styling row 0 differently from the rows that follow. Each
 * comment with media gets a nested three-column grid, and tapping a cell opens a full-screen
 * preview of all the comment's media. An avatar tap is forwarded to the optional item listener
 * with the row's position.
 */
package com.galbevex.android.main.home.news.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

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
import com.galbevex.android.main.home.news.model.NewsCommentListModel;
import com.galbevex.android.main.home.news.model.NewsCommentMediaModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情页评论列表Adapter
 */
public class NewsCommentDetailListAdapter extends BaseQuickAdapter<NewsCommentListModel, BaseViewHolder> {

  /**
   * Optional. While it is null, avatar taps do nothing.
   */
  private OnRecyclerViewItemListener itemListener;

  public void setItemListener(OnRecyclerViewItemListener itemListener) {
    this.itemListener = itemListener;
  }

  public NewsCommentDetailListAdapter(int layoutResId, List<NewsCommentListModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsCommentListModel item) {
    // Captured at bind time and reused by the avatar click lambda below.
    int position = helper.getAdapterPosition();

    // Row 0 shows the side view on a white background. All later rows hide it and use gray, so
    // recycled holders are always restyled.
    if (position == 0) {
      helper.setGone(R.id.view_left, false);
      helper.itemView.setBackgroundColor(Color.WHITE);
    } else {
      helper.setGone(R.id.view_left, true);
      helper.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    RoundImageView roundImageView = helper.getView(R.id.imageView_news_comment_avatar);
    Glide.with(helper.itemView.getContext()).
        load(item.getCreateByUserAvatarUrl()).
        placeholder(R.mipmap.me_avatar).into(roundImageView);
    helper.setText(R.id.textView_news_comment_nickname, item.getCreateByUserNickname());
    helper.setText(R.id.textView_news_comment_time, new SimpleDateFormat("MM/dd").format(item.getCreateTime()));
    helper.setText(R.id.textView_news_comment_content, item.getContent());

    if (item.getMediaList() != null && !item.getMediaList().isEmpty()) {
      RecyclerView recyclerView = helper.getView(R.id.recyclerView_news_comment_media);

      // A recycled holder may carry the zero height set by the no-media branch, so the height is
      // restored before the grid is shown.
      recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      recyclerView.setVisibility(View.VISIBLE);
      // A fresh adapter and layout manager are built on every bind from the comment's own media
      // list.
      NewsCommentListMediaGridAdapter mediaAdapter = new NewsCommentListMediaGridAdapter(R.layout.item_media, item.getMediaList());
      recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));

      // Built in the same order as the grid, so a tapped grid position indexes the matching
      // preview entry.
      List<LocalMedia> localMedias = new ArrayList<>();
      for (NewsCommentMediaModel newsCommentMediaModel : item.getMediaList()) {
        localMedias.add(LocalMedia.parseLocalMedia(newsCommentMediaModel.getCoverUrl(), 0, 0));
      }

      mediaAdapter.setOnItemClickListener((adapter, view, position1) -> {
        // The cast requires the item view's context to be an Activity.
        PictureSelector.create((Activity) helper.itemView.getContext())
            .openGallery(PictureMimeType.ofAll())
            .loadImageEngine(MyGlideEngine.createGlideEngine())
            .openExternalPreview(position1, localMedias);
      });

      recyclerView.setAdapter(mediaAdapter);
    } else {
      // A null or empty media list hides the grid, and zero height makes it take no space.
      RecyclerView recyclerView = helper.getView(R.id.recyclerView_news_comment_media);
      recyclerView.setVisibility(View.GONE);
      ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
      params.height = 0;
    }

    roundImageView.setOnClickListener(v -> {
      if (itemListener != null) {
        // The constant 1 is passed through unchanged along with the row position captured at bind
        // time.
        itemListener.onItemViewOnClick(1, position);
      }
    });
  }
}
