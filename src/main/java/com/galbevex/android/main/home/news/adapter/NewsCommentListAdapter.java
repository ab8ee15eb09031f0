/*
 * Binds each comment to a row with the author's avatar, nickname, month/day date and text. When
 * the comment has media, a nested three-column grid shows the covers, and a tap opens a
 * full-screen preview of all of them. Without media the grid is hidden and collapsed so the row
 * stays compact.
 */
package com.galbevex.android.main.home.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.galbevex.android.main.home.news.model.NewsCommentListModel;
import com.galbevex.android.main.home.news.model.NewsCommentMediaModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯评论列表Adapter
 */
public class NewsCommentListAdapter extends BaseQuickAdapter<NewsCommentListModel, BaseViewHolder> {

  public NewsCommentListAdapter(int layoutResId, List<NewsCommentListModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsCommentListModel item) {
    Glide.with(helper.itemView.getContext()).
        load(item.getCreateByUserAvatarUrl()).
        placeholder(R.mipmap.me_avatar).into((ImageView) helper.getView(R.id.imageView_news_comment_avatar));
    helper.setText(R.id.textView_news_comment_nickname, item.getCreateByUserNickname());
    // Only month and day are shown, for example 03/07. The value must be a Date or Number.
    helper.setText(R.id.textView_news_comment_time, new SimpleDateFormat("MM/dd").format(item.getCreateTime()));
    helper.setText(R.id.textView_news_comment_content, item.getContent());

    // Both a null and an empty media list take the hidden-grid branch.
    if (item.getMediaList() != null && !item.getMediaList().isEmpty()) {
      RecyclerView recyclerView = helper.getView(R.id.recyclerView_news_comment_media);

      // Restores a height that the else branch may have zeroed on this recycled holder.
      recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      recyclerView.setVisibility(View.VISIBLE);
      NewsCommentListMediaGridAdapter mediaAdapter = new NewsCommentListMediaGridAdapter(R.layout.item_media, item.getMediaList());
      recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));

      // Entries follow the grid order, so the tapped position picks the matching preview item.
      List<LocalMedia> localMedias = new ArrayList<>();
      for (NewsCommentMediaModel newsCommentMediaModel : item.getMediaList()) {
        localMedias.add(LocalMedia.parseLocalMedia(newsCommentMediaModel.getCoverUrl(), 0, 0));
      }

      mediaAdapter.setOnItemClickListener((adapter, view, position) -> {
        // The item view's context must be an Activity for this cast.
        PictureSelector.create((Activity) helper.itemView.getContext())
            .openGallery(PictureMimeType.ofAll())
            .loadImageEngine(MyGlideEngine.createGlideEngine())
            .openExternalPreview(position, localMedias);
      });

      recyclerView.setAdapter(mediaAdapter);
    } else {
      RecyclerView recyclerView = helper.getView(R.id.recyclerView_news_comment_media);
      recyclerView.setVisibility(View.GONE);
      ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
      // Zero height along with GONE keeps the collapsed grid from reserving any space.
      params.height = 0;
    }
  }
}
