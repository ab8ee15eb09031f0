/*
 * Writes each region entry's name into the city column's text view. Because it only reads getName,
 * it also shows the synthetic whole-province row and the distance options.
 */
package com.galbevex.android.main.home.filter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.other.region.model.RegionStackModel;

import java.util.List;

public class FilterCityListAdapter extends BaseQuickAdapter<RegionStackModel, BaseViewHolder> {

    public FilterCityListAdapter(int layoutResId, List<RegionStackModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionStackModel item) {
        helper.setText(R.id.textView_filter_content, item.getName());
    }

}
