package com.galbevex.android.main.discover.club.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.club.model.ClubListModel;

/**
 * Binds one club row. A blank or null logo URL clears the logo view; any other blank or null field
 * leaves that view as the layout or an earlier bind set it.
 */
public class ClubListAdapter extends BaseQuickAdapter<ClubListModel, BaseViewHolder> {

    public ClubListAdapter() {
        super(R.layout.item_discover_club);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubListModel item) {
        if (!TextUtils.isEmpty(item.getLogoImageUrl())) {
            Glide.with(helper.itemView.getContext())
                    .load(item.getLogoImageUrl())
                    .into((ImageView) helper.getView(R.id.iv_corporationLogo));
        } else {
            Glide.with(helper.itemView.getContext())
                    .load((String) null)
                    .into((ImageView) helper.getView(R.id.iv_corporationLogo));
        }
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_corporationName, item.getName());
        }
        if (item.getMemberCount() != null) {
            helper.setText(R.id.tv_corporationPersonCount, String.valueOf(item.getMemberCount()));
        }
        // Every "中国," entry is removed, so "中国,浙江省" shows "浙江省"; a bare "中国" without the comma
        // stays.
        if (!TextUtils.isEmpty(item.getRegionNames())) {
            String regionNames = item.getRegionNames().replace("中国,","");
            helper.setText(R.id.tv_corporationRegionCount, regionNames);
        }

    }
}
