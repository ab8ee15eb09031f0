/*
 * Binds each assistance record to a list row with its avatar, real name, category and region text,
 * and shows a chat icon only for records that have an assistance user id. Taps on the chat icon
 * and the avatar go to the adapter's item-child click listener, so the hosting screen decides what
 * they do.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;

import java.util.List;

public class ActivityAssistanceListAdapter extends BaseQuickAdapter<ActivityAssistanceModel, BaseViewHolder> {

    public ActivityAssistanceListAdapter(int layoutResId, @Nullable List<ActivityAssistanceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityAssistanceModel item) {
        Glide.with(helper.itemView.getContext()).load(item.getAvatarImageUrl()).placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_activity_assistance_avatar));
        helper.setText(R.id.textView_activity_assistance_realname, item.getRealname());
        helper.setText(R.id.textView_activity_assistance_category, item.getCategoryName());
        // Removes every occurrence of the substring "中国,", so "中国,X,Y" is shown as "X,Y".
        // getRegionNames must not return null, or replace throws.
        helper.setText(R.id.textView_activity_assistance_region, item.getRegionNames().replace("中国,", ""));
        // setGone(id, false) makes the chat icon GONE when there is no assistance user id, and
        // true shows it again. Both cases are set because the view may be recycled from another
        // record.
        if (item.getAssistanceUserId() == null) {
            helper.setGone(R.id.imageView_activity_assistance_chat, false);
        }
        else {
            helper.setGone(R.id.imageView_activity_assistance_chat, true);
        }
        helper.addOnClickListener(R.id.imageView_activity_assistance_chat);
        helper.addOnClickListener(R.id.imageView_activity_assistance_avatar);
    }
}
