package cn.brimetec.chat.kit;

/**
 * The app's own server as the chat kit sees it; the app hands one to {@link WfcUIKit#setAppServiceProvider}.
 */
public interface AppServiceProvider {
}
