package com.galbevex.android.chat;

import static com.galbevex.android.chat.ChatTest.await;
import static com.galbevex.android.chat.ChatTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.galbevex.android.AppTest;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.chat.activity.ActivitiesMoreListActivity;
import com.galbevex.android.main.chat.activity.CorporationMoreListActivity;
import com.galbevex.android.main.chat.activity.IMAddFriendActivity;
import com.galbevex.android.main.chat.activity.IMAddressBookActivity;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.common.activity.ComplaintActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.model.ClubBody;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.datasource.ActivityRegistrationDataSource;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.brimetec.chat.kit.channel.ChannelInfoActivity;
import cn.brimetec.chat.kit.contact.newfriend.InviteFriendActivity;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.CreateConversationActivity;
import cn.brimetec.chat.kit.group.GroupInfoActivity;
import cn.brimetec.chat.kit.group.GroupListActivity;
import cn.brimetec.chat.kit.qrcode.QRCodeActivity;
import cn.brimetec.chat.kit.qrcode.ScanQRCodeActivity;
import cn.brimetec.chat.kit.user.SetAliasActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.ShareMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.FriendRequest;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.ResultCallback;

/** Jobs of the chat tab: conversations, group chats, friends, scanning, the address book, sharing, profiles. */
public class ChatJobsTest extends AppTest {

