/*
 * Fills a popup list of plain text rows from CommonDataBean items. It matches the icon variant
 * except for the image, hiding the divider on the last row and blanking empty names. The context
 * is stored in the base class's mContext field.
 */
package com.galbevex.android.main.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.common.model.CommonDataBean;

public class ListSingleSelectTextAdapter extends BaseQuickAdapter<CommonDataBean, BaseViewHolder> {

    public ListSingleSelectTextAdapter(Context mContext) {
        super(R.layout.popu_item_singletext);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDataBean item) {
        final int position = helper.getAdapterPosition();
        final TextView tv_name = helper.getView(R.id.tv_name);
        final View line_h_divider = helper.getView(R.id.line_h_divider);
        // The last row is judged from the data size at bind time, so appending items later leaves
        // the old last row without a divider until it rebinds.
        if(position == getData().size() - 1){
            line_h_divider.setVisibility(View.GONE);
        }else{
            line_h_divider.setVisibility(View.VISIBLE);
        }
        if (item != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                tv_name.setText(item.getName());
            } else {
                tv_name.setText("");
            }
        }
    }
}
