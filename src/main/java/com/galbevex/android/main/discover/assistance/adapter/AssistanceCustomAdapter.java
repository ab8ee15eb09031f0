/*
 * Binds each custom field row in a drag-capable list, writing its title and content and turning
 * the 0/1 secret flag into a no or yes label. The row's delete button is a child-click target, so
 * removal is handled by whoever listens on the adapter.
 */
package com.galbevex.android.main.discover.assistance.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceCustomModel;

import java.util.List;

public class AssistanceCustomAdapter extends BaseItemDraggableAdapter<AssistanceCustomModel, BaseViewHolder> {

    public AssistanceCustomAdapter(int layoutResId, List<AssistanceCustomModel> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistanceCustomModel item) {
        helper.setText(R.id.textView_custom_title_content, item.getTitle());
        helper.setText(R.id.textView_custom_content_content, item.getContent());
        // A flag other than 0 or 1 sets no text, so the label keeps whatever the reused view last
        // held.
        switch (item.getIsSecret()) {
            case 0: {
                helper.setText(R.id.textView_custom_is_secret_content, "否");
                break;
            }
            case 1: {
                helper.setText(R.id.textView_custom_is_secret_content, "是");
                break;
            }
        }
        helper.addOnClickListener(R.id.button_item_delete);
    }

}
