/*
 * Binds a member grid whose final cell is a "more" tile. An empty model is appended to the data
 * both in the constructor and in every setNewData call. convert then treats the last position as
 * that tile, so real members fill the cells before it.
 */
package com.galbevex.android.main.discover.club.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;

import java.util.List;

public class ClubMemberGridAdapter extends BaseQuickAdapter<ClubMemberListModel, BaseViewHolder> {


    public ClubMemberGridAdapter(int layoutResId, List<ClubMemberListModel> data) {
        super(layoutResId, data);
        // This appends to the adapter's data list, so a list passed in must be modifiable and
        // gains the extra entry.
        mData.add(new ClubMemberListModel());
    }

    @Override
    public void setNewData(List<ClubMemberListModel> data) {
        // The caller's list is changed in place and must be non-null, because the empty entry is
        // added before the base class takes it.
        data.add(new ClubMemberListModel());
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMemberListModel item) {
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setText(R.id.textView_item_detail_nickname, "");
            // Clearing the Glide target first cancels any avatar load still pending on a recycled
            // view, which could otherwise overwrite the more icon.
            Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(R.id.imageView_item_detail_avatar));
            helper.setImageResource(R.id.imageView_item_detail_avatar, R.mipmap.detail_more);
        } else {
            // A null avatar URL leaves the placeholder showing.
            helper.setText(R.id.textView_item_detail_nickname, item.getMemberUserNickname());
            Glide.with(helper.itemView.getContext())
                    .load(item.getMemberUserAvatarUrl())
                    .placeholder(R.mipmap.me_avatar)
                    .into((ImageView) helper.getView(R.id.imageView_item_detail_avatar));
        }
    }
}
