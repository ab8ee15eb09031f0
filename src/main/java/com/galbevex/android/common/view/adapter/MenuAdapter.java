/*
 * Shows each string in the list as one row, writing it into the row's text view.
 */
package com.galbevex.android.common.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MenuAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String key) {
        // The row view's tag holds the same string, so a click handler can read the key back from
        // the view.
        viewHolder.itemView.setTag(key);
        viewHolder.setText(R.id.textView_item_popup_menu, key);
    }

}
