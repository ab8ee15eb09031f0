/*
 * Displays comment media covers as read-only tiles inside a comment row's grid.
 */
package com.galbevex.android.main.home.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.news.model.NewsCommentMediaModel;

import java.util.List;

public class NewsCommentListMediaGridAdapter extends BaseQuickAdapter<NewsCommentMediaModel, BaseViewHolder> {

  public NewsCommentListMediaGridAdapter(int layoutResId, List<NewsCommentMediaModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsCommentMediaModel item) {
    // Both the delete button and the video badge from the shared item layout are hidden on every
    // bind.
    helper.setVisible(R.id.button_item_delete, false);
    helper.setVisible(R.id.imageView_item_video_icon, false);
    // No placeholder is set, so the tile stays empty until the cover loads.
    Glide.with(helper.itemView.getContext()).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.imageView_item_media));
  }
}
