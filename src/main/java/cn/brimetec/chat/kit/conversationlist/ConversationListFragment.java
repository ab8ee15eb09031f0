package cn.brimetec.chat.kit.conversationlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.ResultCallback;

/**
 * The user's conversations, the latest first, each with its last message; a tap opens the chat screen. The list is
 * read again whenever the fragment comes back to the front.
 */
public class ConversationListFragment extends Fragment {

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private final List<ConversationInfo> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.chat_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadConversations();
    }

    public void reloadConversations() {
        ChatManager.Instance().getConversationList(new ResultCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> result) {
                conversations.clear();
                conversations.addAll(result);
                // the view may not be made yet; then it shows the list when it is
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationViewHolder> {

        @Override
        public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ConversationViewHolder holder = new ConversationViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.conversationlist_item, parent, false));
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ConversationActivity.class);
                intent.putExtra("conversation", conversations.get(holder.getAdapterPosition()).conversation);
                startActivity(intent);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ConversationViewHolder holder, int position) {
            ConversationInfo info = conversations.get(position);
            String portrait;
            String name;
            if (info.conversation.type == Conversation.ConversationType.Group) {
                GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(info.conversation.target, false);
                portrait = groupInfo == null ? null : groupInfo.portrait;
                name = groupInfo == null ? info.conversation.target : groupInfo.name;
            } else {
                UserInfo userInfo = ChatManager.Instance().getUserInfo(info.conversation.target, false);
                portrait = userInfo == null ? null : userInfo.portrait;
                name = userInfo == null ? info.conversation.target : UserInfoSetUtil.getName(userInfo);
            }
            Glide.with(ConversationListFragment.this).load(portrait).into(holder.portraitImageView);
            holder.nameTextView.setText(name);
            holder.contentTextView.setText(info.lastMessage == null ? "" : info.lastMessage.content.digest());
            holder.timeTextView.setText(TIME_FORMAT.format(new Date(info.timestamp)));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }

    private static class ConversationViewHolder extends RecyclerView.ViewHolder {
        final ImageView portraitImageView;
        final TextView nameTextView;
        final TextView contentTextView;
        final TextView timeTextView;

        ConversationViewHolder(View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            contentTextView = itemView.findViewById(R.id.contentTextView);
            timeTextView = itemView.findViewById(R.id.timeTextView);
        }
    }
}
