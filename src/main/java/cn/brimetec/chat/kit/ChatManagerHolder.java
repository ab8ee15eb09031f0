package cn.brimetec.chat.kit;

import cn.wildfirechat.remote.ChatManager;

/**
 * The chat client that {@link WfcUIKit#init} started; null before that.
 */
public class ChatManagerHolder {
    public static ChatManager gChatManager;
}
