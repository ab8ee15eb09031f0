package cn.brimetec.chat.kit.contact;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.brimetec.chat.kit.common.OperateResult;
import cn.wildfirechat.model.FriendRequest;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * Friends, friend requests and the blacklist of the user.
 */
public class ContactViewModel extends ViewModel {

    public String getFriendAlias(String userId) {
        return ChatManager.Instance().getFriendAlias(userId);
    }

    public boolean isFriend(String userId) {
        return ChatManager.Instance().isMyFriend(userId);
    }

    public boolean isBlacklisted(String userId) {
        return ChatManager.Instance().isBlackListed(userId);
    }

    public LiveData<OperateResult<Boolean>> deleteFriend(String userId) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().deleteFriend(userId, OperateResult.into(result));
        return result;
    }

    public LiveData<OperateResult<Boolean>> setBlacklist(String userId, boolean blacklisted) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().setBlackList(userId, blacklisted, OperateResult.into(result));
        return result;
    }

    public LiveData<OperateResult<Boolean>> setFriendAlias(String userId, String alias) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().setFriendAlias(userId, alias, OperateResult.into(result));
        return result;
    }

    public LiveData<OperateResult<Boolean>> invite(String userId, String reason) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().sendFriendRequest(userId, reason, OperateResult.into(result));
        return result;
    }

    public LiveData<OperateResult<Boolean>> acceptFriendRequest(String userId) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().acceptFriendRequest(userId, OperateResult.into(result));
        return result;
    }

    public LiveData<List<UserInfo>> getFriends() {
        MutableLiveData<List<UserInfo>> friends = new MutableLiveData<>();
        ChatManager.Instance().getMyFriendList(OperateResult.valueInto(friends));
        return friends;
    }

    public LiveData<List<FriendRequest>> getFriendRequests() {
        MutableLiveData<List<FriendRequest>> requests = new MutableLiveData<>();
        ChatManager.Instance().getFriendRequests(OperateResult.valueInto(requests));
        return requests;
    }
}
