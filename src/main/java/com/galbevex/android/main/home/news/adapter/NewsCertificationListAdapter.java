/*
 * Binds each certification record to a row showing the user's avatar, nickname, full timestamp and
 * description.
 */
package com.galbevex.android.main.home.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.news.model.NewsCertificationListModel;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 证明列表Adapter
 */
public class NewsCertificationListAdapter extends BaseQuickAdapter<NewsCertificationListModel, BaseViewHolder> {

  public NewsCertificationListAdapter(int layoutResId, List<NewsCertificationListModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsCertificationListModel item) {
    // The placeholder avatar shows while loading and whenever the URL yields no image.
    Glide.with(helper.itemView.getContext()).
        load(item.getCertificationUserAvatarUrl()).
        placeholder(R.mipmap.me_avatar).into((ImageView) helper.getView(R.id.imageView_news_certification_avatar));
    helper.setText(R.id.textView_news_certification_nickname, item.getCertificationUserNickname());
    // SimpleDateFormat.format accepts only a Date or Number and throws otherwise. The pattern
    // gives a 24-hour clock in the device's default time zone.
    helper.setText(R.id.textView_news_certification_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getCertificationTime()));
    helper.setText(R.id.textView_news_certification_content, item.getCertificationDesc());
  }
}
