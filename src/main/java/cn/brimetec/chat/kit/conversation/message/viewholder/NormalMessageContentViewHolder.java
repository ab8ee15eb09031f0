package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.message.MessageDirection;
import cn.wildfirechat.message.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * A message with its sender's portrait (and name in a group), and while it is being sent a spinner, or a retry
 * mark when sending failed. Tapping the content calls {@link #onClick(View)}.
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {

    @BindView(R2.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R2.id.errorLinearLayout)
    LinearLayout errorLinearLayout;
    @BindView(R2.id.nameTextView)
    TextView nameTextView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.checkbox)
    CheckBox checkBox;
    @Nullable
    @BindView(R2.id.singleReceiptImageView)
    ImageView singleReceiptImageView;
    @Nullable
    @BindView(R2.id.groupReceiptFrameLayout)
    FrameLayout groupReceiptFrameLayout;
    @Nullable
    @BindView(R2.id.deliveryProgressBar)
    ProgressBar deliveryProgressBar;
    @Nullable
    @BindView(R2.id.readProgressBar)
    ProgressBar readProgressBar;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        itemView.findViewById(R.id.contentFrameLayout).setOnClickListener(this::onClick);
    }

    @Override
    public void bind(UiMessage message) {
        super.bind(message);
        UserInfo sender = ChatManager.Instance().getUserInfo(message.message.sender, false);
        Glide.with(fragment).load(sender == null ? null : sender.portrait).into(portraitImageView);
        boolean showName = message.message.conversation.type == Conversation.ConversationType.Group
                && message.message.direction == MessageDirection.Receive;
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        nameTextView.setText(UserInfoSetUtil.getName(sender));
        progressBar.setVisibility(message.message.status == MessageStatus.Sending ? View.VISIBLE : View.GONE);
        errorLinearLayout.setVisibility(message.message.status == MessageStatus.Send_Failure ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.errorLinearLayout)
    public void onRetryClick(View view) {
        fragment.resend(message);
    }

    // group receipts are not kept, so the layouts have no receipt view to tap
    @Optional
    @OnClick(R2.id.groupReceiptFrameLayout)
    public void OnGroupMessageReceiptClick(View view) {
    }
}
