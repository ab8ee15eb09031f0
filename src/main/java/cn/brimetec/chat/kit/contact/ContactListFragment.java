package cn.brimetec.chat.kit.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.model.FriendRequestValue;
import cn.brimetec.chat.kit.contact.model.GroupValue;
import cn.brimetec.chat.kit.contact.model.HeaderValue;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.viewholder.ContactViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.header.FriendRequestViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.header.GroupViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.header.HeaderViewHolder;
import cn.brimetec.chat.kit.group.GroupListActivity;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.model.FriendRequest;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * The user's friends under header rows (by default: the friend requests waiting, and the groups). Subclasses set
 * other headers in {@link #initHeaderViewHolders()} and other actions for taps.
 */
public class ContactListFragment extends Fragment {

    private final List<Class<? extends HeaderViewHolder>> headerClasses = new ArrayList<>();
    private final List<Integer> headerLayouts = new ArrayList<>();
    private final List<HeaderValue> headerValues = new ArrayList<>();
    private final List<UIUserInfo> users = new ArrayList<>();
    private List<FriendRequest> friendRequests = new ArrayList<>();
    private ContactViewModel contactViewModel;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.chat_list, container, false);
        headerClasses.clear();
        headerLayouts.clear();
        headerValues.clear();
        initHeaderViewHolders();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContactAdapter();
        recyclerView.setAdapter(adapter);
        refreshData();
        return recyclerView;
    }

    public void initHeaderViewHolders() {
        addHeaderViewHolder(FriendRequestViewHolder.class, R.layout.contact_header_friend_request, new FriendRequestValue());
        addHeaderViewHolder(GroupViewHolder.class, R.layout.contact_header_group, new GroupValue());
    }

    /**
     * Adds a header row: holderClass, with a public constructor taking the view, shows value in layoutResId.
     */
    public void addHeaderViewHolder(Class<? extends HeaderViewHolder> holderClass, int layoutResId, HeaderValue value) {
        headerClasses.add(holderClass);
        headerLayouts.add(layoutResId);
        headerValues.add(value);
    }

    /**
     * Reads the friends and friend requests again.
     */
    public void refreshData() {
        observeFresh(contactViewModel.getFriends(), friends -> {
            users.clear();
            for (UserInfo friend : friends) {
                users.add(new UIUserInfo(friend));
            }
            adapter.notifyDataSetChanged();
        });
        observeFresh(contactViewModel.getFriendRequests(), requests -> {
            friendRequests = requests;
            for (HeaderValue value : headerValues) {
                if (value instanceof FriendRequestValue) {
                    ((FriendRequestValue) value).count = requests.size();
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    private <T> void observeFresh(LiveData<T> data, Observer<T> observer) {
        data.removeObservers(this);
        data.observe(this, observer);
    }

    /**
     * Opens the app's profile screen of the user.
     */
    public void onUserClick(UIUserInfo userInfo) {
        ARouter.getInstance().build("/im/IMUserInfoActivity")
                .withParcelable("userInfo", userInfo.getUserInfo())
                .navigation(getActivity(), Config.REQUEST_CODE_NORMAL);
    }

    public void onHeaderClick(int index) {
        HeaderValue value = headerValues.get(index);
        if (value instanceof GroupValue) {
            startActivity(new Intent(getActivity(), GroupListActivity.class));
        } else if (value instanceof FriendRequestValue) {
            showFriendRequests();
        }
    }

    // tapping a request accepts it
    private void showFriendRequests() {
        if (friendRequests.isEmpty()) {
            Toast.makeText(getContext(), R.string.chat_no_friend_request, Toast.LENGTH_SHORT).show();
            return;
        }
        List<FriendRequest> requests = friendRequests;
        String[] items = new String[requests.size()];
        for (int i = 0; i < items.length; i++) {
            FriendRequest request = requests.get(i);
            String name = UserInfoSetUtil.getName(ChatManager.Instance().getUserInfo(request.target, false));
            items[i] = TextUtils.isEmpty(request.reason) ? name : name + "：" + request.reason;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.chat_new_friends)
                .setItems(items, (dialog, which) -> contactViewModel.acceptFriendRequest(requests.get(which).target)
                        .observe(this, result -> {
                            Toast.makeText(getContext(), result.isSuccess() ? R.string.chat_friend_added : R.string.chat_operation_fail,
                                    Toast.LENGTH_SHORT).show();
                            refreshData();
                        }))
                .show();
    }

    private class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position < headerValues.size() ? position : -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < 0) {
                ContactViewHolder holder = new ContactViewHolder(parent);
                holder.setOnClickListener(v -> onUserClick(users.get(holder.getAdapterPosition() - headerValues.size())));
                return holder;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(headerLayouts.get(viewType), parent, false);
            try {
                HeaderViewHolder<?> holder = headerClasses.get(viewType).getConstructor(View.class).newInstance(view);
                view.setOnClickListener(v -> onHeaderClick(holder.getAdapterPosition()));
                return holder;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < headerValues.size()) {
                ((HeaderViewHolder<HeaderValue>) holder).onBind(headerValues.get(position));
            } else {
                UserInfo userInfo = users.get(position - headerValues.size()).getUserInfo();
                ((ContactViewHolder) holder).bind(userInfo.portrait, UserInfoSetUtil.getName(userInfo));
            }
        }

        @Override
        public int getItemCount() {
            return headerValues.size() + users.size();
        }
    }
}
