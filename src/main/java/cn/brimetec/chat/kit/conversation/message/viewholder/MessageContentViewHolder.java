package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;

/**
 * A row of the conversation screen: the time, then what the subclass shows of the message's content.
 */
public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    protected ConversationFragment fragment;
    protected UiMessage message;

    @BindView(R2.id.timeTextView)
    TextView timeTextView;

    public MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);
    }

    public void bind(UiMessage message) {
        this.message = message;
        timeTextView.setText(TIME_FORMAT.format(new Date(message.message.serverTime)));
        onBind(message);
    }

    public abstract void onBind(UiMessage message);

    public void onClick(View view) {
    }
}
