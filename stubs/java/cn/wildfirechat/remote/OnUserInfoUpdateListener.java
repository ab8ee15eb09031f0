// Stand-in for the chat SDK's OnUserInfoUpdateListener (cn.wildfirechat.remote): users whose info was fetched anew.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.UserInfo;

public interface OnUserInfoUpdateListener {
    void onUserInfoUpdate(List<UserInfo> userInfos);
}
