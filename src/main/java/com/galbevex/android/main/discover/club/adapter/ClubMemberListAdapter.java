/*
 * Binds member rows with an avatar, nickname and formatted join time. The avatar is registered as
 * a child click, so taps on it reach the adapter's child click listener instead of the row's item
 * click.
 */
package com.galbevex.android.main.discover.club.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class ClubMemberListAdapter extends BaseQuickAdapter<ClubMemberListModel, BaseViewHolder> {

    public ClubMemberListAdapter(int layoutResId, List<ClubMemberListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMemberListModel item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getMemberUserAvatarUrl())
                .placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_club_member_avatar));
        helper.addOnClickListener(R.id.imageView_club_member_avatar);
        helper.setText(R.id.textView_club_member_nickname, item.getMemberUserNickname());
        // A new formatter is built on every bind, so no formatter instance is shared between
        // binds. The pattern gives a four-digit year and a 24-hour clock in the device's default
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.textView_club_member_time, dateFormat.format(item.getJoinTime()));
    }
}
