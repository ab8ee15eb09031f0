/*
 * Binds each activity record into a row of the "more activities" list, filling the cover image,
 * title and like count from the model. Missing values are written as blanks or zero instead of
 * being skipped, so a recycled row never keeps text or an image from its previous item.
 */
package com.galbevex.android.main.common.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.common.view.RadiusImageView;
import com.galbevex.android.main.home.activity.model.ActivityListModel;

/**
 * 描述：志愿活动-更多 ListAdapter
 */
public class ActivitiesMoreListAdapter extends BaseQuickAdapter<ActivityListModel, BaseViewHolder> {

  public ActivitiesMoreListAdapter() {
    // The row layout is fixed here, and convert looks up its three views by id.
    super(R.layout.item_activities_more);
  }

  @Override
  protected void convert(BaseViewHolder helper, ActivityListModel item) {
    final RadiusImageView iv_activitiesLogo = helper.getView(R.id.iv_activitiesLogo);
    final TextView tv_activitiesName = helper.getView(R.id.tv_activitiesName);
    final TextView tv_activitiesLikeContent = helper.getView(R.id.tv_activitiesLikeContent);

    // Only a non-empty cover URL starts a Glide load; otherwise the image view is cleared.
    if (!TextUtils.isEmpty(item.getCoverImageUrl())) {
      Glide.with(helper.itemView.getContext()).load(item.getCoverImageUrl()).into(iv_activitiesLogo);
    } else {
      // Clearing through Glide also cancels a load that may still be pending for this view, so an
      // earlier URL cannot land in a row that has no cover.
      Glide.with(helper.itemView.getContext()).clear(iv_activitiesLogo);
      iv_activitiesLogo.setImageDrawable(null);
    }

    // An empty title clears the name view.
    if (!TextUtils.isEmpty(item.getTitle())) {
      tv_activitiesName.setText(item.getTitle());
    } else {
      tv_activitiesName.setText("");
    }

    // A null like count is shown as "0" instead of leaving the old number in place.
    if(null != item.getLikeCount()){
      tv_activitiesLikeContent.setText(String.valueOf(item.getLikeCount()));
    } else {
      tv_activitiesLikeContent.setText("0");
    }
  }
}
