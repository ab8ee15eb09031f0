/*
 * Fills a popup list of icon-and-text rows from CommonDataBean items, drawing a divider under
 * every row except the last. The context is stored in the base class's mContext field.
 */
package com.galbevex.android.main.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.common.model.CommonDataBean;

public class ListSingleSelectImageTextAdapter extends BaseQuickAdapter<CommonDataBean, BaseViewHolder> {


    public ListSingleSelectImageTextAdapter(Context mContext) {
        super( R.layout.popu_item_addfriend);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDataBean item) {
        final int position = helper.getAdapterPosition();
        final ImageView iv_icon = helper.getView(R.id.iv_icon);
        final TextView tv_name = helper.getView(R.id.tv_name);
        final View line_h_divider = helper.getView(R.id.line_h_divider);
        // The position comes from the holder, so the last row is found from the current data size;
        // rows do not rebind on their own when that size changes.
        if(position == getData().size() - 1){
            line_h_divider.setVisibility(View.GONE);
        }else{
            line_h_divider.setVisibility(View.VISIBLE);
        }
        if (item != null) {
            // A resource id of 0 means "no icon", and then the image view keeps whatever it
            // already shows.
            if (item.getResId() != 0) {
                iv_icon.setImageResource(item.getResId());
            }
            // Empty names are written as "" so a recycled row drops its old label.
            if (!TextUtils.isEmpty(item.getName())) {
                tv_name.setText(item.getName());
            } else {
                tv_name.setText("");
            }
        }
    }



}
