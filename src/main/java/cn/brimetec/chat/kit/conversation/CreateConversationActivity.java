package cn.brimetec.chat.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.contact.ContactViewModel;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.viewholder.ContactViewHolder;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

/**
 * Picks friends to chat with: one friend opens the single chat, more make a group of them and open its chat.
 */
public class CreateConversationActivity extends WfcBaseActivity {

    private static final int MENU_CONFIRM = 1;

    private final List<UIUserInfo> friends = new ArrayList<>();

    @Override
    protected int contentLayout() {
        return R.layout.chat_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_create_conversation);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter<ContactViewHolder> adapter = new RecyclerView.Adapter<ContactViewHolder>() {
            @Override
            public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ContactViewHolder holder = new ContactViewHolder(parent);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setClickable(false);
                holder.setOnClickListener(v -> {
                    UIUserInfo friend = friends.get(holder.getAdapterPosition());
                    friend.setChecked(!friend.isChecked());
                    holder.checkBox.setChecked(friend.isChecked());
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(ContactViewHolder holder, int position) {
                UIUserInfo friend = friends.get(position);
                holder.bind(friend.getUserInfo().portrait, UserInfoSetUtil.getName(friend.getUserInfo()));
                holder.checkBox.setChecked(friend.isChecked());
            }

            @Override
            public int getItemCount() {
                return friends.size();
            }
        };
        recyclerView.setAdapter(adapter);
        new ViewModelProvider(this).get(ContactViewModel.class).getFriends().observe(this, list -> {
            friends.clear();
            for (UserInfo friend : list) {
                friends.add(new UIUserInfo(friend));
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, R.string.chat_confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_CONFIRM) {
            return super.onOptionsItemSelected(item);
        }
        List<UIUserInfo> picked = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (UIUserInfo friend : friends) {
            if (friend.isChecked()) {
                picked.add(friend);
                names.add(UserInfoSetUtil.getName(friend.getUserInfo()));
            }
        }
        if (picked.isEmpty()) {
            Toast.makeText(this, R.string.chat_pick_friends, Toast.LENGTH_SHORT).show();
        } else if (picked.size() == 1) {
            open(new Conversation(Conversation.ConversationType.Single, picked.get(0).getUserInfo().uid, 0));
        } else {
            new ViewModelProvider(this).get(GroupViewModel.class)
                    .createGroup(this, picked, TextUtils.join("、", names), null, Arrays.asList(0))
                    .observe(this, result -> {
                        if (result.isSuccess()) {
                            open(new Conversation(Conversation.ConversationType.Group, result.getResult(), 0));
                        } else {
                            Toast.makeText(this, R.string.chat_operation_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        return true;
    }

    private void open(Conversation conversation) {
        startActivity(new Intent(this, ConversationActivity.class).putExtra("conversation", conversation));
        finish();
    }
}
