/*
 * A generic adapter that writes the name of news, activity or assistance category items into the
 * filter row's text view. Checks run by runtime type, so one adapter class can serve all three
 * category lists.
 */
package com.galbevex.android.main.home.filter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceCategoryListModel;
import com.galbevex.android.main.home.activity.model.ActivityCategoryListModel;
import com.galbevex.android.main.home.news.model.NewsCategoryListModel;

import java.util.List;

public class FilterCategoryListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public FilterCategoryListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // These are three independent checks. An item of any other type gets no setText, so a
        // recycled row keeps its earlier text.
        if (item instanceof NewsCategoryListModel)
            helper.setText(R.id.textView_filter_content, ((NewsCategoryListModel) item).getName());

        if (item instanceof ActivityCategoryListModel)
            helper.setText(R.id.textView_filter_content, ((ActivityCategoryListModel) item).getName());

        if (item instanceof AssistanceCategoryListModel)
            helper.setText(R.id.textView_filter_content, ((AssistanceCategoryListModel) item).getName());
    }

}
