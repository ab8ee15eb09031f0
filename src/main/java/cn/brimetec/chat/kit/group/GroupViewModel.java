package cn.brimetec.chat.kit.group;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.common.OperateResult;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.ResultCallback;

public class GroupViewModel extends ViewModel {

    /**
     * Creates a group of the user and the checked users; the result is the group's id. notifyMsg, when given, is
     * sent to the new group on each of the lines.
     */
    public LiveData<OperateResult<String>> createGroup(Context context, List<UIUserInfo> checkedUsers, String groupName,
                                                       MessageContent notifyMsg, List<Integer> lines) {
        MutableLiveData<OperateResult<String>> result = new MutableLiveData<>();
        List<String> memberIds = new ArrayList<>();
        for (UIUserInfo user : checkedUsers) {
            memberIds.add(user.getUserInfo().uid);
        }
        String name = TextUtils.isEmpty(groupName) ? context.getString(R.string.chat_group_default_name) : groupName;
        ChatManager.Instance().createGroup(name, null, memberIds, new ResultCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                sendToGroup(groupId, lines, notifyMsg);
                result.setValue(new OperateResult<>(groupId, 0));
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(new OperateResult<>(null, errorCode));
            }
        });
        return result;
    }

    public boolean isGroupMember(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMember(groupId, memberId) != null;
    }

    /**
     * Adds the user to the group.
     */
    public LiveData<Boolean> joinGroup(Context context, String groupId) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().addGroupMembers(groupId, Collections.singletonList(ChatManager.Instance().getUserId()), booleanInto(result));
        return result;
    }

    /**
     * notifyMsg, when given, is sent to the group on each of the lines before the user leaves.
     */
    public LiveData<Boolean> quitGroup(String groupId, List<Integer> lines, MessageContent notifyMsg) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        sendToGroup(groupId, lines, notifyMsg);
        ChatManager.Instance().quitGroup(groupId, booleanInto(result));
        return result;
    }

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        return ChatManager.Instance().getGroupInfo(groupId, refresh);
    }

    public LiveData<List<GroupInfo>> getMyGroups() {
        MutableLiveData<List<GroupInfo>> groups = new MutableLiveData<>();
        ChatManager.Instance().getMyGroups(OperateResult.valueInto(groups));
        return groups;
    }

    private static void sendToGroup(String groupId, List<Integer> lines, MessageContent notifyMsg) {
        if (notifyMsg != null) {
            for (int line : lines) {
                ChatManager.Instance().sendMessage(new Conversation(Conversation.ConversationType.Group, groupId, line), notifyMsg, null);
            }
        }
    }

    private static GeneralCallback booleanInto(MutableLiveData<Boolean> result) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.setValue(true);
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(false);
            }
        };
    }
}
