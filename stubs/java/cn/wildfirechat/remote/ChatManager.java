// Stand-in for the chat SDK's ChatManager (cn.wildfirechat.remote), the client of the chat server. It talks JSON
// over HTTP to the chat server at the host given to init: POST http://<host>/chat/<path>, the token that connect
// got in the header X-Chat-Token, answers {"code":0,"data":...} (another code is the error code the callbacks
// get; -1 means the server was not reached). Network work runs on one background thread and callbacks run on the
// main thread; the reads that answer at once wait for that thread when the server must be asked.
package cn.wildfirechat.remote;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.MessageDirection;
import cn.wildfirechat.message.MessageStatus;
import cn.wildfirechat.message.ShareMessageContent;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.FriendRequest;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.UserInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatManager {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Type USERS = new TypeToken<List<UserInfo>>() {}.getType();
    private static final Type GROUPS = new TypeToken<List<GroupInfo>>() {}.getType();
    private static final Type MEMBERS = new TypeToken<List<GroupMember>>() {}.getType();
    private static final Type REQUESTS = new TypeToken<List<FriendRequest>>() {}.getType();
    private static final Type STRINGS = new TypeToken<List<String>>() {}.getType();
    // the "type" of a content on the wire is its place in this list, from 1
    private static final List<Class<? extends MessageContent>> CONTENT_TYPES = Arrays.asList(
            TextMessageContent.class, LocationMessageContent.class, StickerMessageContent.class, ShareMessageContent.class);

    private static ChatManager instance;

    private final String baseUrl;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        worker = new Thread(runnable, "chat-client");
        worker.setDaemon(true);
        return worker;
    });
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, GroupInfo> groups = new ConcurrentHashMap<>();
    private final List<OnUserInfoUpdateListener> userInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private volatile String userId;
    private volatile String token;

    private ChatManager(String host) {
        baseUrl = (host.startsWith("http") ? host : "http://" + host).replaceAll("/+$", "") + "/chat/";
    }

    public static void init(Application application, String host) {
        if (instance != null) {
            instance.executor.shutdown();
        }
        instance = new ChatManager(host);
    }

    public static ChatManager Instance() {
        if (instance == null) {
            throw new IllegalStateException("ChatManager.init has not run");
        }
        return instance;
    }

    // blocks until the server answers
    public boolean connect(String userName, String password) {
        try {
            JsonObject data = sync(() -> post("connect", body("userName", userName, "password", password))).getAsJsonObject();
            users.clear();
            groups.clear();
            token = data.get("token").getAsString();
            userId = data.get("userId").getAsString();
            return true;
        } catch (ChatException e) {
            return false;
        }
    }

    public void disconnect(boolean disablePush, boolean clearSession) {
        userId = null;
        executor.execute(() -> {
            try {
                post("disconnect", new JsonObject());
            } catch (ChatException ignored) {
            }
            token = null;
            if (clearSession) {
                users.clear();
                groups.clear();
            }
        });
    }

    public String getUserId() {
        return userId;
    }

    public void addOnUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoUpdateListeners.add(listener);
    }

    public void removeOnUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoUpdateListeners.remove(listener);
    }

    // the cached user, else the one the server knows (null when none); refresh fetches it anew for the listeners
    public UserInfo getUserInfo(String userId, boolean refresh) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserInfo userInfo = users.get(userId);
        if (userInfo == null) {
            try {
                sync(() -> fetchUsers(Collections.singletonList(userId), false));
            } catch (ChatException e) {
                return null;
            }
            return users.get(userId);
        }
        if (refresh) {
            run(() -> fetchUsers(Collections.singletonList(userId), true), null);
        }
        return userInfo;
    }

    public void modifyMyInfo(List<ModifyMyInfoEntry> entries, GeneralCallback callback) {
        run(() -> {
            post("user/modify", body("entries", entries));
            return fetchUsers(Collections.singletonList(userId), true);
        }, callback);
    }

    // stores the file on the chat server; the result is its URL
    public void uploadMedia(String localPath, ResultCallback<String> callback) {
        File file = new File(localPath);
        async(() -> call(new Request.Builder().url(baseUrl + "media/upload").header("X-File-Name", file.getName())
                .post(RequestBody.create(file, MediaType.get("application/octet-stream"))))
                .getAsJsonObject().get("url").getAsString(), callback);
    }

    public void getMyFriendList(ResultCallback<List<UserInfo>> callback) {
        async(this::friends, callback);
    }

    public boolean isMyFriend(String userId) {
        return friend(userId) != null;
    }

    public String getFriendAlias(String userId) {
        UserInfo friend = friend(userId);
        return friend == null ? null : friend.friendAlias;
    }

    public void setFriendAlias(String userId, String alias, GeneralCallback callback) {
        run(() -> post("friend/alias", body("userId", userId, "alias", alias)), callback);
    }

    public void deleteFriend(String userId, GeneralCallback callback) {
        run(() -> post("friend/delete", body("userId", userId)), callback);
    }

    public boolean isBlackListed(String userId) {
        try {
            List<String> blacklist = gson.fromJson(sync(() -> post("blacklist/list", new JsonObject())), STRINGS);
            return blacklist.contains(userId);
        } catch (ChatException e) {
            return false;
        }
    }

    public void setBlackList(String userId, boolean isBlacklisted, GeneralCallback callback) {
        run(() -> post("blacklist/set", body("userId", userId, "blacklisted", isBlacklisted)), callback);
    }

    public void sendFriendRequest(String userId, String reason, GeneralCallback callback) {
        run(() -> post("friend/request", body("userId", userId, "reason", reason)), callback);
    }

    // the requests others sent to the user that wait for an answer
    public void getFriendRequests(ResultCallback<List<FriendRequest>> callback) {
        async(() -> {
            List<FriendRequest> requests = gson.fromJson(post("friend/requests", new JsonObject()), REQUESTS);
            Set<String> senders = new HashSet<>();
            for (FriendRequest request : requests) {
                senders.add(request.target);
            }
            cacheUsers(senders);
            return requests;
        }, callback);
    }

    public void acceptFriendRequest(String userId, GeneralCallback callback) {
        run(() -> post("friend/accept", body("userId", userId)), callback);
    }

    // the result is the new group's id; the user is its owner and a member
    public void createGroup(String name, String portrait, List<String> members, ResultCallback<String> callback) {
        async(() -> post("group/create", body("name", name, "portrait", portrait, "members", members))
                .getAsJsonObject().get("groupId").getAsString(), callback);
    }

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        if (refresh || !groups.containsKey(groupId)) {
            try {
                sync(() -> fetchGroups(Collections.singletonList(groupId)));
            } catch (ChatException ignored) {
            }
        }
        return groups.get(groupId);
    }

    public GroupMember getGroupMember(String groupId, String memberId) {
        try {
            List<GroupMember> members = gson.fromJson(sync(() -> post("group/members", body("groupId", groupId))), MEMBERS);
            for (GroupMember member : members) {
                if (member.memberId.equals(memberId)) {
                    return member;
                }
            }
        } catch (ChatException ignored) {
        }
        return null;
    }

    // a member adds others; anyone may add himself (joining)
    public void addGroupMembers(String groupId, List<String> memberIds, GeneralCallback callback) {
        run(() -> post("group/add", body("groupId", groupId, "members", memberIds)), callback);
    }

    public void quitGroup(String groupId, GeneralCallback callback) {
        run(() -> post("group/quit", body("groupId", groupId)), callback);
    }

    public void getMyGroups(ResultCallback<List<GroupInfo>> callback) {
        async(() -> {
            List<GroupInfo> list = gson.fromJson(post("group/list", new JsonObject()), GROUPS);
            for (GroupInfo group : list) {
                groups.put(group.target, group);
            }
            return list;
        }, callback);
    }

    public void getChannelInfo(String channelId, ResultCallback<ChannelInfo> callback) {
        async(() -> gson.fromJson(post("channel/get", body("channelId", channelId)), ChannelInfo.class), callback);
    }

    // the message comes back at once with the status Sending, which the callback's outcome changes
    public Message sendMessage(Conversation conversation, MessageContent content, SendMessageCallback callback) {
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        message.sender = userId;
        message.direction = MessageDirection.Send;
        message.status = MessageStatus.Sending;
        message.serverTime = System.currentTimeMillis();
        if (callback != null) {
            mainHandler.post(() -> callback.onPrepare(0, message.serverTime));
        }
        async(() -> post("message/send", body("conversation", conversation, "content", encode(content))).getAsJsonObject(),
                new ResultCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        message.messageId = result.get("messageId").getAsLong();
                        message.serverTime = result.get("serverTime").getAsLong();
                        message.status = MessageStatus.Sent;
                        if (callback != null) {
                            callback.onSuccess(message.messageId, message.serverTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        message.status = MessageStatus.Send_Failure;
                        if (callback != null) {
                            callback.onFail(errorCode);
                        }
                    }
                });
        return message;
    }

    // up to count messages before (or after) the message fromId (0: the newest), oldest first
    public void getMessages(Conversation conversation, long fromId, boolean before, int count, ResultCallback<List<Message>> callback) {
        async(() -> {
            List<Message> messages = new ArrayList<>();
            Set<String> senders = new HashSet<>();
            for (JsonElement element : post("message/list", body("conversation", conversation, "fromId", fromId, "before", before, "count", count)).getAsJsonArray()) {
                Message message = decode(element.getAsJsonObject());
                if (message != null) {
                    messages.add(message);
                    senders.add(message.sender);
                }
            }
            cacheUsers(senders);
            return messages;
        }, callback);
    }

    // the user's conversations, the latest first
    public void getConversationList(ResultCallback<List<ConversationInfo>> callback) {
        async(() -> {
            List<ConversationInfo> list = new ArrayList<>();
            Set<String> userIds = new HashSet<>();
            Set<String> groupIds = new HashSet<>();
            for (JsonElement element : post("conversation/list", new JsonObject()).getAsJsonArray()) {
                ConversationInfo info = new ConversationInfo();
                info.conversation = gson.fromJson(element.getAsJsonObject().get("conversation"), Conversation.class);
                info.lastMessage = decode(element.getAsJsonObject().getAsJsonObject("lastMessage"));
                info.timestamp = info.lastMessage == null ? 0 : info.lastMessage.serverTime;
                list.add(info);
                (info.conversation.type == Conversation.ConversationType.Single ? userIds : groupIds).add(info.conversation.target);
            }
            cacheUsers(userIds);
            groupIds.removeAll(groups.keySet());
            if (!groupIds.isEmpty()) {
                fetchGroups(groupIds);
            }
            return list;
        }, callback);
    }

    private List<UserInfo> fetchUsers(Collection<String> userIds, boolean notify) throws ChatException {
        List<UserInfo> list = gson.fromJson(post("user/get", body("userIds", userIds)), USERS);
        for (UserInfo userInfo : list) {
            users.put(userInfo.uid, userInfo);
        }
        if (notify && !list.isEmpty()) {
            mainHandler.post(() -> {
                for (OnUserInfoUpdateListener listener : userInfoUpdateListeners) {
                    listener.onUserInfoUpdate(list);
                }
            });
        }
        return list;
    }

    // fetches the users the cache lacks, so that the screens find them at once
    private void cacheUsers(Set<String> userIds) throws ChatException {
        userIds.remove(null);
        userIds.removeAll(users.keySet());
        if (!userIds.isEmpty()) {
            fetchUsers(userIds, false);
        }
    }

    private List<GroupInfo> fetchGroups(Collection<String> groupIds) throws ChatException {
        List<GroupInfo> list = gson.fromJson(post("group/get", body("groupIds", groupIds)), GROUPS);
        for (GroupInfo group : list) {
            groups.put(group.target, group);
        }
        return list;
    }

    private List<UserInfo> friends() throws ChatException {
        List<UserInfo> list = gson.fromJson(post("friend/list", new JsonObject()), USERS);
        for (UserInfo userInfo : list) {
            users.put(userInfo.uid, userInfo);
        }
        return list;
    }

    private UserInfo friend(String userId) {
        try {
            for (UserInfo friend : sync(this::friends)) {
                if (friend.uid.equals(userId)) {
                    return friend;
                }
            }
        } catch (ChatException ignored) {
        }
        return null;
    }

    private JsonObject encode(MessageContent content) {
        JsonObject json = gson.toJsonTree(content).getAsJsonObject();
        json.addProperty("type", CONTENT_TYPES.indexOf(content.getClass()) + 1);
        return json;
    }

    // null for a content type this client does not know
    private Message decode(JsonObject json) {
        if (json == null) {
            return null;
        }
        JsonObject content = json.getAsJsonObject("content");
        int type = content.get("type").getAsInt();
        if (type < 1 || type > CONTENT_TYPES.size()) {
            return null;
        }
        Message message = new Message();
        message.messageId = json.get("messageId").getAsLong();
        message.conversation = gson.fromJson(json.get("conversation"), Conversation.class);
        message.sender = json.get("sender").getAsString();
        message.content = gson.fromJson(content, CONTENT_TYPES.get(type - 1));
        message.direction = message.sender.equals(userId) ? MessageDirection.Send : MessageDirection.Receive;
        message.status = MessageStatus.Sent;
        message.serverTime = json.get("serverTime").getAsLong();
        return message;
    }

    private JsonObject body(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return json;
    }

    private JsonElement post(String path, JsonObject body) throws ChatException {
        return call(new Request.Builder().url(baseUrl + path).post(RequestBody.create(body.toString(), JSON)));
    }

    private JsonElement call(Request.Builder request) throws ChatException {
        if (token != null) {
            request.header("X-Chat-Token", token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            int code = reply.get("code").getAsInt();
            if (code != 0) {
                throw new ChatException(code);
            }
            return reply.get("data");
        } catch (IOException | RuntimeException e) {
            throw new ChatException(-1);
        }
    }

    private interface Work<T> {
        T run() throws ChatException;
    }

    private <T> void async(Work<? extends T> work, ResultCallback<T> callback) {
        executor.execute(() -> {
            try {
                T result = work.run();
                if (callback != null) {
                    mainHandler.post(() -> callback.onSuccess(result));
                }
            } catch (ChatException e) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onFail(e.code));
                }
            }
        });
    }

    private void run(Work<?> work, GeneralCallback callback) {
        async(work, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode);
                }
            }
        });
    }

    // runs work on the background thread and waits for it
    private <T> T sync(Work<T> work) throws ChatException {
        if (Thread.currentThread() == worker) {
            return work.run();
        }
        try {
            return executor.submit((Callable<T>) work::run).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof ChatException ? (ChatException) e.getCause() : new ChatException(-1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ChatException(-1);
        }
    }

    private static class ChatException extends Exception {
        final int code;

        ChatException(int code) {
            this.code = code;
        }
    }
}
