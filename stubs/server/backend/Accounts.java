/*
 * Stands in for the account side of the app's REST server (LoginApi, the user parts of CommonApi): users,
 * one-time AES keys for passwords, SMS codes, tokens. The SMS gateway can't be had: a code is made here and
 * written to stdout. Third-party sign-in (WeChat, QQ, Weibo, Douyin) is a sign-in service: it refuses every
 * code. The store is reachable from the other classes of this package (byId, byToken, byOspnUsername...).
 */
package backend;

import static backend.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Accounts {

    static final Map<Long, JsonObject> USERS = new LinkedHashMap<>();
    private static final Map<String, Long> TOKENS = new HashMap<>();
    /** ended token -> the code its requests meet: 4103 expired, 4104 replaced by a login elsewhere, 4105 stopped */
    private static final Map<String, Integer> ENDED = new HashMap<>();
    /** secretKey -> secretValue, each usable once */
    private static final Map<String, String> KEYS = new HashMap<>();
    /** phone -> {code, expiry millis, used} */
    private static final Map<String, String[]> SMS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final long SMS_LIFE = 5 * 60 * 1000;
    /** Fields of the user that me/edit may change. */
    private static final String[] EDITABLE = {"nickname", "avatarUrl", "gender", "birthTime", "email", "pwid", "signature"};
    private static long nextKey;

    private Accounts() {
    }

    static void reset() {
        USERS.clear();
        TOKENS.clear();
        ENDED.clear();
        KEYS.clear();
        SMS.clear();
        nextKey = 0;
    }

    // ---------------------------------------------------------------- the store, for other classes

    public static JsonObject byId(Long id) {
        return id == null ? null : USERS.get(id);
    }

    public static JsonObject byToken(String token) {
        return byId(userOf(token));
    }

    public static JsonObject byOspnUsername(String ospnUsername) {
        return find("ospnUsername", ospnUsername);
    }

    public static JsonObject byOspnId(String ospnId) {
        return find("ospnId", ospnId);
    }

    public static JsonObject byPhone(String phone) {
        return find("phone", phone);
    }

    /** A user named by what people type for one: phone, PWID, OSPN id, chat user name or numeric id. */
    public static JsonObject byKey(String key) {
        for (String field : new String[]{"phone", "pwid", "ospnId", "ospnUsername", "id"}) {
            JsonObject u = find(field, key);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /** Whether a chat account's name and password match (the chat connect). */
    public static boolean checkOspn(String ospnUsername, String ospnPassword) {
        JsonObject u = byOspnUsername(ospnUsername);
        return u != null && str(u, "ospnPassword").equals(ospnPassword);
    }

    static Long userOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** Ends a session: later requests with its token meet the code (see ENDED) and its message. */
    static void endSession(String token, int code) {
        if (TOKENS.remove(token) != null) {
            ENDED.put(token, code);
        }
    }

    /** The answer to a request whose token names no session: 4102, or the code its session ended with. */
    static Fail noSession(String token) {
        Integer code = token == null ? null : ENDED.get(token);
        if (code == null) {
            return new Fail(4102, token == null || token.isEmpty() ? "请先登录" : "登录已过期，请重新登录");
        }
        return new Fail(code, code == 4104 ? "帐号在其他设备登录" : code == 4105 ? "帐号已被停用，请联系管理员" : "登录已过期，请重新登录");
    }

    private static JsonObject find(String field, String value) {
        for (JsonObject u : USERS.values()) {
            if (value != null && same(u, field, value)) {
                return u;
            }
        }
        return null;
    }

    /** The user as the app's MeModel reads it (no password, points summed; others' chat password and ID card left out). */
    static JsonObject view(JsonObject u, boolean self) {
        JsonObject v = u.deepCopy();
        for (String secret : self ? new String[]{"password"}
                : new String[]{"password", "ospnPassword", "idCardNo", "idCardName", "idCardFrontPicUrl", "idCardBackPicUrl"}) {
            v.remove(secret);
        }
        v.addProperty("integralCount", Content.points(lng(u, "id")));
        return v;
    }

    static String nickname(Long id) {
        JsonObject u = byId(id);
        return u == null ? "" : String.valueOf(str(u, "nickname"));
    }

    static String lastSmsCode(String phone) {
        String[] sms = SMS.get(phone);
        return sms == null ? null : sms[0];
    }

    // ---------------------------------------------------------------- routes

    static void routes() {
        route("GET api/dynamicKey", false, r -> {
            String key = "key" + (++nextKey);
            String value = random(ALNUM, 16);
            KEYS.put(key, value);
            return obj("secretKey", key, "secretValue", value);
        });
        route("POST api/app/sendSms/([^/]+)", false, r -> r.ok(sendSms(r.g(1))));
        route("POST api/app/sendSms4ChangePhone/([^/]+)", true, r -> {
            JsonObject other = byPhone(r.g(1));
            if (other != null && !same(other, "id", r.me)) {
                throw new Fail(400, "该手机号已被其他帐号使用");
            }
            return r.ok(sendSms(r.g(1)));
        });
        route("POST api/app/register", false, r -> {
            JsonObject b = r.body();
            String password = aes(str(b, "password"), secret(b));
            String phone = phone(str(b, "username"));
            if (byPhone(phone) != null) {
                throw new Fail(400, "该手机号已注册，请直接登录");
            }
            checkSms(phone, str(b, "captcha"));
            JsonObject u = create(phone, password(password));
            Content.points(lng(u, "id"), "新用户注册", 10);
            Content.message(lng(u, "id"), "欢迎加入！完善个人资料后即可发布信息、报名参加公益活动。");
            r.message = "注册成功";
            return login(u);
        });
        route("POST api/app/login", false, r -> {
            JsonObject b = r.body();
            String password = aes(str(b, "password"), secret(b));
            JsonObject u = byPhone(str(b, "username"));
            if (u == null || !password.equals(str(u, "password"))) {
                throw new Fail(400, "手机号或密码错误");
            }
            r.message = "登录成功";
            return login(u);
        });
        route("GET api/app/logout", true, r -> {
            TOKENS.remove(r.token);
            return r.ok("退出成功");
        });
        route("POST api/app/forgetPassword", false, r -> {
            JsonObject b = r.body();
            String password = aes(str(b, "password"), secret(b));
            JsonObject u = byPhone(str(b, "username"));
            if (u == null) {
                throw new Fail(400, "该手机号未注册");
            }
            checkSms(str(b, "username"), str(b, "captcha"));
            u.addProperty("password", password(password));
            // no data: ForgetPasswordActivity reads it as a LoginModel
            r.message = "密码重置成功";
            return null;
        });
        route("POST api/app/changePassword", true, r -> {
            JsonObject b = r.body();
            String secret = secret(b);
            String oldPassword = aes(str(b, "oldPassword"), secret);
            String newPassword = aes(str(b, "newPassword"), secret);
            JsonObject u = byId(r.me);
            if (!oldPassword.equals(str(u, "password"))) {
                throw new Fail(400, "原密码错误");
            }
            u.addProperty("password", password(newPassword));
            return r.ok("密码修改成功");
        });
        route("POST api/app/changePhone", true, r -> {
            JsonObject b = r.body();
            String phone = phone(str(b, "phone"));
            checkSms(phone, str(b, "captcha"));
            setPhone(byId(r.me), phone);
            return r.ok("手机号修改成功");
        });
        route("POST api/app/bindPhone", true, r -> {
            JsonObject b = r.body();
            String password = aes(str(b, "password"), secret(b));
            String phone = phone(str(b, "phone"));
            checkSms(phone, str(b, "captcha"));
            JsonObject u = byId(r.me);
            setPhone(u, phone);
            u.addProperty("password", password(password));
            return r.ok("手机号绑定成功");
        });
        route("GET api/app/me", true, r -> view(byId(r.me), true));
        route("POST api/app/me/edit", true, r -> {
            JsonObject b = r.body();
            JsonObject u = byId(r.me);
            String pwid = str(b, "pwid");
            if (pwid != null && !pwid.equals(str(u, "pwid")) && find("pwid", pwid) != null) {
                throw new Fail(400, "该大爱号已被使用");
            }
            for (String field : EDITABLE) {
                if (el(b, field) != null) {
                    u.add(field, b.get(field));
                }
            }
            u.addProperty("updateTime", now());
            return r.ok("修改成功");
        });
        route("POST api/app/me/identifyAuthe", true, r -> {
            JsonObject b = r.body();
            JsonObject u = byId(r.me);
            if (str(b, "idCardFrontPicUrl") == null || str(b, "idCardBackPicUrl") == null) {
                throw new Fail(400, "请上传身份证正反面照片");
            }
            for (String field : new String[]{"idCardFrontPicUrl", "idCardBackPicUrl", "idCardNo", "idCardName"}) {
                if (el(b, field) != null) {
                    u.add(field, b.get(field));
                }
            }
            int type = num(u, "type", 1);
            u.addProperty("type", type == 4 ? 3 : Math.max(type, 2));
            r.message = "提交成功";
            return obj("idCardFrontPicUrl", el(u, "idCardFrontPicUrl"), "idCardBackPicUrl", el(u, "idCardBackPicUrl"),
                    "idCardNo", el(u, "idCardNo"), "idCardName", el(u, "idCardName"));
        });
        route("POST api/app/me/changeVolunteerNum", true, r -> {
            JsonObject b = r.body();
            JsonObject u = byId(r.me);
            if (str(b, "volunteerNum") == null || str(b, "volunteerNum").isEmpty()) {
                throw new Fail(400, "请输入义工编号");
            }
            u.add("volunteerNum", b.get("volunteerNum"));
            u.add("volunteerUrl", el(b, "newVolunteerUrl") == null ? nul() : b.get("newVolunteerUrl"));
            int type = num(u, "type", 1) >= 2 && num(u, "type", 1) != 4 ? 3 : 4;
            u.addProperty("type", type);
            r.message = "提交成功";
            return type;
        });
        // true while the volunteer data can't be changed any more (a certified volunteer)
        route("POST api/app/me/VolunteerStatus", true, r -> num(byId(r.me), "type", 1) == 3);
        route("POST api/app/thirdparty/(login4|bind)(Wechat|QQ|Weibo|Douyin)", false, r -> {
            throw new Fail(400, "第三方授权无效，请使用手机号登录");
        });
        route("POST api/app/getTencentIMSig", true, r -> {
            throw new Fail(400, "该服务已停用");
        });
        route("POST api/app/getId/([^/]+)", false, r -> {
            JsonObject u = byKey(r.g(1));
            if (u == null) {
                throw new Fail(400, "用户不存在");
            }
            return lng(u, "id");
        });
        route("POST api/app/findOspnUser", true, r -> {
            JsonObject b = r.body();
            JsonObject u = str(b, "phone") != null ? byPhone(str(b, "phone"))
                    : str(b, "pwid") != null ? find("pwid", str(b, "pwid")) : byOspnId(str(b, "ospnId"));
            return u == null ? null : str(u, "ospnId");
        });
        route("POST api/app/findOspnUserId", false, r -> {
            JsonObject u = byOspnId(str(r.body(), "ospnId"));
            if (u == null) {
                throw new Fail(400, "用户不存在");
            }
            return lng(u, "id");
        });
        route("POST api/app/getOspnData/(\\d+)", false, r -> {
            JsonObject u = byId(r.id(1));
            if (u == null) {
                throw new Fail(400, "用户不存在");
            }
            return view(u, same(u, "id", r.me));
        });
        // contacts: the posted map is the phone book, number -> name; the users among those numbers, by that name
        route("POST api/app/findUserByIpa", true, r -> {
            List<JsonObject> found = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : r.body().entrySet()) {
                JsonObject u = byPhone(e.getKey().replaceAll("[^0-9]", "").replaceFirst("^86(1\\d{10})$", "$1"));
                if (u != null) {
                    found.add(obj("id", str(u, "id"), "pwid", str(u, "pwid"), "username", str(u, "username"),
                            "avatarUrl", str(u, "avatarUrl"), "nickname", str(u, "nickname"), "phone", str(u, "phone"),
                            "signature", str(u, "signature"), "ospnId", str(u, "ospnId"), "ipaName", str(r.body(), e.getKey())));
                }
            }
            return found;
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject create(String phone, String password) {
        long id = Content.newId();
        String time = now();
        JsonObject u = obj("id", id, "username", phone, "phone", phone, "password", password,
                "nickname", "用户" + phone.substring(phone.length() - 4), "avatarUrl", nul(), "gender", nul(),
                "birthTime", nul(), "email", nul(), "pwid", "pwid_" + random("abcdefghijklmnopqrstuvwxyz0123456789", 8),
                "signature", nul(), "type", 1, "status", 1, "volunteerNum", nul(),
                "idCardNo", nul(), "idCardName", nul(), "idCardFrontPicUrl", nul(), "idCardBackPicUrl", nul(),
                "isBindWechat", 0, "isBindQq", 0, "isBindWeibo", 0, "isBindDouyin", 0,
                "nickname4Wechat", nul(), "nickname4QQ", nul(), "nickname4Weibo", nul(), "nickname4Douyin", nul(),
                "ospnId", "OSN" + (100000000L + id), "ospnUsername", "u" + id, "ospnPassword", random(ALNUM, 16),
                "createTime", time, "updateTime", time);
        USERS.put(id, u);
        return u;
    }

    /** The app's LoginModel, with a new token. */
    private static JsonObject login(JsonObject u) {
        String token = random("0123456789abcdef", 32);
        TOKENS.put(token, lng(u, "id"));
        return obj("token", token, "id", lng(u, "id"), "timUserSig", nul(), "ospnId", str(u, "ospnId"),
                "ospnUsername", str(u, "ospnUsername"), "ospnPassword", str(u, "ospnPassword"));
    }

    private static String sendSms(String phone) {
        String code = random("0123456789", 6);
        SMS.put(phone(phone), new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFE), ""});
        System.out.println("[sms] " + phone + " code " + code);
        return "验证码已发送";
    }

    private static void checkSms(String phone, String captcha) {
        String[] sms = SMS.get(phone);
        if (sms == null || !sms[0].equals(captcha) || !sms[2].isEmpty()) {
            throw new Fail(400, "验证码错误");
        }
        if (System.currentTimeMillis() > Long.parseLong(sms[1])) {
            throw new Fail(400, "验证码已过期，请重新获取");
        }
        sms[2] = "used";
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        return phone;
    }

    private static String password(String password) {
        if (password.length() < 6) {
            throw new Fail(400, "密码长度不能少于6位");
        }
        return password;
    }

    private static void setPhone(JsonObject u, String phone) {
        JsonObject other = byPhone(phone);
        if (other != null && other != u) {
            throw new Fail(400, "该手机号已被其他帐号使用");
        }
        u.addProperty("phone", phone);
        u.addProperty("username", phone);
    }

    /** The AES key named by the body's secretKey; each key serves one request. */
    private static String secret(JsonObject body) {
        String value = KEYS.remove(String.valueOf(str(body, "secretKey")));
        if (value == null) {
            throw new Fail(400, "密钥已失效，请重新提交");
        }
        return value;
    }

    /** AES/ECB/PKCS5Padding, key = UTF-8 bytes of the secret value, text in Base64. */
    private static String aes(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(400, "密码格式错误");
        }
    }

    static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
