// Stand-in for the chat SDK's PushService (cn.wildfirechat.push): push is a service that can't be had here, so
// init registers nothing; messages are fetched from the chat server while a chat screen shows.
package cn.wildfirechat.push;

import android.app.Application;

public class PushService {

    public static void init(Application application, String applicationId) {
    }
}
