package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.MessageDirection;

/**
 * Which view holder, with which layouts for sent and received messages, shows each kind of message content.
 */
public class MessageViewHolderManager {

    private static final MessageViewHolderManager instance = new MessageViewHolderManager();

    private final List<Class<? extends MessageContentViewHolder>> holders = new ArrayList<>();
    private final List<int[]> layouts = new ArrayList<>();
    private final Map<Class<? extends MessageContent>, Integer> holderOfContent = new HashMap<>();

    private MessageViewHolderManager() {
        registerMessageViewHolder(TextMessageContentViewHolder.class, R.layout.conversation_item_text, R.layout.conversation_item_text);
        registerMessageViewHolder(StickerMessageContentViewHolder.class, R.layout.conversation_item_sticker, R.layout.conversation_item_sticker);
    }

    public static MessageViewHolderManager getInstance() {
        return instance;
    }

    /**
     * The holder's {@link MessageContentType} names the content it shows; a later holder for the same content
     * replaces the earlier one.
     */
    public void registerMessageViewHolder(Class<? extends MessageContentViewHolder> holderClass, int sendLayoutRes, int receiveLayoutRes) {
        Class<? extends MessageContent> content = holderClass.getAnnotation(MessageContentType.class).value();
        Integer index = holderOfContent.get(content);
        if (index == null) {
            holderOfContent.put(content, holders.size());
            holders.add(holderClass);
            layouts.add(new int[]{sendLayoutRes, receiveLayoutRes});
        } else {
            holders.set(index, holderClass);
            layouts.set(index, new int[]{sendLayoutRes, receiveLayoutRes});
        }
    }

    /**
     * Twice the holder's index, plus one for a received message; contents without a holder go to the text one.
     */
    public int getViewType(Message message) {
        Integer index = holderOfContent.get(message.content.getClass());
        return (index == null ? 0 : index * 2) + (message.direction == MessageDirection.Receive ? 1 : 0);
    }

    /**
     * The content layout inside the common row; a sent message's row is mirrored, its portrait on the right.
     */
    public MessageContentViewHolder createViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.conversation_item_message_container, parent, false);
        inflater.inflate(layouts.get(viewType / 2)[viewType % 2], (ViewGroup) itemView.findViewById(R.id.contentFrameLayout), true);
        if (viewType % 2 == 0) {
            itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        try {
            return holders.get(viewType / 2)
                    .getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                    .newInstance(fragment, adapter, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
