/*
 * Binds one apply record per list row. Glide loads the applicant avatar and shows the bundled
 * avatar image until the picture arrives or if loading fails. The row then gets the nickname, the
 * formatted apply time and the description, and the publish, reject and delete buttons are shown
 * or hidden by the record's status code. All three buttons are registered as child-click targets
 * on every row, so the hosting screen receives their taps through the adapter's item-child click
 * listener and picks the action by view id and position.
 */
package com.galbevex.android.main.discover.assistance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyListModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class AssistanceApplyListManagementAdapter extends BaseQuickAdapter<AssistanceApplyListModel, BaseViewHolder> {

    public AssistanceApplyListManagementAdapter(int layoutResId, List<AssistanceApplyListModel> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistanceApplyListModel item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getApplyUserAvatarUrl())
                .placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_assistance_apply_management_avatar));
        helper.setText(R.id.textView_assistance_apply_management_nickname, item.getApplyUserNickname());
        // A new formatter is built on each bind; the pattern gives a 24-hour timestamp
        // (year-month-day, then hours:minutes:seconds) in the device's default time zone.
        helper.setText(R.id.textView_assistance_apply_management_apply_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getApplyTime()));
        helper.setText(R.id.textView_assistance_apply_management_apply_desc, item.getApplyDesc());
        // Action buttons shown depend on the apply status
        switch (item.getStatus()) {
            // In this library setVisible(false) makes a button invisible but it still takes its
            // space, while setGone(false) removes it from the layout; status 1 keeps only delete
            // visible.
            case 1: {
                helper.setVisible(R.id.button_assistance_apply_management_publish, false);
                helper.setVisible(R.id.button_assistance_apply_management_reject, false);
                helper.setVisible(R.id.button_assistance_apply_management_delete, true);
                break;
            }
            // Statuses 2 and 4 bind the same way: publish shows, reject collapses to gone and
            // delete is hidden.
            case 2: {
                helper.setVisible(R.id.button_assistance_apply_management_publish, true);
                helper.setGone(R.id.button_assistance_apply_management_reject, false);
                helper.setVisible(R.id.button_assistance_apply_management_delete, false);
                break;
            }
            // Status 3 shows both publish and reject. A status outside 1 to 4 changes no
            // visibility, so a reused row view keeps the buttons of the record it showed before.
            case 3: {
                helper.setVisible(R.id.button_assistance_apply_management_publish, true);
                helper.setVisible(R.id.button_assistance_apply_management_reject, true);
                helper.setVisible(R.id.button_assistance_apply_management_delete, false);
                break;
            }
            case 4: {
                helper.setVisible(R.id.button_assistance_apply_management_publish, true);
                helper.setGone(R.id.button_assistance_apply_management_reject, false);
                helper.setVisible(R.id.button_assistance_apply_management_delete, false);
                break;
            }
        }
        // Registered whatever the status; hidden or gone buttons receive no taps, so only the
        // visible ones can reach the listener.
        helper.addOnClickListener(R.id.button_assistance_apply_management_publish,
                R.id.button_assistance_apply_management_reject,
                R.id.button_assistance_apply_management_delete);
    }

}
