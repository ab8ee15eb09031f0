package cn.brimetec.chat.kit.contact.viewholder.header;

import android.view.View;
import android.widget.TextView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.model.FriendRequestValue;

/**
 * The "new friends" row with the number of requests waiting.
 */
public class FriendRequestViewHolder extends HeaderViewHolder<FriendRequestValue> {

    private final TextView countTextView;

    public FriendRequestViewHolder(View itemView) {
        super(itemView);
        countTextView = itemView.findViewById(R.id.countTextView);
    }

    @Override
    public void onBind(FriendRequestValue value) {
        countTextView.setVisibility(value.count > 0 ? View.VISIBLE : View.GONE);
        countTextView.setText(String.valueOf(value.count));
    }
}
