/*
 * Stands in for the content side of the app's REST server: news, activities, finders, assistance objects,
 * clubs and sponsors, and what hangs on them (comments, certifications, registrations, sign-ins, likes, titbits,
 * records, dynamics, applications, members, hand-overs, face comparisons), with the personal lists (points,
 * issues, system messages, recharges), categories and the region tree of backend/data.json. Items are the posted
 * JSON bodies, stored under ids from one counter with their owner and times; answers add what the app's list and
 * detail models read (owner nickname and avatar, names of region and category, cover, counts, nested pages).
 * Payment is a billing service: orders are made and stay unpaid.
 */
package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Content {

    static final Map<String, Map<Long, JsonObject>> TABLES = new HashMap<>();
    private static final Map<Long, JsonObject> REGIONS = new HashMap<>();
    /** kind -> keyword field, cover media list, categories, list fields never null */
    private static final Map<String, String[]> KINDS = new HashMap<>();
    private static final String MAIN = "(news|activity|finder|assistance|club)";
    private static final String[] MANUAL = {"isManualCancel", "isManualEndRegistration", "isManualEndActivity", "isManualOpenRegistration"};
    private static final int FREE_COMPARISONS = 3;
    static JsonObject data;
    private static long nextId;

    static {
        KINDS.put("news", new String[]{"title", "mediaList", "news", "mediaList"});
        KINDS.put("activity", new String[]{"title", "mediaList", "activity", "mediaList,locationList,fileList"});
        KINDS.put("finder", new String[]{"title", "mainMediaList", null, "mainMediaList,assistMediaList,certificationMediaList"});
        KINDS.put("assistance", new String[]{"realname", "avatarMediaList", "assistance", "avatarMediaList,imagesMediaList,customList"});
        KINDS.put("club", new String[]{"name", "logoMediaList", null, "logoMediaList,officialCredentialsMediaList"});
    }

    private Content() {
    }

    static void reset() throws IOException {
        TABLES.clear();
        REGIONS.clear();
        nextId = 0;
        try (InputStream in = Content.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("backend/data.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        index(data.getAsJsonObject("region"), null);
        for (JsonElement sponsor : data.getAsJsonArray("sponsors")) {
            insert("sponsor", sponsor.getAsJsonObject().deepCopy(), null).addProperty("status", 1);
        }
    }

    // ---------------------------------------------------------------- the store

    static long newId() {
        return ++nextId;
    }

    static Map<Long, JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    static JsonObject insert(String table, JsonObject o, Long owner) {
        long id = newId();
        o.addProperty("id", id);
        if (owner != null) {
            o.addProperty("createBy", owner);
        }
        o.addProperty("createTime", now());
        o.addProperty("updateTime", now());
        table(table).put(id, o);
        return o;
    }

    /** Rows of a table, newest first, that pass the test. */
    static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(table).values().stream().filter(test).collect(Collectors.toList());
        Collections.reverse(rows);
        return rows;
    }

    static JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = where(table, test);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static int count(String table, String key, Object value) {
        return where(table, o -> same(o, key, value)).size();
    }

    static JsonObject find(String table, Long id) {
        JsonObject o = id == null ? null : table(table).get(id);
        if (o == null) {
            throw new Fail(404, "数据不存在或已删除");
        }
        return o;
    }

    /** An item that the user owns (created, or was handed over). */
    static JsonObject own(String table, Long id, Long me) {
        JsonObject o = find(table, id);
        if (!same(o, "createBy", me)) {
            throw new Fail(403, "无权操作");
        }
        return o;
    }

    /** Gives an id to every object in the item's lists that has none (media, locations, files, custom fields). */
    private static void ids(JsonObject o) {
        for (Map.Entry<String, JsonElement> kv : o.entrySet()) {
            if (kv.getValue().isJsonArray()) {
                for (JsonElement e : kv.getValue().getAsJsonArray()) {
                    if (e.isJsonObject() && num(e.getAsJsonObject(), "id", 0) == 0) {
                        e.getAsJsonObject().addProperty("id", newId());
                    }
                }
            }
        }
    }

    static int points(Long user) {
        return where("integral", o -> same(o, "userId", user)).stream().mapToInt(o -> num(o, "integralMeasure", 0)).sum();
    }

    static void points(Long user, String rule, int measure) {
        insert("integral", obj("userId", user, "ruleName", rule, "integralMeasure", measure), null);
    }

    static void message(Long user, String text) {
        insert("message", obj("userId", user, "messageContent", text, "isSee", 0), null);
    }

    static void issue(Long user, String type, String title, String content, Object params, Long sender, Long relative) {
        insert("issue", obj("userId", user, "issueType", type, "title", title, "content", content,
                "params", params == null ? null : params.toString(), "issueSendUserId", sender,
                "issueRelativeId", relative, "isHandled", 0), null);
    }

    // ---------------------------------------------------------------- regions and categories

    private static void index(JsonObject node, Long parent) {
        node.add("parentId", parent == null ? nul() : GSON.toJsonTree(parent));
        REGIONS.put(lng(node, "id"), node);
        for (JsonElement child : arr(node, "children")) {
            index(child.getAsJsonObject(), lng(node, "id"));
        }
    }

    /** "中国,广东省,深圳市,南山区" */
    static String regionNames(Long id) {
        List<String> names = new ArrayList<>();
        for (JsonObject n = id == null ? null : REGIONS.get(id); n != null; n = REGIONS.get(lng(n, "parentId"))) {
            names.add(0, str(n, "name"));
        }
        return String.join(",", names);
    }

    private static boolean inRegion(Long region, long area) {
        for (JsonObject n = region == null ? null : REGIONS.get(region); n != null; n = REGIONS.get(lng(n, "parentId"))) {
            if (same(n, "id", area)) {
                return true;
            }
        }
        return false;
    }

    private static String categoryName(String kind, Long id) {
        for (JsonElement c : data.getAsJsonObject("categories").getAsJsonArray(kind)) {
            if (same(c.getAsJsonObject(), "id", id)) {
                return str(c.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- views

    /** The item as the app's list and detail models read it. */
    static JsonObject view(String table, JsonObject o) {
        JsonObject v = o.deepCopy();
        String[] kind = KINDS.get(table);
        for (String key : new ArrayList<>(v.keySet())) {
            if (key.equals("createBy")) {
                person(v, "createBy", lng(v, key));
                person(v, "createByUser", lng(v, key));
            } else if (key.endsWith("UserId")) {
                person(v, key.substring(0, key.length() - 2), lng(v, key));
            } else if (key.equals("regionId") || key.endsWith("RegionId")) {
                v.addProperty(key.substring(0, key.length() - 2) + "Names", regionNames(lng(v, key)));
            }
        }
        for (JsonElement location : arr(v, "locationList")) {
            location.getAsJsonObject().addProperty("regionNames", regionNames(lng(location.getAsJsonObject(), "regionId")));
        }
        if (kind != null || table.equals("activity/feature") || table.startsWith("assistance/")) {
            cover(table, v);
        }
        if (kind != null) {
            for (String list : kind[3].split(",")) {
                if (el(v, list) == null) {
                    v.add(list, new JsonArray());
                }
            }
            for (String names : table.equals("finder") ? new String[]{"lostRegionNames", "birthPlaceRegionNames"} : new String[]{"regionNames"}) {
                if (str(v, names) == null) {
                    v.addProperty(names, "");
                }
            }
            if (kind[2] != null) {
                v.addProperty("categoryName", categoryName(kind[2], lng(v, "categoryId")));
            }
            if (!table.equals("club") && !table.equals("assistance")) {
                v.addProperty("shareUrl", base + "share/" + table + "/" + lng(v, "id"));
            }
        }
        Long id = lng(v, "id");
        switch (table) {
            case "news":
                v.addProperty("readCount", num(v, "readCount", 0));
                v.addProperty("commentCount", where("news/comment", x -> same(x, "newsId", id) && str(x, "parentId") == null).size());
                v.add("certificationList", page(where("news/certification", x -> same(x, "newsId", id)), obj("pageSize", 10),
                        x -> view("news/certification", x)));
                break;
            case "activity":
                activity(v, id);
                break;
            case "assistance":
                v.add("userId", el(v, "createBy"));
                v.addProperty("hide", el(v, "hide") != null && v.get("hide").getAsBoolean());
                break;
            case "club":
                List<JsonObject> members = where("club/member", x -> same(x, "clubId", id) && num(x, "status", 0) == 1);
                v.addProperty("memberCount", members.size());
                v.add("memberList", page(members, obj("pageSize", 10), x -> view("club/member", x)));
                break;
            case "activity/assistance":
                return served(find("assistance", lng(v, "assistanceId")), v);
            case "news/comment":
            case "activity/comment":
            case "activity/feature":
            case "assistance/dynamic":
            case "assistance/recard":
                for (String text : new String[]{"title", "content", "mediaUrl"}) {
                    if (str(v, text) == null) {
                        v.addProperty(text, "");
                    }
                }
                if (el(v, "mediaList") == null) {
                    v.add("mediaList", new JsonArray());
                }
                break;
            default:
                break;
        }
        return v;
    }

    /** The secret data of an assistance object go only to its manager and to users whose application was approved. */
    private static JsonObject secret(JsonObject v, Long me) {
        if (same(v, "createBy", me) || first("assistance/apply", x -> same(x, "assistanceId", lng(v, "id"))
                && same(x, "applyUserId", me) && num(x, "status", 0) == 1) != null) {
            return v;
        }
        JsonArray open = new JsonArray();
        for (JsonElement c : arr(v, "customList")) {
            if (num(c.getAsJsonObject(), "isSecret", 0) != 1) {
                open.add(c);
            }
        }
        v.add("customList", open);
        v.add("imagesMediaList", new JsonArray());
        v.remove("idCardNo");
        v.remove("locationDesc");
        return v;
    }

    private static void person(JsonObject v, String prefix, Long user) {
        JsonObject u = Accounts.byId(user);
        v.addProperty(prefix + "Nickname", u == null ? "" : str(u, "nickname"));
        v.addProperty(prefix + "AvatarUrl", u == null ? "" : str(u, "avatarUrl"));
    }

    /** coverImageUrl/Width/Height and hasVideo from the first media of the item; mediaUrl of a titbit. */
    private static void cover(String table, JsonObject v) {
        JsonArray media = new JsonArray();
        for (String list : new String[]{"mediaList", "mainMediaList", "avatarMediaList", "logoMediaList"}) {
            if (media.size() == 0) {
                media = arr(v, list).deepCopy();
            }
        }
        if (el(v, "activityMediaVo") != null && v.get("activityMediaVo").isJsonObject()) {
            media.add(v.get("activityMediaVo"));
            v.add("mediaUrl", v.getAsJsonObject("activityMediaVo").get("mediaUrl"));
        }
        JsonObject m = media.size() > 0 && media.get(0).isJsonObject() ? media.get(0).getAsJsonObject() : new JsonObject();
        String url = str(m, "coverUrl") != null ? str(m, "coverUrl") : str(m, "mediaUrl");
        v.addProperty("coverImageUrl", url == null ? "" : url);
        v.addProperty("coverImageWidth", num(m, "width", 0));
        v.addProperty("coverImageHeight", num(m, "height", 0));
        boolean video = false;
        for (JsonElement e : media) {
            video |= e.isJsonObject() && num(e.getAsJsonObject(), "mediaType", 0) == 1;
        }
        v.addProperty("hasVideo", video ? 1 : 0);
        if (table.equals("assistance") || table.equals("club")) {
            v.addProperty(table.equals("club") ? "logoImageUrl" : "avatarImageUrl", url == null ? "" : url);
        }
    }

    private static void activity(JsonObject v, Long id) {
        for (String flag : MANUAL) {
            v.addProperty(flag, num(v, flag, 0));
        }
        v.addProperty("isSign", num(v, "isSign", 0));
        v.addProperty("signScope", dbl(v, "signScope") == null ? 0 : dbl(v, "signScope"));
        v.addProperty("activityStatus", status(v));
        v.addProperty("likeCount", count("activity/like", "activityId", id));
        v.addProperty("commentCount", where("activity/comment", x -> same(x, "activityId", id) && str(x, "parentId") == null).size());
        v.add("registrationList", page(where("activity/registration", x -> same(x, "activityId", id)), obj("pageSize", 10),
                x -> view("activity/registration", x)));
        v.add("participationList", page(where("activity/registration", x -> same(x, "activityId", id) && num(x, "isParticipant", 0) == 1),
                obj("pageSize", 10), x -> view("activity/registration", x)));
        JsonArray served = new JsonArray();
        for (JsonObject link : where("activity/assistance", x -> same(x, "activityId", id)
                && table("assistance").containsKey(lng(x, "assistanceId")))) {
            served.add(view("activity/assistance", link));
        }
        v.add("assistanceList", served);
        v.addProperty("assistanceCount", served.size());
        v.addProperty("filesCount", arr(v, "fileList").size());
        JsonObject club = table("club").get(lng(v, "clubId"));
        v.addProperty("clubName", club == null ? "" : str(club, "name"));
        JsonArray locations = arr(v, "locationList");
        if (locations.size() > 0) {
            v.add("regionNames", locations.get(0).getAsJsonObject().get("regionNames"));
        }
    }

    /** 0 published, 1 registering, 2 waiting, 3 running, 4 finished (as the app's detail screen reckons it). */
    static int status(JsonObject a) {
        if (num(a, "isManualEndActivity", 0) == 1) {
            return 4;
        }
        long now = System.currentTimeMillis();
        String[] times = {"registrationBeginTime", "registrationEndTime", "activityBeginTime", "activityEndTime"};
        for (int i = 0; i < times.length; i++) {
            Long t = time(a, times[i]);
            if (t != null && now < t) {
                return i;
            }
        }
        return 4;
    }

    /** An assistance object as the app's ActivityAssistanceModel, joined to its link with an activity. */
    private static JsonObject served(JsonObject a, JsonObject link) {
        JsonObject manager = Accounts.byId(lng(a, "createBy"));
        JsonObject v = view("assistance", a);
        return obj("id", link == null ? null : lng(link, "id"), "activityId", link == null ? null : el(link, "activityId"),
                "assistanceId", lng(a, "id"), "assistanceUserId", el(a, "assistanceUserId"), "userId", el(a, "createBy"),
                "ospnId", manager == null ? null : str(manager, "ospnId"), "realname", el(a, "realname"),
                "regionNames", el(v, "regionNames"), "categoryName", el(v, "categoryName"), "avatarImageUrl", el(v, "avatarImageUrl"),
                "serviceRecord", link == null ? null : el(link, "serviceRecord"), "isShowRecord", link == null ? 0 : num(link, "isShowRecord", 0));
    }

    // ---------------------------------------------------------------- list filters

    /** Whether a published item passes the filters of a list query (keyword, category, region, distance, activity ones). */
    private static boolean matches(String kind, JsonObject o, JsonObject q) {
        if (num(o, "status", 1) != 1) {
            return false;
        }
        String[] k = KINDS.get(kind);
        if (k == null) {
            return true;
        }
        String word = str(q, k[0]);
        if (word != null && !word.isEmpty() && !String.valueOf(str(o, k[0])).contains(word)) {
            return false;
        }
        Long category = lng(q, "categoryId");
        if (category != null && category > 0 && !same(o, "categoryId", category)) {
            return false;
        }
        Long area = lng(q, "regionId");
        if (area != null && area > 0 && regions(kind, o).stream().noneMatch(r -> inRegion(r, area))) {
            return false;
        }
        Long distance = lng(q, "distance");
        Double lat = dbl(q, "latitude");
        Double lon = dbl(q, "longitude");
        if (distance != null && distance > 0 && lat != null && lon != null) {
            JsonObject at = kind.equals("activity") ? (arr(o, "locationList").size() > 0 ? arr(o, "locationList").get(0).getAsJsonObject() : null) : o;
            String prefix = kind.equals("finder") ? "lost" : "";
            Double lat2 = dbl(at, prefix.isEmpty() ? "latitude" : "lostLatitude");
            Double lon2 = dbl(at, prefix.isEmpty() ? "longitude" : "lostLongitude");
            if (lat2 == null || lon2 == null || meters(lat, lon, lat2, lon2) > distance) {
                return false;
            }
        }
        if (kind.equals("activity")) {
            Long club = lng(q, "clubId");
            int status = num(q, "activityStatus", -1);
            Long begin = time(q, "activityBeginTime");
            Long end = time(q, "activityEndTime");
            Long itemBegin = time(o, "activityBeginTime");
            Long itemEnd = time(o, "activityEndTime");
            return (club == null || same(o, "clubId", club))
                    && (status < 0 || status(o) == status)
                    && (end == null || itemBegin == null || itemBegin <= end)
                    && (begin == null || itemEnd == null || itemEnd >= begin);
        }
        return true;
    }

    private static List<Long> regions(String kind, JsonObject o) {
        List<Long> ids = new ArrayList<>();
        if (kind.equals("activity")) {
            for (JsonElement l : arr(o, "locationList")) {
                ids.add(lng(l.getAsJsonObject(), "regionId"));
            }
        } else {
            ids.add(lng(o, kind.equals("finder") ? "lostRegionId" : "regionId"));
        }
        return ids;
    }

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject listOf(String table, List<JsonObject> rows, JsonObject q) {
        return page(rows, q, o -> view(table, o));
    }

    private static Set<Long> registeredBy(Long user) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject reg : where("activity/registration", x -> same(x, "registrationUserId", user))) {
            ids.add(lng(reg, "activityId"));
        }
        return ids;
    }

    // ---------------------------------------------------------------- routes

    static void routes() {
        route("GET api/region/listAll", false, r -> data.get("region"));
        route("GET api/app/(news|activity|assistance)/category/listAll", false, r -> data.getAsJsonObject("categories").get(r.g(1)));
        route("POST api/app/getVersion", false, r -> data.get("version"));

        // the five kinds of content
        route("POST api/app/" + MAIN + "/add", true, r -> {
            JsonObject b = r.body();
            b.remove("id");
            check(r.g(1), b, true);
            JsonObject o = insert(r.g(1), b, r.me);
            o.addProperty("status", 1);
            save(r.g(1), o, b);
            points(r.me, "发布信息", 5);
            return r.ok("发布成功");
        });
        route("POST api/app/" + MAIN + "/edit", true, r -> {
            JsonObject b = r.body();
            JsonObject o = own(r.g(1), lng(b, "id"), r.me);
            check(r.g(1), b, false);
            for (Map.Entry<String, JsonElement> kv : b.entrySet()) {
                if (!Arrays.asList("id", "createBy", "createTime", "status").contains(kv.getKey())) {
                    o.add(kv.getKey(), kv.getValue());
                }
            }
            o.addProperty("updateTime", now());
            save(r.g(1), o, b);
            return r.ok("修改成功");
        });
        route("DELETE api/app/" + MAIN + "/logicalDelete/(\\d+)", true, r -> {
            own(r.g(1), r.id(2), r.me);
            table(r.g(1)).remove(r.id(2));
            return r.ok("删除成功");
        });
        route("GET api/app/" + MAIN + "/detail/(\\d+)", false, r -> {
            JsonObject o = find(r.g(1), r.id(2));
            if (r.g(1).equals("news")) {
                o.addProperty("readCount", num(o, "readCount", 0) + 1);
            }
            return r.g(1).equals("assistance") ? secret(view("assistance", o), r.me) : view(r.g(1), o);
        });
        route("POST api/app/(news|activity|finder|assistance|club|sponsor)/list", false,
                r -> listOf(r.g(1), where(r.g(1), o -> matches(r.g(1), o, r.body())), r.body()));
        route("POST api/app/" + MAIN + "/list4Management", true, r -> {
            String[] k = KINDS.get(r.g(1));
            String word = str(r.body(), k[0]);
            return listOf(r.g(1), where(r.g(1), o -> same(o, "createBy", r.me)
                    && (word == null || String.valueOf(str(o, k[0])).contains(word))), r.body());
        });
        route("POST api/app/activity/listRegistered4Personal", true,
                r -> listOf("activity", where("activity", o -> registeredBy(r.me).contains(lng(o, "id"))), r.body()));
        route("POST api/app/activity/listRegistered5Personal", false,
                r -> listOf("activity", where("activity", o -> registeredBy(lng(r.body(), "userId")).contains(lng(o, "id"))), r.body()));
        route("POST api/app/activity/list5Management", false,
                r -> listOf("activity", where("activity", o -> same(o, "createBy", lng(r.body(), "userId")) && num(o, "status", 1) == 1), r.body()));
        route("POST api/app/club/list5Management", false, r -> {
            Long user = lng(r.body(), "userId");
            return listOf("club", where("club", o -> same(o, "createBy", user) || first("club/member",
                    x -> same(x, "clubId", lng(o, "id")) && same(x, "memberUserId", user) && num(x, "status", 0) == 1) != null), r.body());
        });
        route("POST api/app/club/listAll4Management", true,
                r -> where("club", o -> same(o, "createBy", r.me)).stream().map(o -> view("club", o)).collect(Collectors.toList()));
        // the history archive: finished activities
        route("POST api/app/activity/listAll", false, r -> listOf("activity",
                where("activity", o -> status(o) == 4 && num(o, "status", 1) == 1 && !same(o, "id", str(r.body(), "activityId"))), r.body()));
        route("POST api/app/(activity|club)/createGroup", true, r -> {
            JsonObject b = r.body();
            String kind = r.g(1);
            Long id = lng(b, kind.equals("club") ? "clubId" : "acivityId"); // the app's keys
            JsonObject o = own(kind, id, r.me);
            o.add("groupId", b.get("groupId"));
            List<JsonObject> people = kind.equals("club")
                    ? where("club/member", x -> same(x, "clubId", id) && num(x, "status", 0) == 1)
                    : where("activity/registration", x -> same(x, "activityId", id));
            for (JsonObject p : people) {
                issue(lng(p, kind.equals("club") ? "memberUserId" : "registrationUserId"), kind + "GroupSend", "群聊邀请",
                        "《" + str(o, kind.equals("club") ? "name" : "title") + "》的群聊已创建，点击加入", str(b, "groupId"), r.me, id);
            }
            return r.ok("群聊已关联");
        });
        route("POST api/app/activity/(cancelActivity|manualEndRegistration|manualEndActivity|manualOpenTempRegistration|manualCloseTempRegistration)/(\\d+)", true, r -> {
            JsonObject o = own("activity", r.id(2), r.me);
            String op = r.g(1);
            String flag = op.equals("cancelActivity") ? "isManualCancel" : op.contains("TempRegistration") ? "isManualOpenRegistration" : "isM" + op.substring(1);
            o.addProperty(flag, op.equals("manualCloseTempRegistration") ? 0 : 1);
            return r.ok("操作成功");
        });
        route("POST api/app/activity/(like|unlike)/(\\d+)", true, r -> {
            find("activity", r.id(2));
            JsonObject like = first("activity/like", x -> same(x, "activityId", r.id(2)) && same(x, "userId", r.me));
            if (like != null) {
                table("activity/like").remove(lng(like, "id"));
                return r.ok("取消点赞成功");
            }
            if (r.g(1).equals("unlike")) {
                throw new Fail(400, "您还没有点赞");
            }
            insert("activity/like", obj("activityId", r.id(2), "userId", r.me), null);
            return r.ok("点赞成功");
        });
        route("POST api/app/finder/revoke/(\\d+)", true, r -> {
            own("finder", r.id(1), r.me).addProperty("status", 2);
            return r.ok("撤回成功");
        });
        route("GET api/app/assistance/(open|close)/(\\d+)", true, r -> {
            own("assistance", r.id(2), r.me).addProperty("hide", r.g(1).equals("close"));
            return r.ok(r.g(1).equals("close") ? "已隐藏个人信息" : "已公开个人信息");
        });
        route("POST api/app/assistance/associatingUser", true, r -> {
            JsonObject o = own("assistance", lng(r.body(), "id"), r.me);
            o.add("assistanceUserId", userKey(r.body()).get("id"));
            return r.ok("关联成功");
        });

        // comments and certifications
        route("POST api/app/(news|activity)/comment/add", true, r -> {
            JsonObject b = r.body();
            find(r.g(1), lng(b, r.g(1) + "Id"));
            if (lng(b, "parentId") != null) {
                find(r.g(1) + "/comment", lng(b, "parentId"));
            }
            if (str(b, "content") == null || str(b, "content").trim().isEmpty()) {
                throw new Fail(400, "请输入评论内容");
            }
            ids(insert(r.g(1) + "/comment", b, r.me));
            points(r.me, "发表评论", 1);
            return r.ok("评论成功");
        });
        route("POST api/app/(news|activity)/comment/list", false, r -> {
            JsonObject q = r.body();
            String parent = str(q, "parentId");
            return listOf(r.g(1) + "/comment", where(r.g(1) + "/comment", o -> same(o, r.g(1) + "Id", str(q, r.g(1) + "Id"))
                    && (parent == null ? str(o, "parentId") == null : same(o, "parentId", parent))), q);
        });
        route("POST api/app/news/certification/add", true, r -> {
            JsonObject b = r.body();
            JsonObject news = find("news", lng(b, "newsId"));
            if (first("news/certification", x -> same(x, "newsId", lng(b, "newsId")) && same(x, "certificationUserId", r.me)) != null) {
                throw new Fail(400, "您已认证过该信息");
            }
            insert("news/certification", obj("newsId", lng(b, "newsId"), "certificationUserId", r.me,
                    "certificationDesc", el(b, "certificationDesc"), "certificationTime", now()), r.me);
            issue(lng(news, "createBy"), "newsComparisonSend", "身边好事认证",
                    Accounts.nickname(r.me) + " 认证了您发布的《" + str(news, "title") + "》", lng(news, "id"), r.me, lng(news, "id"));
            return r.ok("认证成功");
        });
        route("POST api/app/news/certification/list", false,
                r -> listOf("news/certification", where("news/certification", o -> same(o, "newsId", str(r.body(), "newsId"))), r.body()));

        registrations();
        attachments();
        applications();
        personal();
    }

    /** The name or title an item must have (on edit only when the body carries it). */
    private static void check(String kind, JsonObject body, boolean add) {
        String field = KINDS.get(kind)[0];
        if ((add || body.has(field)) && (str(body, field) == null || str(body, field).trim().isEmpty())) {
            throw new Fail(400, kind.equals("assistance") ? "请输入姓名" : kind.equals("club") ? "请输入社团名称" : "请输入标题");
        }
    }

    /** Stores what an add or edit of a kind carries besides its fields: the assistance objects an activity serves, the custom fields an assistance object drops. */
    private static void save(String kind, JsonObject o, JsonObject body) {
        if (kind.equals("activity")) {
            for (String flag : MANUAL) {
                o.addProperty(flag, num(o, flag, 0));
            }
            if (body.has("assistanceList")) {
                Long id = lng(o, "id");
                Set<Long> chosen = new HashSet<>();
                for (JsonElement e : arr(body, "assistanceList")) {
                    chosen.add(lng(e.getAsJsonObject(), "assistanceId"));
                }
                for (JsonObject link : where("activity/assistance", x -> same(x, "activityId", id))) {
                    if (!chosen.remove(lng(link, "assistanceId"))) {
                        table("activity/assistance").remove(lng(link, "id"));
                    }
                }
                for (Long assistance : chosen) {
                    find("assistance", assistance);
                    insert("activity/assistance", obj("activityId", id, "assistanceId", assistance, "serviceRecord", null, "isShowRecord", 0), null);
                }
                o.remove("assistanceList");
            }
        }
        if (kind.equals("assistance")) {
            // a custom field that the edit screen deleted comes once more, with status 0
            JsonArray kept = new JsonArray();
            for (JsonElement c : arr(o, "customList")) {
                if (num(c.getAsJsonObject(), "status", 1) != 0) {
                    kept.add(c);
                }
            }
            o.add("customList", kept);
        }
        if (kind.equals("finder") && el(o, "expirationTime") == null) {
            // a finder post published without an end of display is shown for 30 days
            o.addProperty("expirationTime", new SimpleDateFormat(DATE).format(new Date(System.currentTimeMillis() + 30 * 86400000L)));
        }
        ids(o);
    }

    private static JsonObject userKey(JsonObject body) {
        JsonObject u = Accounts.byKey(str(body, "userKey"));
        if (u == null) {
            throw new Fail(400, "用户不存在，请检查输入");
        }
        return u;
    }

    private static void registrations() {
        String reg = "activity/registration";
        route("POST api/app/activity/registration/(register|tempRegister)/(\\d+)", true, r -> {
            JsonObject a = find("activity", r.id(2));
            boolean temp = r.g(1).equals("tempRegister");
            if (num(a, "isManualCancel", 0) == 1) {
                throw new Fail(400, "活动已取消");
            }
            if (temp ? status(a) != 3 || num(a, "isManualOpenRegistration", 0) != 1
                    : status(a) != 1 || num(a, "isManualEndRegistration", 0) == 1) {
                throw new Fail(400, temp ? "当前不能临时报名" : "当前不在报名时间");
            }
            if (first(reg, x -> same(x, "activityId", r.id(2)) && same(x, "registrationUserId", r.me)) != null) {
                throw new Fail(400, "您已报名该活动");
            }
            int limit = num(a, "registrationLimit", 0);
            if (limit > 0 && count(reg, "activityId", r.id(2)) >= limit) {
                throw new Fail(400, "报名人数已满");
            }
            insert(reg, obj("activityId", r.id(2), "registrationUserId", r.me, "registrationTime", now(),
                    "isTemporaryRegistration", temp ? 1 : 0, "isParticipant", 0), r.me);
            issue(lng(a, "createBy"), "activityComparisonSend", "活动报名",
                    Accounts.nickname(r.me) + " 报名了您发布的活动《" + str(a, "title") + "》", r.id(2), r.me, r.id(2));
            return r.ok("报名成功");
        });
        route("POST api/app/activity/registration/cancelRegister/(\\d+)", true, r -> {
            JsonObject mine = first(reg, x -> same(x, "activityId", r.id(1)) && same(x, "registrationUserId", r.me));
            if (mine == null) {
                throw new Fail(400, "您未报名该活动");
            }
            table(reg).remove(lng(mine, "id"));
            return r.ok("取消报名成功");
        });
        route("POST api/app/activity/registration/(signin|signout)", true, r -> {
            JsonObject b = r.body();
            JsonObject mine = first(reg, x -> same(x, "activityId", lng(b, "activityId")) && same(x, "registrationUserId", r.me));
            if (mine == null) {
                throw new Fail(400, "您未报名该活动");
            }
            String at = r.g(1).equals("signin") ? "signIn" : "signOut";
            if (status(find("activity", lng(b, "activityId"))) != 3) {
                throw new Fail(400, "活动不在进行中，不能" + (at.equals("signIn") ? "签到" : "签退"));
            }
            if (at.equals("signOut") && el(mine, "signInTime") == null) {
                throw new Fail(400, "请先签到");
            }
            mine.addProperty(at + "Time", now());
            mine.add(at + "Latitude", el(b, at + "Latitude") == null ? nul() : b.get(at + "Latitude"));
            mine.add(at + "Longitude", el(b, at + "Longitude") == null ? nul() : b.get(at + "Longitude"));
            if (at.equals("signIn")) {
                mine.addProperty("isParticipant", 1);
                points(r.me, "活动签到", 10);
            }
            return r.ok(at.equals("signIn") ? "签到成功" : "签退成功");
        });
        route("POST api/app/activity/registration/list4Management", true, r -> {
            Long activity = lng(r.body(), "activityId");
            own("activity", activity, r.me);
            return listOf(reg, where(reg, x -> same(x, "activityId", activity)), r.body());
        });
        route("POST api/app/activity/registration/(list|listParticipation)", false, r -> {
            Long activity = lng(r.body(), "activityId");
            boolean only = r.g(1).equals("listParticipation");
            return listOf(reg, where(reg, x -> same(x, "activityId", activity) && (!only || num(x, "isParticipant", 0) == 1)), r.body());
        });
        route("GET api/app/activity/registration/detail/(\\d+)/personal/(\\d+)", false,
                r -> first(reg, x -> same(x, "activityId", r.id(1)) && same(x, "registrationUserId", r.id(2))));
        route("POST api/app/activity/registration/confirmParticipation", true, r -> {
            for (JsonElement e : r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray()) {
                JsonObject row = find(reg, lng(e.getAsJsonObject(), "id"));
                own("activity", lng(row, "activityId"), r.me);
                row.addProperty("isParticipant", num(e.getAsJsonObject(), "isParticipant", 0));
            }
            return r.ok("操作成功");
        });
        route("POST api/app/activity/assistance/list", true, r -> {
            Long activity = lng(r.body(), "activityId");
            return page(where("assistance", a -> num(a, "status", 1) == 1), r.body(), a -> served(a,
                    first("activity/assistance", x -> same(x, "activityId", activity) && same(x, "assistanceId", lng(a, "id")))));
        });
        route("POST api/app/activity/assistance/setServiceRecord", true, r -> {
            JsonObject b = r.body();
            JsonObject link = find("activity/assistance", lng(b, "id"));
            own("activity", lng(link, "activityId"), r.me);
            link.add("serviceRecord", el(b, "serviceRecord") == null ? nul() : b.get("serviceRecord"));
            link.addProperty("isShowRecord", num(b, "isShowRecord", 0));
            return r.ok("保存成功");
        });
    }

    /** Titbits of activities, records and dynamics of assistance objects. */
    private static void attachments() {
        route("POST api/app/activity/feature/list", false,
                r -> listOf("activity/feature", where("activity/feature", o -> same(o, "activityId", str(r.body(), "activityId"))), r.body()));
        route("POST api/app/activity/feature/add", true, r -> {
            JsonObject b = r.body();
            b.remove("id");
            find("activity", lng(b, "activityId"));
            insert("activity/feature", b, r.me);
            return r.ok("添加成功");
        });
        route("POST api/app/activity/feature/edit", true, r -> {
            JsonObject o = own("activity/feature", lng(r.body(), "id"), r.me);
            for (String field : new String[]{"content", "activityMediaVo"}) {
                if (el(r.body(), field) != null) {
                    o.add(field, r.body().get(field));
                }
            }
            return r.ok("修改成功");
        });
        route("POST api/app/activity/feature/delete/(\\d+)", true, r -> {
            own("activity/feature", r.id(1), r.me);
            table("activity/feature").remove(r.id(1));
            return r.ok("删除成功");
        });
        String kinds = "(dynamic|recard)";
        route("POST api/app/assistance/" + kinds + "/list", false, r -> listOf("assistance/" + r.g(1),
                where("assistance/" + r.g(1), o -> same(o, "assistanceId", str(r.body(), "assistanceId"))), r.body()));
        route("POST api/app/assistance/" + kinds + "/add", true, r -> {
            JsonObject b = r.body();
            own("assistance", lng(b, "assistanceId"), r.me);
            ids(insert("assistance/" + r.g(1), b, r.me));
            return r.ok("添加成功");
        });
        route("GET api/app/assistance/" + kinds + "/detail/(\\d+)", false, r -> view("assistance/" + r.g(1), find("assistance/" + r.g(1), r.id(2))));
        route("GET api/app/assistance/" + kinds + "/delete/(\\d+)", true, r -> {
            own("assistance/" + r.g(1), r.id(2), r.me);
            table("assistance/" + r.g(1)).remove(r.id(2));
            return r.ok("删除成功");
        });
    }

    /**
     * Applications to join a club or to see an assistance object's secret data, and hand-overs of assistance
     * objects. Status: 0 deleted, 1 approved, 3 under review, 4 rejected.
     */
    private static void applications() {
        // {parent kind, table, parent key, user key, time key, text key, name of the parent}
        String[][] kinds = {{"club", "club/member", "clubId", "memberUserId", "joinTime", "joinDesc", "name", "加入社团"},
                {"assistance", "assistance/apply", "assistanceId", "applyUserId", "applyTime", "applyDesc", "realname", "查看帮扶对象保密信息"}};
        for (String[] k : kinds) {
            String at = "POST api/app/" + k[1] + "/";
            route(at + "(add|edit)", true, r -> {
                JsonObject b = r.body();
                JsonObject mine = r.g(1).equals("edit") ? own(k[1], lng(b, "id"), r.me)
                        : first(k[1], x -> same(x, k[2], lng(b, k[2])) && same(x, k[3], r.me));
                JsonObject parent = find(k[0], mine == null ? lng(b, k[2]) : lng(mine, k[2]));
                if (mine != null && (num(mine, "status", 0) == 1 || num(mine, "status", 0) == 3) && r.g(1).equals("add")) {
                    throw new Fail(400, num(mine, "status", 0) == 1 ? "申请已通过" : "申请审核中，请耐心等待");
                }
                if (mine == null) {
                    mine = insert(k[1], obj(k[2], lng(parent, "id"), k[3], r.me), r.me);
                }
                mine.add(k[5], el(b, k[5]) == null ? nul() : b.get(k[5]));
                mine.addProperty(k[4], now());
                mine.addProperty("status", 3);
                if (k[0].equals("club")) {
                    issue(lng(parent, "createBy"), "clubComparisonSend", "社团加入申请",
                            Accounts.nickname(r.me) + " 申请加入社团《" + str(parent, "name") + "》", lng(parent, "id"), r.me, lng(mine, "id"));
                }
                return r.ok("申请已提交");
            });
            route(at + "detail4Personal/(\\d+)/?", true, r -> first(k[1], x -> same(x, k[2], r.id(1)) && same(x, k[3], r.me)));
            route(at + "list", false, r -> listOf(k[1],
                    where(k[1], x -> same(x, k[2], str(r.body(), k[2])) && num(x, "status", 0) == 1), r.body()));
            route(at + "list4Management", true, r -> {
                own(k[0], lng(r.body(), k[2]), r.me);
                return listOf(k[1], where(k[1], x -> same(x, k[2], lng(r.body(), k[2])) && num(x, "status", 0) != 0), r.body());
            });
            route(at + "(publish|reject|logicalDelete)/(\\d+)", true, r -> {
                JsonObject row = find(k[1], r.id(2));
                JsonObject parent = own(k[0], lng(row, k[2]), r.me);
                int status = r.g(1).equals("publish") ? 1 : r.g(1).equals("reject") ? 4 : 0;
                row.addProperty("status", status);
                String what = "您" + k[7] + "《" + str(parent, k[6]) + "》的申请";
                message(lng(row, k[3]), what + (status == 1 ? "已通过" : status == 4 ? "被驳回" : "被删除"));
                if (status == 1 && k[0].equals("club") && str(parent, "groupId") != null) {
                    issue(lng(row, k[3]), "clubGroupSend", "群聊邀请", "《" + str(parent, "name") + "》的群聊，点击加入",
                            str(parent, "groupId"), r.me, lng(parent, "id"));
                }
                return r.ok(status == 1 ? "已通过" : status == 4 ? "已驳回" : "删除成功");
            });
        }
        route("POST api/app/club/member/quit/(\\d+)", true, r -> {
            JsonObject row = find("club/member", r.id(1));
            if (!same(row, "memberUserId", r.me)) {
                throw new Fail(403, "无权操作");
            }
            table("club/member").remove(r.id(1));
            return r.ok("退出成功");
        });

        String hand = "assistance/changeManagement";
        route("POST api/app/assistance/changeManagement/add", true, r -> {
            JsonObject b = r.body();
            JsonObject a = own("assistance", lng(b, "assistanceId"), r.me);
            JsonObject to = userKey(b);
            if (same(to, "id", r.me)) {
                throw new Fail(400, "不能移交给自己");
            }
            JsonObject row = insert(hand, obj("assistanceId", lng(a, "id"), "fromUserId", r.me, "toUserId", lng(to, "id"),
                    "changeDesc", el(b, "changeDesc"), "status", 3), r.me);
            issue(lng(to, "id"), "assistanceChangeManagementSend", "帮扶对象移交", Accounts.nickname(r.me) + " 想将帮扶对象《"
                    + str(a, "realname") + "》移交给您负责" + (str(b, "changeDesc") == null ? "" : "：" + str(b, "changeDesc")),
                    lng(a, "id"), r.me, lng(row, "id"));
            return r.ok("移交申请已发送");
        });
        route("POST api/app/assistance/changeManagement/(publish|reject)/(\\d+)", true, r -> {
            JsonObject row = find(hand, r.id(2));
            if (!same(row, "toUserId", r.me) || num(row, "status", 0) != 3) {
                throw new Fail(400, "该移交已处理或无权操作");
            }
            JsonObject a = find("assistance", lng(row, "assistanceId"));
            boolean yes = r.g(1).equals("publish");
            row.addProperty("status", yes ? 1 : 4);
            where("issue", o -> same(o, "issueType", "assistanceChangeManagementSend") && same(o, "issueRelativeId", r.id(2)))
                    .forEach(o -> o.addProperty("isHandled", 1));
            if (yes) {
                a.addProperty("createBy", r.me);
            }
            message(lng(row, "fromUserId"), Accounts.nickname(r.me) + (yes ? " 接受了" : " 拒绝了") + "帮扶对象《" + str(a, "realname") + "》的移交");
            return r.ok(yes ? "已接受移交" : "已拒绝移交");
        });
    }

    /** Face comparison, feedback, complaints, points, issues, system messages, recharges. */
    private static void personal() {
        route("POST api/app/finder/comparison/(getUse|usable)", true, r -> {
            int used = where("finder/comparison", x -> same(x, "comparisonUserId", r.me)
                    && String.valueOf(str(x, "comparisonTime")).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))).size();
            // a paid recharge order buys one comparison for each ¥0.50, as the recharge screen prices them
            int bought = where("recharge", x -> same(x, "userId", r.me) && el(x, "fulfilTime") != null).stream()
                    .mapToInt(x -> (int) Math.round(dbl(x, "rechargeMoney") * 2)).sum();
            return r.g(1).equals("usable") ? (Object) (used < FREE_COMPARISONS)
                    : obj("freeCount", FREE_COMPARISONS, "useCount", used, "buyCount", bought);
        });
        route("POST api/app/finder/comparison/add", true, r -> {
            JsonObject b = r.body();
            JsonObject finder = find("finder", lng(b, "finderId"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (where("finder/comparison", x -> same(x, "comparisonUserId", r.me) && String.valueOf(str(x, "comparisonTime")).startsWith(today)).size() >= FREE_COMPARISONS) {
                throw new Fail(400, "今日免费比对次数已用完");
            }
            byte[] photo = Media.bytesOf(str(b, "comparisonPicUrl"));
            if (photo == null) {
                throw new Fail(400, "请先上传比对照片");
            }
            boolean equal = false;
            for (String list : new String[]{"mainMediaList", "assistMediaList", "certificationMediaList"}) {
                for (JsonElement m : arr(finder, list)) {
                    equal |= Arrays.equals(photo, Media.bytesOf(str(m.getAsJsonObject(), "mediaUrl")));
                }
            }
            JsonObject row = insert("finder/comparison", obj("finderId", lng(finder, "id"), "comparisonUserId", r.me,
                    "comparisonTime", now(), "comparisonPicUrl", str(b, "comparisonPicUrl"), "comparisonSimilarity", equal ? 100.0 : 0.0,
                    "isSendCreator", 0), r.me);
            r.message = "比对完成";
            return row;
        });
        route("POST api/app/finder/comparison/send2Management/(\\d+)", true, r -> {
            JsonObject row = own("finder/comparison", r.id(1), r.me);
            JsonObject finder = find("finder", lng(row, "finderId"));
            row.addProperty("isSendCreator", 1);
            issue(lng(finder, "createBy"), "finderComparisonSend", "寻人照片比对", Accounts.nickname(r.me) + " 对《" + str(finder, "title")
                    + "》进行了照片比对，相似度 " + str(row, "comparisonSimilarity") + "%", lng(row, "id"), r.me, lng(finder, "id"));
            return r.ok("发送成功");
        });
        route("POST api/app/(feedback|complain)/add", true, r -> {
            insert(r.g(1), r.body(), r.me);
            return r.ok("提交成功");
        });
        route("POST api/app/integral/list4Personal", true,
                r -> listOf("integral", where("integral", o -> same(o, "userId", r.me)), r.body()));
        route("POST api/app/issue/list4Personal", true,
                r -> listOf("issue", where("issue", o -> same(o, "userId", r.me)), r.body()));
        route("POST api/app/issue/count", true, r -> where("issue", o -> same(o, "userId", r.me) && num(o, "isHandled", 0) == 0).size());
        route("POST api/app/issue/isHandled", true, r -> {
            JsonObject o = find("issue", r.query.containsKey("id") ? Long.valueOf(r.query.get("id")) : null);
            if (!same(o, "userId", r.me)) {
                throw new Fail(403, "无权操作");
            }
            o.addProperty("isHandled", 1);
            return null;
        });
        route("POST api/app/message/getMsg", true,
                r -> listOf("message", where("message", o -> same(o, "userId", r.me)), r.body()));
        route("POST api/app/message/getCount", true, r -> where("message", o -> same(o, "userId", r.me) && num(o, "isSee", 0) == 0).size());
        route("POST api/app/message/isSee", true, r -> {
            where("message", o -> same(o, "userId", r.me)).forEach(o -> o.addProperty("isSee", 1));
            return null;
        });
        // only paid orders count as recharges, and the billing stand-in leaves every order unpaid
        route("POST api/app/recharge/log", true, r -> listOf("recharge",
                where("recharge", o -> same(o, "userId", r.me) && el(o, "fulfilTime") != null), r.body()));
        route("POST api/app/pay/buyFinder", true, r -> {
            String text = String.valueOf(r.query.get("money"));
            double money = text.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(text) : 0;
            if (money <= 0) {
                throw new Fail(400, "充值金额错误");
            }
            JsonObject order = insert("recharge", obj("userId", r.me, "rechargeMoney", money, "payStatus", "unpaid", "fulfilTime", null), r.me);
            r.message = "订单已创建";
            return obj("appid", "", "partnerid", "", "prepayid", "order" + lng(order, "id"), "package", "Sign=WXPay",
                    "packageX", "Sign=WXPay", "noncestr", Accounts.random("0123456789abcdef", 32),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
        });
    }
}
