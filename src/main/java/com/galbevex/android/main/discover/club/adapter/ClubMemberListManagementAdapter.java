/*
 * Binds member rows for a management screen: avatar, nickname, join time, join description, and
 * action buttons chosen by status. Status 1 shows only delete. Statuses 2 and 4 show publish and
 * remove reject from the layout. Status 3 shows publish and reject. Click listeners for the three
 * buttons and the avatar are registered on every bind.
 */
package com.galbevex.android.main.discover.club.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class ClubMemberListManagementAdapter extends BaseQuickAdapter<ClubMemberListModel, BaseViewHolder> {

    public ClubMemberListManagementAdapter(int layoutResId, List<ClubMemberListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMemberListModel item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getMemberUserAvatarUrl())
                .placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_club_member_management_avatar));
        helper.setText(R.id.textView_club_member_management_nickname, item.getMemberUserNickname());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.textView_club_member_management_join_time, dateFormat.format(item.getJoinTime()));
        helper.setText(R.id.textView_club_member_management_join_desc, item.getJoinDesc());
        // No default branch exists, so a status outside 1 to 4 leaves the buttons as a recycled
        // row last set them.
        switch (item.getStatus()) {
            case 1: {
                helper.setVisible(R.id.button_club_member_management_publish, false);
                helper.setVisible(R.id.button_club_member_management_reject, false);
                helper.setVisible(R.id.button_club_member_management_delete, true);
                break;
            }
            case 2: {
                helper.setVisible(R.id.button_club_member_management_publish, true);
                // setGone with false sets GONE, so the reject slot collapses. setVisible with
                // false sets INVISIBLE and keeps the space.
                helper.setGone(R.id.button_club_member_management_reject, false);
                helper.setVisible(R.id.button_club_member_management_delete, false);
                break;
            }
            case 3: {
                helper.setVisible(R.id.button_club_member_management_publish, true);
                // Status 3 calls setVisible with true, which restores a reject button that an
                // earlier bind of this recycled view set to GONE.
                helper.setVisible(R.id.button_club_member_management_reject, true);
                helper.setVisible(R.id.button_club_member_management_delete, false);
                break;
            }
            case 4: {
                helper.setVisible(R.id.button_club_member_management_publish, true);
                helper.setGone(R.id.button_club_member_management_reject, false);
                helper.setVisible(R.id.button_club_member_management_delete, false);
                break;
            }
        }
        // Listeners are attached whatever the visibility, but invisible or gone buttons cannot be
        // tapped, so only the shown actions fire.
        helper.addOnClickListener(R.id.button_club_member_management_publish, R.id.button_club_member_management_reject,R.id.button_club_member_management_delete,R.id.imageView_club_member_management_avatar);
    }
}
