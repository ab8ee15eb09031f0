/*
 * Binds sponsor entries to RecyclerView rows. The adapter is built with a row layout and a list,
 * and convert fills each row's avatar, name and introduction from one SponsorListModel.
 */
package com.galbevex.android.main.discover.sponsor.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.sponsor.model.SponsorListModel;

import java.util.List;

public class SponsorListAdapter extends BaseQuickAdapter<SponsorListModel, BaseViewHolder> {

    public SponsorListAdapter(int layoutResId, List<SponsorListModel> mList) {
        super(layoutResId, mList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SponsorListModel item) {
        // Glide ties the image request to the row's context and shows the me_avatar placeholder
        // while the avatar URL loads. Calling into() on a recycled ImageView replaces any earlier
        // request for that view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(viewHolder.itemView.getContext()).load(item.getAvatarUrl())
                .placeholder(R.mipmap.me_avatar);
        requestBuilder.into((ImageView) viewHolder.getView(R.id.imageView_sponsor_avatar));
        viewHolder.setText(R.id.textView_sponsor_name,item.getName());
        viewHolder.setText(R.id.textView_sponsor_introduction,String.valueOf(item.getIntroduction()));
    }
}
