/*
 * Binds each registration to a row with the registrant's avatar, nickname and full registration
 * time.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationListModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class ActivityRegistrationListAdapter extends BaseQuickAdapter<ActivityRegistrationListModel, BaseViewHolder> {

    public ActivityRegistrationListAdapter(int layoutResId, @Nullable List<ActivityRegistrationListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityRegistrationListModel item) {
        // Glide shows me_avatar while the avatar URL is loading.
        Glide.with(helper.itemView.getContext()).load(item.getRegistrationUserAvatarUrl()).placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_activity_registration_avatar));
        helper.setText(R.id.textView_activity_registration_nickname, item.getRegistrationUserNickname());
        // The pattern yyyy-MM-dd HH:mm:ss gives a 24-hour timestamp with seconds in the device's
        // default time zone. A new formatter is created for every bind.
        helper.setText(R.id.textView_activity_registration_time,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getRegistrationTime()));
    }
}
