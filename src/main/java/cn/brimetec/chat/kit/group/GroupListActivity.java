package cn.brimetec.chat.kit.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.contact.viewholder.ContactViewHolder;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;

/**
 * The user's groups; a tap opens the group's chat, or with the extra "forResult" returns the group as the one
 * item of the list "groupInfos".
 */
public class GroupListActivity extends WfcBaseActivity {

    private final List<GroupInfo> groups = new ArrayList<>();

    @Override
    protected int contentLayout() {
        return R.layout.chat_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_groups);
        boolean forResult = getIntent().getBooleanExtra("forResult", false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter<ContactViewHolder> adapter = new RecyclerView.Adapter<ContactViewHolder>() {
            @Override
            public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ContactViewHolder holder = new ContactViewHolder(parent);
                holder.setOnClickListener(v -> {
                    GroupInfo group = groups.get(holder.getAdapterPosition());
                    if (forResult) {
                        ArrayList<GroupInfo> picked = new ArrayList<>();
                        picked.add(group);
                        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("groupInfos", picked));
                        finish();
                    } else {
                        startActivity(new Intent(GroupListActivity.this, ConversationActivity.class)
                                .putExtra("conversation", new Conversation(Conversation.ConversationType.Group, group.target, 0)));
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(ContactViewHolder holder, int position) {
                holder.bind(groups.get(position).portrait, groups.get(position).name);
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        };
        recyclerView.setAdapter(adapter);
        new ViewModelProvider(this).get(GroupViewModel.class).getMyGroups().observe(this, list -> {
            groups.clear();
            groups.addAll(list);
            adapter.notifyDataSetChanged();
        });
    }
}
