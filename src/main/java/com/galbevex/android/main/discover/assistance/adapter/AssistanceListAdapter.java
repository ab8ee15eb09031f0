/*
 * Binds assistance summaries to list rows. Glide loads the avatar with the bundled avatar image as
 * placeholder, and the name, update time, category and region text are written from the model.
 */
package com.galbevex.android.main.discover.assistance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceListModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class AssistanceListAdapter extends BaseQuickAdapter<AssistanceListModel, BaseViewHolder> {

    public AssistanceListAdapter(int layoutResId, List<AssistanceListModel> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistanceListModel item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatarImageUrl())
                .placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_assistance_avatar));
        helper.setText(R.id.textView_assistance_name, item.getRealname());
        // A missing update time shows "-" instead of being passed to the formatter.
        if (item.getUpdateTime() != null) {
            helper.setText(R.id.textView_assistance_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getUpdateTime()));
        } else {
            helper.setText(R.id.textView_assistance_time, "-");
        }
        helper.setText(R.id.textView_assistance_category, item.getCategoryName());
        // Every occurrence of the country name followed by its comma is removed, so "中国,浙江省,杭州市"
        // shows as "浙江省,杭州市"; region strings without it pass through unchanged.
        helper.setText(R.id.textView_assistance_region, item.getRegionNames().replace("中国,", ""));
    }

}
