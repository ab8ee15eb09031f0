/*
 * Renders the same custom field model read-only as a label and value pair with no click targets,
 * though the base class still supports dragging.
 */
package com.galbevex.android.main.discover.assistance.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceCustomModel;

import java.util.List;

public class AssistanceCustomDetailAdapter extends BaseItemDraggableAdapter<AssistanceCustomModel, BaseViewHolder> {

    public AssistanceCustomDetailAdapter(int layoutResId, List<AssistanceCustomModel> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistanceCustomModel item) {
        // The colon is appended to the title, so a title "Phone" displays as "Phone:".
        helper.setText(R.id.textView_detail_custom_title, item.getTitle() + ":");
        helper.setText(R.id.textView_detail_custom_value, item.getContent());
    }

}
