package cn.brimetec.chat.kit;

import android.app.Application;

import cn.wildfirechat.remote.ChatManager;

/**
 * Entry of the chat kit: starts the chat client on the chat server's host and keeps the app's service provider.
 */
public class WfcUIKit {

    private static WfcUIKit wfcUIKit;

    private AppServiceProvider appServiceProvider;

    public static synchronized WfcUIKit getWfcUIKit() {
        if (wfcUIKit == null) {
            wfcUIKit = new WfcUIKit();
        }
        return wfcUIKit;
    }

    /**
     * @param host the chat server, as host or host:port
     */
    public void init(Application application, String host) {
        ChatManager.init(application, host);
        ChatManagerHolder.gChatManager = ChatManager.Instance();
    }

    public void setAppServiceProvider(AppServiceProvider appServiceProvider) {
        this.appServiceProvider = appServiceProvider;
    }
}
