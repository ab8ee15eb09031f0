/*
 * Binds registrations to rows of a management list: avatar, nickname, a temporary-registration
 * tag, registration time and a radio image for participant status. Both the tag and the radio come
 * from integer codes on the model.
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

public class ActivityRegistrationManagementListAdapter extends BaseQuickAdapter<ActivityRegistrationListModel, BaseViewHolder> {

    public ActivityRegistrationManagementListAdapter(int layoutResId, @Nullable List<ActivityRegistrationListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityRegistrationListModel item) {
        Glide.with(helper.itemView.getContext()).load(item.getRegistrationUserAvatarUrl()).placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_activity_registration_management_avatar));
        helper.setText(R.id.textView_activity_registration_management_nickname, item.getRegistrationUserNickname());
        // 0 gives an empty tag, and any other value, not only 1, shows (临时报名). The empty text is
        // set explicitly so a recycled row loses an earlier tag.
        if (item.getIsTemporaryRegistration() == 0) {
            helper.setText(R.id.textView_activity_registration_management_temp_register, "");
        }
        else {
            helper.setText(R.id.textView_activity_registration_management_temp_register, "(临时报名)");
        }
        // Uses the same 24-hour format with seconds as the plain registration list, in the default
        // time zone.
        helper.setText(R.id.textView_activity_registration_management_time,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getRegistrationTime()));
        // Only codes 0 and 1 set the radio, to unselected and selected. Any other value leaves the
        // image that the recycled view showed last.
        switch (item.getIsParticipant()) {
            case 0:
                helper.setImageResource(R.id.imageView_activity_registration_management_radio, R.mipmap.save_radio);
                break;
            case 1:
                helper.setImageResource(R.id.imageView_activity_registration_management_radio, R.mipmap.save_radio_selected);
                break;
        }
    }
}
