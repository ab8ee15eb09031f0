/*
 * Clears the logged-in session on logout. In order, it disconnects the chat connection if a chat
 * manager exists, drops stored HTTP cookies, wipes the cached user info preferences and
 * unregisters push.
 */
package com.galbevex.android.common.util;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;

import com.blankj.utilcode.util.SPUtils;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.jpush.JPushUtil;

/**
 * 退出登录相关配置清除
 */

public class LoginUtil {

    /**
     * 退出清除数据
     */
    public static void exitLoginConfig() {
        //IM连接断开
        if (ChatManagerHolder.gChatManager != null) {
            ChatManagerHolder.gChatManager.disconnect(true, false);
        }
        //清除OkHttp缓存的cookie
        OKHttpHelper.clearCookies();
        //清除本地保存的用户信息
        SPUtils.getInstance(BaseConstant.LocalData.KEY_USER_INFO_CACHE).clear();
        //解绑推送
        JPushUtil.unRegistJpush();
    }
}
