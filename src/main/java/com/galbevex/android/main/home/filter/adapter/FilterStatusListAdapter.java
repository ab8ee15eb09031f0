/*
 * A generic adapter that writes the name of ActivityStatusListModel items into the filter row's
 * text view. Items of any other type are skipped, so a recycled row keeps whatever text it showed
 * before.
 */
package com.galbevex.android.main.home.filter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.filter.model.ActivityStatusListModel;

import java.util.List;

public class FilterStatusListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public FilterStatusListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof ActivityStatusListModel) {
            helper.setText(R.id.textView_filter_content, ((ActivityStatusListModel) item).getName());
        }
    }

}
