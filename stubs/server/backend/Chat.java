/*
 * Stands in for the chat server that the chat SDK (cn.wildfirechat, its stand-in under stubs/java) talks to, which
 * can't be had: POST chat/<path> with a JSON body, the token of connect in the header X-Chat-Token, answers
 * {"code":0,"data":...} or {"code":N,"message":...} (2 no token, 3 not found, 4 wrong name or password,
 * 5 forbidden). Chat users are the app's users (Accounts): uid = ospnId, and a profile change writes the app user.
 * It keeps friends and requests, aliases, blacklists, groups ("G" ids, the owner is the first member), messages
 * and uploaded media (served back under chat/media/NAME), in memory, and the channels of backend/data.json.
 */
package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Chat {

    /** token -> uid */
    private static final Map<String, String> TOKENS = new HashMap<>();
    /** uid -> friend's uid -> alias ("" for none) */
    private static final Map<String, Map<String, String>> FRIENDS = new HashMap<>();
    /** uid -> requester's uid -> reason, pending */
    private static final Map<String, Map<String, String>> REQUESTS = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLIST = new HashMap<>();
    /** group id -> GroupInfo */
    private static final Map<String, JsonObject> GROUPS = new LinkedHashMap<>();
    private static final Map<String, Set<String>> MEMBERS = new HashMap<>();
    /** channel id -> ChannelInfo */
    private static final Map<String, JsonObject> CHANNELS = new HashMap<>();
    /** {messageId, group, from, to, line, content, serverTime}, oldest first */
    private static final List<JsonObject> MESSAGES = new ArrayList<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static long nextId;

    private Chat() {
    }

    private interface ChatHandler {
        Object handle(Req r, JsonObject body, String me) throws Exception;
    }

    static void reset() {
        for (Map<?, ?> m : new Map<?, ?>[]{TOKENS, FRIENDS, REQUESTS, BLACKLIST, GROUPS, MEMBERS, CHANNELS, FILES}) {
            m.clear();
        }
        for (JsonElement channel : Content.data.getAsJsonArray("channels")) {
            CHANNELS.put(str(channel.getAsJsonObject(), "channelId"), channel.getAsJsonObject());
        }
        MESSAGES.clear();
        nextId = 0;
    }

    static void routes() {
        route("POST chat/connect", false, r -> {
            JsonObject b = r.body();
            if (!Accounts.checkOspn(str(b, "userName"), str(b, "password"))) {
                throw new Fail(4, "用户名或密码错误");
            }
            String uid = str(Accounts.byOspnUsername(str(b, "userName")), "ospnId");
            String token = Accounts.random("0123456789abcdef", 32);
            TOKENS.put(token, uid);
            return ok(obj("userId", uid, "token", token));
        });
        chat("disconnect", (r, b, me) -> {
            TOKENS.remove(r.headers.getFirst("X-Chat-Token"));
            return null;
        });
        chat("user/get", (r, b, me) -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : arr(b, "userIds")) {
                if (Accounts.byOspnId(id.getAsString()) != null) {
                    out.add(user(me, id.getAsString()));
                }
            }
            return out;
        });
        chat("user/modify", (r, b, me) -> {
            JsonObject u = Accounts.byOspnId(me);
            for (JsonElement e : arr(b, "entries")) {
                String value = str(e.getAsJsonObject(), "value");
                if (value == null) {
                    continue;
                }
                switch (String.valueOf(str(e.getAsJsonObject(), "type"))) {
                    case "Modify_DisplayName":
                        u.addProperty("nickname", value);
                        break;
                    case "Modify_Portrait":
                        u.addProperty("avatarUrl", value);
                        break;
                    case "Modify_Gender":
                        if (value.equals("男") || value.equals("女")) {
                            u.addProperty("gender", value.equals("男") ? 0 : 1);
                        }
                        break;
                    case "Modify_Mobile":
                        JsonObject other = Accounts.byPhone(value);
                        if (!value.matches("1\\d{10}") || other != null && other != u) {
                            throw new Fail(5, "手机号无效或已被使用");
                        }
                        u.addProperty("phone", value);
                        u.addProperty("username", value);
                        break;
                    default:
                        // Modify_Extra: nothing reads it back
                }
            }
            u.addProperty("updateTime", now());
            return null;
        });
        chat("media/upload", (r, b, me) -> {
            String name = String.valueOf(r.headers.getFirst("X-File-Name"));
            String file = ++nextId + (name.matches(".*\\.\\w{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "");
            FILES.put(file, r.bytes);
            return obj("url", base + "chat/media/" + file);
        });
        route("GET chat/media/([^/]+)", false, r -> {
            String type = URLConnection.guessContentTypeFromName(r.g(1));
            if (!FILES.containsKey(r.g(1))) {
                throw new Fail(3, "文件不存在");
            }
            return new Raw(type == null ? "application/octet-stream" : type, FILES.get(r.g(1)));
        });

        chat("friend/list", (r, b, me) -> {
            JsonArray out = new JsonArray();
            for (String uid : friends(me).keySet()) {
                out.add(user(me, uid));
            }
            return out;
        });
        chat("friend/request", (r, b, me) -> {
            String uid = existing(str(b, "userId"));
            if (uid.equals(me)) {
                throw new Fail(5, "不能添加自己为好友");
            }
            if (requests(me).containsKey(uid)) {
                befriend(me, uid);
            } else if (!friends(me).containsKey(uid)) {
                requests(uid).put(me, str(b, "reason") == null ? "" : str(b, "reason"));
            }
            return null;
        });
        chat("friend/requests", (r, b, me) -> {
            JsonArray out = new JsonArray();
            requests(me).forEach((uid, reason) -> out.add(obj("target", uid, "reason", reason)));
            return out;
        });
        chat("friend/accept", (r, b, me) -> {
            if (requests(me).get(str(b, "userId")) == null) {
                throw new Fail(3, "好友请求不存在");
            }
            befriend(me, str(b, "userId"));
            return null;
        });
        chat("friend/delete", (r, b, me) -> {
            String uid = existing(str(b, "userId"));
            friends(me).remove(uid);
            friends(uid).remove(me);
            return null;
        });
        chat("friend/alias", (r, b, me) -> {
            if (!friends(me).containsKey(str(b, "userId"))) {
                throw new Fail(3, "不是好友");
            }
            friends(me).put(str(b, "userId"), str(b, "alias") == null ? "" : str(b, "alias"));
            return null;
        });
        chat("blacklist/list", (r, b, me) -> blacklist(me));
        chat("blacklist/set", (r, b, me) -> {
            String uid = existing(str(b, "userId"));
            if (Boolean.parseBoolean(str(b, "blacklisted"))) {
                blacklist(me).add(uid);
            } else {
                blacklist(me).remove(uid);
            }
            return null;
        });

        chat("group/create", (r, b, me) -> {
            String id = "G" + ++nextId;
            Set<String> members = new LinkedHashSet<>(Collections.singleton(me));
            members.addAll(users(arr(b, "members")));
            GROUPS.put(id, obj("target", id, "name", str(b, "name"), "portrait", str(b, "portrait") == null ? "" : str(b, "portrait")));
            MEMBERS.put(id, members);
            return obj("groupId", id);
        });
        chat("group/get", (r, b, me) -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : arr(b, "groupIds")) {
                if (GROUPS.containsKey(id.getAsString())) {
                    out.add(GROUPS.get(id.getAsString()));
                }
            }
            return out;
        });
        chat("group/members", (r, b, me) -> {
            JsonArray out = new JsonArray();
            for (String uid : members(str(b, "groupId"))) {
                out.add(obj("groupId", str(b, "groupId"), "memberId", uid));
            }
            return out;
        });
        chat("group/add", (r, b, me) -> {
            Set<String> members = members(str(b, "groupId"));
            List<String> added = users(arr(b, "members"));
            if (!members.contains(me) && !added.equals(Collections.singletonList(me))) {
                throw new Fail(5, "不是群成员");
            }
            members.addAll(added);
            return null;
        });
        chat("group/quit", (r, b, me) -> {
            members(str(b, "groupId")).remove(me);
            return null;
        });
        chat("group/list", (r, b, me) -> {
            JsonArray out = new JsonArray();
            GROUPS.forEach((id, group) -> {
                if (MEMBERS.get(id).contains(me)) {
                    out.add(group);
                }
            });
            return out;
        });
        chat("channel/get", (r, b, me) -> {
            if (!CHANNELS.containsKey(str(b, "channelId"))) {
                throw new Fail(3, "频道不存在");
            }
            return CHANNELS.get(str(b, "channelId"));
        });

        chat("message/send", (r, b, me) -> {
            JsonObject c = conversation(b);
            JsonElement content = el(b, "content");
            if (content == null || !content.isJsonObject() || el(content.getAsJsonObject(), "type") == null) {
                throw new Fail(5, "消息内容无效");
            }
            String target = str(c, "target");
            boolean group = str(c, "type").equals("Group");
            if (group && !members(target).contains(me)) {
                throw new Fail(5, "不是群成员");
            }
            if (!group && blacklist(existing(target)).contains(me)) {
                throw new Fail(5, "对方已将你拉黑");
            }
            long time = System.currentTimeMillis();
            MESSAGES.add(obj("messageId", ++nextId, "group", group, "from", me, "to", target, "line", c.get("line"),
                    "content", content, "serverTime", time));
            return obj("messageId", nextId, "serverTime", time);
        });
        chat("message/list", (r, b, me) -> {
            JsonObject c = conversation(b);
            long from = lng(b, "fromId") == null ? 0 : lng(b, "fromId");
            boolean before = Boolean.parseBoolean(str(b, "before"));
            int count = num(b, "count", 20) > 0 ? num(b, "count", 20) : 20;
            LinkedList<JsonObject> out = new LinkedList<>();
            for (int i = before ? MESSAGES.size() - 1 : 0; i >= 0 && i < MESSAGES.size() && out.size() < count; i += before ? -1 : 1) {
                JsonObject m = MESSAGES.get(i);
                long id = m.get("messageId").getAsLong();
                if ((before ? from == 0 || id < from : id > from) && c.equals(seen(m, me))) {
                    if (before) {
                        out.addFirst(message(m, c));
                    } else {
                        out.addLast(message(m, c));
                    }
                }
            }
            return out;
        });
        chat("conversation/list", (r, b, me) -> {
            Set<JsonObject> done = new HashSet<>();
            JsonArray out = new JsonArray();
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                JsonObject c = seen(MESSAGES.get(i), me);
                if (c != null && done.add(c)) {
                    out.add(obj("conversation", c, "lastMessage", message(MESSAGES.get(i), c)));
                }
            }
            return out;
        });
    }

    /** A route of POST chat/path for a connected user, answered in the chat envelope. */
    private static void chat(String path, ChatHandler handler) {
        route("POST chat/" + path, false, r -> {
            String me = TOKENS.get(String.valueOf(r.headers.getFirst("X-Chat-Token")));
            if (me == null || Accounts.byOspnId(me) == null) {
                throw new Fail(2, "未连接");
            }
            return ok(handler.handle(r, path.equals("media/upload") ? null : r.body(), me));
        });
    }

    private static Raw ok(Object data) {
        return new Raw("application/json;charset=utf-8", GSON.toJson(obj("code", 0, "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    /** UserInfo of an app user as me sees it. */
    private static JsonObject user(String me, String uid) {
        JsonObject u = Accounts.byOspnId(uid);
        JsonObject v = obj("uid", uid, "name", str(u, "ospnUsername"), "displayName", str(u, "nickname"), "portrait", str(u, "avatarUrl"));
        String alias = friends(me).get(uid);
        if (alias != null && !alias.isEmpty()) {
            v.addProperty("friendAlias", alias);
        }
        return v;
    }

    private static String existing(String uid) {
        if (uid == null || Accounts.byOspnId(uid) == null) {
            throw new Fail(3, "用户不存在");
        }
        return uid;
    }

    private static List<String> users(JsonArray ids) {
        List<String> list = new ArrayList<>();
        for (JsonElement id : ids) {
            list.add(existing(id.getAsString()));
        }
        return list;
    }

    private static Map<String, String> friends(String uid) {
        return FRIENDS.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private static Map<String, String> requests(String uid) {
        return REQUESTS.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private static Set<String> blacklist(String uid) {
        return BLACKLIST.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static void befriend(String a, String b) {
        friends(a).putIfAbsent(b, "");
        friends(b).putIfAbsent(a, "");
        requests(a).remove(b);
        requests(b).remove(a);
    }

    private static Set<String> members(String groupId) {
        Set<String> members = groupId == null ? null : MEMBERS.get(groupId);
        if (members == null) {
            throw new Fail(3, "群组不存在");
        }
        return members;
    }

    /** The body's conversation as {type, target, line}. */
    private static JsonObject conversation(JsonObject b) {
        JsonElement c = el(b, "conversation");
        String type = c != null && c.isJsonObject() ? str(c.getAsJsonObject(), "type") : null;
        if (!"Single".equals(type) && !"Group".equals(type) || str(c.getAsJsonObject(), "target") == null) {
            throw new Fail(5, "会话无效");
        }
        return obj("type", type, "target", str(c.getAsJsonObject(), "target"), "line", num(c.getAsJsonObject(), "line", 0));
    }

    /** The conversation of a stored message as me sees it, or null when me is not in it. */
    private static JsonObject seen(JsonObject m, String me) {
        boolean group = m.get("group").getAsBoolean();
        String from = str(m, "from");
        String to = str(m, "to");
        if (group ? !MEMBERS.get(to).contains(me) : !me.equals(from) && !me.equals(to)) {
            return null;
        }
        return obj("type", group ? "Group" : "Single", "target", group || me.equals(from) ? to : from, "line", m.get("line"));
    }

    private static JsonObject message(JsonObject m, JsonObject c) {
        return obj("messageId", m.get("messageId"), "conversation", c, "sender", m.get("from"),
                "content", m.get("content"), "serverTime", m.get("serverTime"));
    }
}
