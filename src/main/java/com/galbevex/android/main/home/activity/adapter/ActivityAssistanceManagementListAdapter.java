/*
 * Binds assistance records to rows of a selectable list: avatar, real name, category, region text
 * and a radio image that marks the row as chosen. The chosen state is read only from whether the
 * record has an id. No click listeners are registered here, so taps are left to the hosting
 * screen's item click handling.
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

public class ActivityAssistanceManagementListAdapter extends BaseQuickAdapter<ActivityAssistanceModel, BaseViewHolder> {

    public ActivityAssistanceManagementListAdapter(int layoutResId, @Nullable List<ActivityAssistanceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityAssistanceModel item) {
        Glide.with(helper.itemView.getContext()).load(item.getAvatarImageUrl()).placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_activity_assistance_management_avatar));
        helper.setText(R.id.textView_activity_assistance_management_realname, item.getRealname());
        helper.setText(R.id.textView_activity_assistance_management_category, item.getCategoryName());
        // Strips each "中国," substring the same way as the plain assistance list. A null region
        // string would throw here.
        helper.setText(R.id.textView_activity_assistance_management_region, item.getRegionNames().replace("中国,", ""));
        // A null id shows the empty radio and any non-null id shows the selected one. Setting both
        // cases keeps a recycled row from showing the previous record's state.
        if (item.getId() == null) {
            helper.setImageResource(R.id.imageView_activity_assistance_management_radio, R.mipmap.save_radio);
        }
        else {
            helper.setImageResource(R.id.imageView_activity_assistance_management_radio, R.mipmap.save_radio_selected);
        }
    }
}
