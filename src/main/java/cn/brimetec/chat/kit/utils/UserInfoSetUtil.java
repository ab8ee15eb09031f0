package cn.brimetec.chat.kit.utils;

import android.text.TextUtils;
import android.widget.TextView;

import cn.brimetec.chat.kit.R;
import cn.wildfirechat.model.UserInfo;

public class UserInfoSetUtil {

    /**
     * Shows the alias the user gave, else the display name, marked when it is the user himself.
     */
    public static void setUserNameToTextView(TextView textView, String friendAlias, String displayName, boolean isSelf) {
        String name = TextUtils.isEmpty(friendAlias) ? displayName : friendAlias;
        textView.setText(isSelf ? textView.getContext().getString(R.string.chat_self_name, name) : name);
    }

    /**
     * The name the lists show for a user: the alias, else the display name, the account name or the id.
     */
    public static String getName(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        return !TextUtils.isEmpty(userInfo.friendAlias) ? userInfo.friendAlias : getDisplayName(userInfo);
    }

    /**
     * The display name, else the account name or the id.
     */
    public static String getDisplayName(UserInfo userInfo) {
        return !TextUtils.isEmpty(userInfo.displayName) ? userInfo.displayName
                : !TextUtils.isEmpty(userInfo.name) ? userInfo.name : userInfo.uid;
    }
}
