/*
 * Shows certifying users as an avatar-and-nickname grid that always ends with one extra "more"
 * tile. The constructor and setNewData each append an empty model, so the last position is always
 * that tile and convert draws it instead of user data.
 */
package com.galbevex.android.main.home.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.news.model.NewsCertificationListModel;

import java.util.List;

public class NewsCertificationGridAdapter extends BaseQuickAdapter<NewsCertificationListModel, BaseViewHolder> {

  public NewsCertificationGridAdapter(int layoutResId, List<NewsCertificationListModel> data) {
    super(layoutResId, data);
    // Appends the trailing placeholder. With three certifications the grid has four cells, and
    // position 3 is the tile.
    mData.add(new NewsCertificationListModel());
  }

  @Override
  public void setNewData(List<NewsCertificationListModel> data) {
    // Appends to the caller's own list before handing it on, so the list must be non-null and
    // mutable.
    data.add(new NewsCertificationListModel());
    super.setNewData(data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsCertificationListModel item) {
    if (helper.getAdapterPosition() == mData.size() - 1) {
      helper.setText(R.id.textView_item_detail_nickname, "");
      // Cancels any avatar load still pending on a recycled view, so it cannot overwrite the
      // "more" icon.
      Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(R.id.imageView_item_detail_avatar));
      helper.setImageResource(R.id.imageView_item_detail_avatar, R.mipmap.detail_more);
    } else {
      helper.setText(R.id.textView_item_detail_nickname, item.getCertificationUserNickname());

      Glide.with(helper.itemView.getContext()).
          load(item.getCertificationUserAvatarUrl()).
          placeholder(R.mipmap.me_avatar).into((ImageView) helper.getView(R.id.imageView_item_detail_avatar));
    }
  }
}
