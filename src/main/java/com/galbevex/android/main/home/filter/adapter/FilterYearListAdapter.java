/*
 * Binds each plain string item unchanged to the filter row's text view, so any formatting must
 * already be in the strings supplied.
 */
package com.galbevex.android.main.home.filter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;

import java.util.List;

public class FilterYearListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FilterYearListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView_filter_content, item);
    }

}