    @Test
    public void theChatTabAsksForALoginThenListsMyConversations() {
        LocalCacheData.saveToken("");
        MainActivity main = chatTab();
        View goLogin = main.findViewById(R.id.btn_goLogin);
        assertEquals(View.VISIBLE, goLogin.getVisibility());
        click(goLogin);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login("13910001032");
        login("13910001031");
        ChatManager.Instance().sendMessage(new Conversation(Conversation.ConversationType.Single, ospnId("13910001032"), 0),
                new TextMessageContent("明天见"), null);
        main = chatTab();
        RecyclerView list = main.findViewById(R.id.fl_container).findViewById(R.id.recyclerView);
        waitFor(() -> rows(list).contains("明天见"));
        assertTrue(rows(list).contains("用户1032"));
        click(row(list, 0));
        Intent chat = next();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ospnId("13910001032"), ((Conversation) chat.getParcelableExtra("conversation")).target);
    }

    @Test
    public void aGroupChatIsStartedWithThePickedFriends() {
        befriend("13910001041", "13910001042");
        befriend("13910001041", "13910001043");
        MainActivity main = chatTab();
        click(main.findViewById(R.id.ib_add));
        click(popupRow(0));
        Activity create = Robolectric.buildActivity(CreateConversationActivity.class, next()).setup().get();
        RecyclerView list = create.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list).contains("用户1043"));
        shadowOf(create).clickMenuItem(1);
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        click(row(list, 0));
        click(row(list, 1));
        shadowOf(create).clickMenuItem(1);
        waitFor(create::isFinishing);
        Conversation group = next().getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Group, group.type);
        assertEquals("用户1042、用户1043", ChatManager.Instance().getGroupInfo(group.target, true).name);
        assertNotNull(ChatManager.Instance().getGroupMember(group.target, ospnId("13910001043")));
    }

    @Test
    public void aFriendIsFoundByOsnIdPhonePwidOrRecommendation() {
        login("13910001052");
        JsonObject b = user("13910001052");
        // the phone book of the device: b's number and one of no user
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.newRow().add(Phone.DISPLAY_NAME, "老王").add(Phone.NUMBER, "+86 139-1000-1052");
                cursor.newRow().add(Phone.DISPLAY_NAME, "老李").add(Phone.NUMBER, "139 1000 9998");
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        login("13910001051");
        // SPUtils keeps its preferences from test to test: forget an earlier test's upload of today
        SPUtils account = SPUtils.getInstance("key_user_login_account");
        account.remove("key_everyday_one");
        account.remove("key_cache_contacts");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app asks for the phone book, and the user allows it
        Intent asked = shadowOf(main).getNextStartedActivity();
        String[] permissions = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, permissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        waitFor(() -> account.contains("key_cache_contacts"));
        Activity add = Robolectric.buildActivity(IMAddFriendActivity.class).setup().get();
        EditText id = add.findViewById(R.id.et_idNo);
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入对方的OSPN号", ShadowToast.getTextOfLatestToast());
        id.setText("13910009999");
        click(add.findViewById(R.id.btn_submit));
        waitFor(() -> "没有该用户".equals(ShadowToast.getTextOfLatestToast()));

        for (String key : new String[]{"phone", "pwid", "ospnId"}) {
            id.setText(b.get(key).getAsString());
            click(add.findViewById(R.id.btn_submit));
            waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
            assertEquals(b.get("ospnId").getAsString(), ((UserInfo) next().getParcelableExtra("userInfo")).uid);
        }
        RecyclerView recommended = add.findViewById(R.id.contactsIPA);
        assertEquals(Arrays.asList("老王", "13910001052", "添加"), rows(recommended));
        click(row(recommended, 0).findViewById(R.id.add));
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent profile = next();
        assertEquals(IMUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.get("ospnId").getAsString(), ((UserInfo) profile.getParcelableExtra("userInfo")).uid);
    }

    @Test
    public void aScannedCodeOpensTheUserGroupOrChannelItNames() {
        login("13910001062");
        login("13910001061");
        String group = createGroup("扫码群");
        // allowed before: no permission dialog comes between the taps
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        MainActivity main = chatTab();
        String[][] codes = {{"ospn://user/" + ospnId("13910001062"), IMUserInfoActivity.class.getName()},
                {"ospn://group/" + group, GroupInfoActivity.class.getName()},
                {"ospn://channel/green", ChannelInfoActivity.class.getName()}};
        Intent opened = null;
        for (String[] code : codes) {
            click(main.findViewById(R.id.ib_add));
            click(popupRow(2));
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent scanIntent = next();
            Activity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, scanIntent).setup().get();
            ((EditText) scan.findViewById(R.id.editText)).setText(code[0]);
            click(scan.findViewById(R.id.confirmButton));
            shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
            opened = next();
            assertEquals(code[1], opened.getComponent().getClassName());
        }
        Activity channel = Robolectric.buildActivity(ChannelInfoActivity.class, opened).setup().get();
        waitFor(() -> "绿色生活".equals(text(channel, R.id.nameTextView)));
        Activity info = Robolectric.buildActivity(GroupInfoActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        assertEquals("扫码群", ((TextView) info.findViewById(R.id.groupNameTextView)).getText().toString());
    }

    @Test
    public void theAddressBookListsFriendsAndAcceptsARequest() {
        login("13910001071");
        login("13910001072");
        await(cb -> ChatManager.Instance().sendFriendRequest(ospnId("13910001071"), "一起做志愿者", cb));
        login("13910001071");
        MainActivity main = chatTab();
        TextView badge = main.findViewById(R.id.tv_number);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        click(main.findViewById(R.id.rl_addressBook));
        Activity book = Robolectric.buildActivity(IMAddressBookActivity.class, next()).setup().get();
        RecyclerView list = book.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list).contains("1"));
        click(row(list, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView requests = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("用户1072：一起做志愿者", requests.getAdapter().getItem(0));
        requests.performItemClick(null, 0, 0);
        waitFor(() -> rows(list).contains("用户1072"));
        assertTrue(ChatManager.Instance().isMyFriend(ospnId("13910001072")));
        click(row(list, 2));
        assertEquals(ospnId("13910001072"), ((UserInfo) next().getParcelableExtra("userInfo")).uid);
    }

    @Test
    public void anActivityIsSharedToAFriendAndToAGroup() {
        befriend("13910001081", "13910001082");
        String group = createGroup("分享群");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShare", true);
        bundle.putString("name", "清理海滩");
        bundle.putString("content", "周末去海边捡垃圾");
        bundle.putString("theme", "");
        bundle.putInt("portrait", R.mipmap.galbevex_logo);
        bundle.putString("target", "app");
        bundle.putString("url", "app://com.galbevex.android/x/1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMAddressBookActivity.class).putExtras(bundle);

        Activity book = Robolectric.buildActivity(IMAddressBookActivity.class, intent).setup().get();
        RecyclerView list = book.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list).contains("用户1082"));
        click(row(list, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitFor(book::isFinishing);
        assertEquals("清理海滩", lastCard(Conversation.ConversationType.Single, ospnId("13910001082")));

        Activity book2 = Robolectric.buildActivity(IMAddressBookActivity.class, intent).setup().get();
        RecyclerView list2 = book2.findViewById(R.id.recyclerView);
        click(row(list2, 0));
        Intent pick = next();
        Activity groups = Robolectric.buildActivity(GroupListActivity.class, pick).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.recyclerView);
        waitFor(() -> rows(groupList).contains("分享群"));
        click(row(groupList, 0));
        shadowOf(book2).receiveResult(pick, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitFor(book2::isFinishing);
        assertEquals("清理海滩", lastCard(Conversation.ConversationType.Group, group));
    }

    @Test
    public void aProfileShowsChatAndAppDataWithActivitiesAndClubs() {
        login("13910001092");
        publish("植树活动", 1, true);
        club("绿色社团", 1);
        login("13910001091");
        Activity profile = profileOf("13910001092");
        waitFor(() -> texts(profile.findViewById(R.id.rv_participationCorporation)).contains("绿色社团"));
        assertEquals("用户1092", text(profile, R.id.tv_userName));
        assertEquals(ospnId("13910001092"), text(profile, R.id.tv_ospnNo_content));
        assertTrue(text(profile, R.id.tv_daAiNo).endsWith(user("13910001092").get("pwid").getAsString()));
        waitFor(() -> texts(profile.findViewById(R.id.rv_publishedActivities)).contains("植树活动")
                && texts(profile.findViewById(R.id.rv_participationActivities)).contains("植树活动"));
        assertEquals(View.GONE, profile.findViewById(R.id.tv_publishedActivities_more).getVisibility());
    }

    @Test
    public void fromAProfileAFriendRequestIsSent() {
        login("13910001102");
        login("13910001101");
        Activity profile = profileOf("13910001102");
        waitFor(() -> profile.findViewById(R.id.btn_addFriend).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.rl_remarks).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_sendMessage).getVisibility());
        click(profile.findViewById(R.id.btn_addFriend));
        Activity invite = Robolectric.buildActivity(InviteFriendActivity.class, next()).setup().get();
        click(invite.findViewById(R.id.confirmButton));
        waitFor(invite::isFinishing);
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());

        login("13910001102");
        AtomicReference<String> from = new AtomicReference<>();
        ChatManager.Instance().getFriendRequests(new ResultCallback<List<FriendRequest>>() {
            @Override
            public void onSuccess(List<FriendRequest> result) {
                from.set(result.isEmpty() ? "" : result.get(0).target);
            }

            @Override
            public void onFail(int errorCode) {
                from.set("fail");
            }
        });
        waitFor(() -> from.get() != null);
        assertEquals(ospnId("13910001101"), from.get());
    }

    @Test
    public void aFriendsProfileSetsAnAliasShowsTheQrCodeAndOpensTheChat() throws Exception {
        befriend("13910001111", "13910001112");
        Activity profile = profileOf("13910001112");
        waitFor(() -> profile.findViewById(R.id.rl_remarks).getVisibility() == View.VISIBLE);
        click(profile.findViewById(R.id.rl_remarks));
        Intent aliasIntent = next();
        Activity alias = Robolectric.buildActivity(SetAliasActivity.class, aliasIntent).setup().get();
        ((EditText) alias.findViewById(R.id.editText)).setText("小李");
        click(alias.findViewById(R.id.confirmButton));
        waitFor(alias::isFinishing);
        shadowOf(profile).receiveResult(aliasIntent, shadowOf(alias).getResultCode(), shadowOf(alias).getResultIntent());
        assertEquals("小李", text(profile, R.id.tv_userName));
        assertEquals("小李", ChatManager.Instance().getFriendAlias(ospnId("13910001112")));

        click(profile.findViewById(R.id.rl_qrCode));
        Activity qr = Robolectric.buildActivity(QRCodeActivity.class, next()).setup().get();
        assertEquals("ospn://user/" + ospnId("13910001112"), text(qr, R.id.descTextView));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCodeImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("ospn://user/" + ospnId("13910001112"), new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        click(profile.findViewById(R.id.btn_sendMessage));
        Intent chat = next();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ospnId("13910001112"), ((Conversation) chat.getParcelableExtra("conversation")).target);
    }

    @Test
    public void theProfileMenuBlacklistsUnblacklistsReportsAndDeletesAFriend() {
        befriend("13910001121", "13910001122");
        String b = ospnId("13910001122");
        Activity profile = profileOf("13910001122");
        waitFor(() -> profile.findViewById(R.id.iv_titleBar_right).getVisibility() == View.VISIBLE);
        menu(profile, "添加黑名单");
        waitFor(() -> ChatManager.Instance().isBlackListed(b));
        login("13910001122");
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("conversation", new Conversation(Conversation.ConversationType.Single, ospnId("13910001121"), 0))).setup().get();
        ((EditText) chat.findViewById(R.id.inputEditText)).setText("在吗");
        click(chat.findViewById(R.id.sendButton));
        waitFor(() -> "发送失败（5）".equals(ShadowToast.getTextOfLatestToast()));
        login("13910001121");
        menu(profile, "移除黑名单");
        waitFor(() -> !ChatManager.Instance().isBlackListed(b));

        menu(profile, "举报");
        Activity report = Robolectric.buildActivity(ComplaintActivity.class, next()).setup().get();
        ((EditText) report.findViewById(R.id.et_content)).setText("发布虚假信息");
        click(report.findViewById(R.id.btn_submit));
        waitFor(() -> server.items("complain").stream().anyMatch(c -> "发布虚假信息".equals(c.get("content").getAsString())
                && c.get("type").getAsInt() == 0));

        menu(profile, "删除好友");
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent home = next();
        assertEquals(MainActivity.class.getName(), profile.getPackageManager().resolveActivity(home, 0).activityInfo.name);
        assertFalse(ChatManager.Instance().isMyFriend(b));
    }

    @Test
    public void allActivitiesAUserPublishedOrJoinedAreListed() {
        login("13910001132");
        publish("护河", 4, true);
        login("13910001131");
        Activity profile = profileOf("13910001132");
        waitFor(() -> profile.findViewById(R.id.tv_publishedActivities_more).getVisibility() == View.VISIBLE
                && profile.findViewById(R.id.tv_participationActivities_more).getVisibility() == View.VISIBLE);
        assertEquals(3, ((RecyclerView) profile.findViewById(R.id.rv_publishedActivities)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.tv_publishedActivities_more, R.id.tv_participationActivities_more}) {
            click(profile.findViewById(id));
            Activity more = Robolectric.buildActivity(ActivitiesMoreListActivity.class, next()).setup().get();
            RecyclerView list = more.findViewById(R.id.rv_recyclerView);
            waitFor(() -> rows(list).contains("护河4"));
            assertTrue(rows(list).containsAll(Arrays.asList("护河1", "护河2", "护河3")));
        }
    }

    @Test
    public void allClubsOfAUserAreListedTenAPage() {
        login("13910001142");
        club("社团", 11);
        login("13910001141");
        Activity profile = profileOf("13910001142");
        waitFor(() -> profile.findViewById(R.id.tv_participationCorporation_more).getVisibility() == View.VISIBLE);
        click(profile.findViewById(R.id.tv_participationCorporation_more));
        Activity more = Robolectric.buildActivity(CorporationMoreListActivity.class, next()).setup().get();
        RecyclerView list = more.findViewById(R.id.rv_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(rows(list).containsAll(Arrays.asList("社团1", "社团10", "社团11")));
    }

    @Test
    public void myOwnProfileOffersOnlyMyQrCode() {
        login("13910001151");
        Activity profile = profileOf("13910001151");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_qrCode).getVisibility());
        for (int id : new int[]{R.id.iv_titleBar_right, R.id.rl_remarks, R.id.btn_addFriend, R.id.btn_sendMessage}) {
            assertEquals(View.GONE, profile.findViewById(id).getVisibility());
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject user(String phone) {
        return server.items("user").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().get();
    }

    private static String ospnId(String phone) {
        return user(phone).get("ospnId").getAsString();
    }

    /** Makes a and b friends, then leaves a logged in. */
    private static void befriend(String a, String b) {
        login(b);
        login(a);
        await(cb -> ChatManager.Instance().sendFriendRequest(ospnId(b), "", cb));
        login(b);
        await(cb -> ChatManager.Instance().acceptFriendRequest(ospnId(a), cb));
        login(a);
    }

    private static String createGroup(String name) {
        AtomicReference<String> id = new AtomicReference<>();
        ChatManager.Instance().createGroup(name, null, new ArrayList<>(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                id.set(result);
            }

            @Override
            public void onFail(int errorCode) {
                id.set("fail");
            }
        });
        waitFor(() -> id.get() != null);
        return id.get();
    }

    /** Publishes count activities open for registration (title, or title1..titleN), registering the user when asked. */
    private static void publish(String title, int count, boolean register) {
        for (int i = 1; i <= count; i++) {
            String name = count == 1 ? title : title + i;
            ActivityBody body = new ActivityBody();
            body.setTitle(name);
            body.setRegistrationBeginTime(new Date(System.currentTimeMillis() - 3600000));
            body.setRegistrationEndTime(new Date(System.currentTimeMillis() + 86400000));
            body.setActivityBeginTime(new Date(System.currentTimeMillis() + 2 * 86400000));
            body.setActivityEndTime(new Date(System.currentTimeMillis() + 3 * 86400000));
            AtomicReference<String> result = new AtomicReference<>();
            new ActivityDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
            waitFor(() -> result.get() != null);
            assertEquals("ok", result.get());
            if (register) {
                Long id = server.items("activity").stream().filter(a -> name.equals(a.get("title").getAsString()))
                        .findFirst().get().get("id").getAsLong();
                result.set(null);
                new ActivityRegistrationDataSource(RuntimeEnvironment.getApplication()).register(id, callback(result));
                waitFor(() -> result.get() != null);
                assertEquals("ok", result.get());
            }
        }
    }

    private static void club(String name, int count) {
        for (int i = 1; i <= count; i++) {
            ClubBody body = new ClubBody();
            body.setName(count == 1 ? name : name + i);
            AtomicReference<String> result = new AtomicReference<>();
            new ClubDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
            waitFor(() -> result.get() != null);
            assertEquals("ok", result.get());
        }
    }

    /** The profile as the comment, member and assistance lists open it: by the app user's id. */
    private static Activity profileOf(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMUserInfoActivity.class)
                .putExtra("userId", user(phone).get("id").getAsString());
        Activity profile = Robolectric.buildActivity(IMUserInfoActivity.class, intent).setup().get();
        waitFor(() -> ospnId(phone).equals(text(profile, R.id.tv_ospnNo_content)));
        return profile;
    }

    private static void menu(Activity profile, String item) {
        click(profile.findViewById(R.id.iv_titleBar_right));
        RecyclerView list = popup().getContentView().findViewById(R.id.rv_recyclerView);
        List<String> items = rows(list);
        assertTrue(items + "", items.contains(item));
        click(row(list, items.indexOf(item)));
    }

    private static String lastCard(Conversation.ConversationType type, String target) {
        AtomicReference<List<Message>> messages = new AtomicReference<>();
        ChatManager.Instance().getMessages(new Conversation(type, target, 0), 0, true, 1, new ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                messages.set(result);
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
        waitFor(() -> messages.get() != null);
        return ((ShareMessageContent) messages.get().get(0).content).name;
    }

    private static MainActivity chatTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tab)).setSelectedItemId(R.id.tab_chat);
        shadowOf(Looper.getMainLooper()).idle();
        while (next() != null) {
            // what the main screen opened on its own
        }
        return main;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popupRow(int position) {
        return row(popup().getContentView().findViewById(R.id.rv_recyclerView), position);
    }

    /** The texts of a list, laid out tall enough to hold all its rows. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return texts(list);
    }

    private static View row(RecyclerView list, int position) {
        rows(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A tap, once the main looper has run what the last one left (ButterKnife takes one tap at a time). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started, skipping none. */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
