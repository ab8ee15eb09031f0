/*
 * Binds a sectioned menu list, where headers draw nothing and each item row shows a title and icon
 * packed into its t string.
 */
package com.galbevex.android.main.me.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.me.model.MeMenuModel;

import java.util.List;

public class MeMenuAdapter extends BaseSectionQuickAdapter<MeMenuModel, BaseViewHolder> {

    public MeMenuAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MeMenuModel item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMenuModel item) {
        // Layout positions count header rows too, so 5 and 10 refer to rows in the whole list, not
        // within a section.
        if (helper.getLayoutPosition() == 5 || helper.getLayoutPosition() == 10) {
            helper.setVisible(R.id.view_list_line, false);
        } else {
            helper.setVisible(R.id.view_list_line, true);
        }
        // t holds "title,iconResId". For example, "Help,123" gives title "Help" and icon 123. A
        // missing comma or a non-numeric second part throws.
        String[] tArr = item.t.split(",");
        helper.setText(R.id.textView_list_title, tArr[0]);
        helper.setImageResource(R.id.imageView_list_icon, Integer.parseInt(tArr[1]));
    }

}
