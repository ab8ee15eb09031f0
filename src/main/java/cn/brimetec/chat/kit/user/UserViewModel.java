package cn.brimetec.chat.kit.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import cn.brimetec.chat.kit.common.OperateResult;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;
import cn.wildfirechat.remote.ResultCallback;

public class UserViewModel extends ViewModel implements OnUserInfoUpdateListener {

    private final MutableLiveData<List<UserInfo>> userInfoLiveData = new MutableLiveData<>();

    public UserViewModel() {
        ChatManager.Instance().addOnUserInfoUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeOnUserInfoUpdateListener(this);
    }

    /**
     * The users whose info was fetched anew.
     */
    public LiveData<List<UserInfo>> userInfoLiveData() {
        return userInfoLiveData;
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> userInfos) {
        userInfoLiveData.setValue(userInfos);
    }

    /**
     * Null when the chat server knows no such user; refresh fetches it anew for {@link #userInfoLiveData()}.
     */
    public UserInfo getUserInfo(String userId, boolean refresh) {
        return ChatManager.Instance().getUserInfo(userId, refresh);
    }

    public String getUserId() {
        return ChatManager.Instance().getUserId();
    }

    public String getUserDisplayName(UserInfo userInfo) {
        return userInfo == null ? "" : UserInfoSetUtil.getDisplayName(userInfo);
    }

    /**
     * Uploads the picture and makes it the user's portrait.
     */
    public LiveData<OperateResult<Boolean>> updateUserPortrait(String localPath) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().uploadMedia(localPath, new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                ChatManager.Instance().modifyMyInfo(Collections.singletonList(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Portrait, url)),
                        OperateResult.into(result));
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(new OperateResult<>(false, errorCode));
            }
        });
        return result;
    }
}
