/*
 * Writes each region entry's name into the district column's text view. Because it only reads
 * getName, the synthetic whole-city row is shown like any real district.
 */
package com.galbevex.android.main.home.filter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.other.region.model.RegionStackModel;

import java.util.List;

public class FilterDistrictListAdapter extends BaseQuickAdapter<RegionStackModel, BaseViewHolder> {

    public FilterDistrictListAdapter(int layoutResId, List<RegionStackModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionStackModel item) {
        helper.setText(R.id.textView_filter_content, item.getName());
    }

}
