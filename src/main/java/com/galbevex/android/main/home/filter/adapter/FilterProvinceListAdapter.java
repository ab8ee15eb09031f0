/*
 * Writes each region entry's name into the province column's text view. Because it only reads
 * getName, the synthetic nearby and whole-country rows are shown alongside real provinces.
 */
package com.galbevex.android.main.home.filter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.other.region.model.RegionStackModel;

import java.util.List;

public class FilterProvinceListAdapter extends BaseQuickAdapter<RegionStackModel, BaseViewHolder> {

    public FilterProvinceListAdapter(int layoutResId, List<RegionStackModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionStackModel item) {
        helper.setText(R.id.textView_filter_content, item.getName());
    }

}
