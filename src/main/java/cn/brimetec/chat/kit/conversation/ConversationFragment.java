package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.MessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.MessageViewHolderManager;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.ResultCallback;
import cn.wildfirechat.remote.SendMessageCallback;

/**
 * The messages of one conversation, the newest at the bottom, and a text box to send more. While it shows, it asks
 * the chat server for new messages every few seconds.
 */
public class ConversationFragment extends Fragment {

    private static final int HISTORY_COUNT = 100;
    private static final long POLL_INTERVAL_MS = 3000;

    private Conversation conversation;
    private final List<UiMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView recyclerView;
    private EditText inputEditText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            loadMessages();
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public static ConversationFragment newInstance(Conversation conversation) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_fragment, container, false);
        conversation = getArguments().getParcelable("conversation");
        recyclerView = view.findViewById(R.id.msgRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        inputEditText = view.findViewById(R.id.inputEditText);
        view.findViewById(R.id.sendButton).setOnClickListener(v -> {
            String text = inputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                send(new TextMessageContent(text));
                inputEditText.setText("");
            }
        });
        loadMessages();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(poll);
    }

    /**
     * Sends a failed message again, in place of the failed one.
     */
    public void resend(UiMessage message) {
        int position = messages.indexOf(message);
        messages.remove(position);
        adapter.notifyItemRemoved(position);
        send(message.message.content);
    }

    private void send(MessageContent content) {
        UiMessage message = new UiMessage(ChatManager.Instance().sendMessage(conversation, content, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageId, long timestamp) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode) {
                adapter.notifyDataSetChanged();
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.chat_send_fail, errorCode), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {
            }
        }));
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * The messages after the newest one shown, or the latest ones while none shows.
     */
    private void loadMessages() {
        long newest = 0;
        for (UiMessage message : messages) {
            newest = Math.max(newest, message.message.messageId);
        }
        ChatManager.Instance().getMessages(conversation, newest, newest == 0, HISTORY_COUNT, new ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                int added = 0;
                for (Message message : result) {
                    if (!isShown(message.messageId)) {
                        messages.add(new UiMessage(message));
                        added++;
                    }
                }
                if (added > 0) {
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(messages.size() - 1);
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    private boolean isShown(long messageId) {
        for (UiMessage message : messages) {
            if (message.message.messageId == messageId) {
                return true;
            }
        }
        return false;
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageContentViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return MessageViewHolderManager.getInstance().getViewType(messages.get(position).message);
        }

        @Override
        public MessageContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MessageViewHolderManager.getInstance().createViewHolder(ConversationFragment.this, this, parent, viewType);
        }

        @Override
        public void onBindViewHolder(MessageContentViewHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
