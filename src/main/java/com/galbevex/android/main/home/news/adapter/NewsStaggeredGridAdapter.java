/*
 * Lays out news cards for a two-column staggered grid. Each cover's height follows its aspect
 * ratio within fixed limits, and a background drawable is picked by position. Card width is
 * computed when a holder is created, which always happens before that holder is bound. Video
 * badge, region label, author and read count are shown or hidden per item.
 */
package com.galbevex.android.main.home.news.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.main.home.news.model.NewsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表Adapter
 */
public class NewsStaggeredGridAdapter extends BaseQuickAdapter<NewsListModel, BaseViewHolder> {

  /**
   * Card width in pixels, recalculated on each holder creation and read by convert.
   */
  private int itemWidth;
  /**
   * Six backgrounds cycled by adapter position.
   */
  private List<Integer> bgResList = new ArrayList<>();

  public NewsStaggeredGridAdapter(int layoutResId, List<NewsListModel> data) {
    super(layoutResId, data);
    bgResList.add(R.drawable.home_item_view_bg_shape1);
    bgResList.add(R.drawable.home_item_view_bg_shape2);
    bgResList.add(R.drawable.home_item_view_bg_shape3);
    bgResList.add(R.drawable.home_item_view_bg_shape4);
    bgResList.add(R.drawable.home_item_view_bg_shape5);
    bgResList.add(R.drawable.home_item_view_bg_shape6);
  }

  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    // Screen width minus DisplayUtil.dp2px(24), split across two columns. If that value is 72 px
    // on a 1080 px screen, the width is 504.
    itemWidth = (mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(mContext, 24)) / 2;
    return super.onCreateDefViewHolder(parent, viewType);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsListModel item) {
    ViewGroup.LayoutParams params = helper.getView(R.id.imageView_item_news_cover).getLayoutParams();

    if (item.getCoverImageWidth() != null && item.getCoverImageHeight() != null) {
      // Multiplying by 1.0 forces floating-point division. A zero width gives infinity, which the
      // upper clamp reduces to 16/9.
      double ratio = item.getCoverImageHeight() * 1.0 / item.getCoverImageWidth();

      // The ratio is clamped between 9/16 and 16/9. A 1000×3000 cover has ratio 3, which becomes
      // 1.78, so a 504 px card gets an 896 px cover.
      if (ratio > 16.0 / 9.0) {
        ratio = 16.0 / 9.0;
      }
      if (ratio < 9.0 / 16.0) {
        ratio = 9.0 / 16.0;
      }

      params.height = (int) (itemWidth * ratio);
    } else {
      // Without both dimensions the cover is drawn square.
      params.height = itemWidth;
    }

    helper.getView(R.id.imageView_item_news_cover).setLayoutParams(params);
    Glide.with(helper.itemView.getContext())
        .load(item.getCoverImageUrl())
        .into((ImageView) helper.getView(R.id.imageView_item_news_cover));

    // The badge shows only when hasVideo is exactly 1. Null and other values hide it.
    if (item.getHasVideo() != null && item.getHasVideo() == 1) {
      helper.setVisible(R.id.imageView_item_news_video_icon, true);
    } else {
      helper.setVisible(R.id.imageView_item_news_video_icon, false);
    }

    if (!TextUtils.isEmpty(item.getRegionNames())) {
      // Every occurrence of the literal prefix text is removed before display.
      helper.setText(R.id.textView_item_news_region, item.getRegionNames().replace("中国,", ""));
      helper.setVisible(R.id.textView_item_news_region, true);
      helper.setVisible(R.id.imageView_item_news_region_icon, true);
    } else {
      helper.setVisible(R.id.textView_item_news_region, false);
      helper.setVisible(R.id.imageView_item_news_region_icon, false);
    }

    helper.setText(R.id.textView_item_news_title, item.getTitle());
    Glide.with(helper.itemView.getContext()).load(item.getCreateByAvatarUrl())
        .placeholder(R.mipmap.me_avatar).into((ImageView) helper.getView(R.id.imageView_item_news_avatar));
    helper.setText(R.id.textView_item_news_nickname, item.getCreateByNickname());

    if (item.getReadCount() != null) {
      helper.setText(R.id.textView_item_news_read, String.valueOf(item.getReadCount()));
    } else {
      // A missing read count is shown as 0.
      helper.setText(R.id.textView_item_news_read, "0");
    }

    // The index is position modulo 6, so position 7 uses the second shape.
    helper.setBackgroundRes(R.id.view_item_news_bg, bgResList.get(helper.getAdapterPosition() % bgResList.size()));
  }
}
