/*
 * Binds each issue row of the list, filling title and content, choosing an icon from the issue
 * type and choosing which action buttons show. The row root and the publish and reject buttons are
 * registered as child click targets, so the screen that owns the adapter gets those taps through
 * the adapter's child click listener. Every branch sets all three buttons, because recycled rows
 * would otherwise keep the state of the item shown before.
 */
package com.galbevex.android.main.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.me.model.IssueListModel;

import java.util.List;

public class IssueListAdapter extends BaseQuickAdapter<IssueListModel, BaseViewHolder> {

    public IssueListAdapter(int layoutResId, List<IssueListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueListModel item) {
        helper.addOnClickListener(R.id.cl_rootLayout_issue, R.id.button_me_issue_publish, R.id.button_me_issue_reject);
        helper.setText(R.id.textView_me_issue_title, item.getTitle());
        helper.setText(R.id.textView_me_issue_content, item.getContent());
        // getIssueType() must not be null, since equals is called on it. A type that matches
        // neither value falls through to the news icon.
        if (item.getIssueType().equals("assistanceChangeManagementSend")) {
            helper.setImageResource(R.id.imageView_me_issue_icon, R.mipmap.add_assistance);
            // An item with isHandled 0 shows publish and reject and hides delete. Any other value
            // shows only delete. setVisible(false) makes a button invisible but keeps its space in
            // the layout.
            if (item.getIsHandled() == 0) {
                helper.setVisible(R.id.button_me_issue_delete, false);
                helper.setVisible(R.id.button_me_issue_publish, true);
                helper.setVisible(R.id.button_me_issue_reject, true);
            } else {
                helper.setVisible(R.id.button_me_issue_delete, true);
                helper.setVisible(R.id.button_me_issue_publish, false);
                helper.setVisible(R.id.button_me_issue_reject, false);
            }
        } else if (item.getIssueType().equals("finderComparisonSend")) {
            helper.setImageResource(R.id.imageView_me_issue_icon, R.mipmap.add_finder);
            // setGone(id, false) removes the buttons from the layout entirely, so these rows
            // collapse the space the assistance rows keep.
            helper.setGone(R.id.button_me_issue_delete, false);
            helper.setGone(R.id.button_me_issue_publish, false);
            helper.setGone(R.id.button_me_issue_reject, false);
        } else {
            helper.setImageResource(R.id.imageView_me_issue_icon, R.mipmap.add_news);
            helper.setGone(R.id.button_me_issue_delete, false);
            helper.setGone(R.id.button_me_issue_publish, false);
            helper.setGone(R.id.button_me_issue_reject, false);
        }
    }

}
