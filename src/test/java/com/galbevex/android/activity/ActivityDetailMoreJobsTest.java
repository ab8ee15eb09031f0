package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbevex.android.R;
import com.galbevex.android.main.common.activity.ComplaintActivity;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Sharing, the group chat, reporting, map, website and phone, and the publisher's Excel export. */
public class ActivityDetailMoreJobsTest extends ActivityTest {

    private static Intent next(ActivityDetailActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void shareToAChatReportShowTheMapWebsiteAndDial() throws Exception {
        login("13900000251");
        JsonObject activity = publish("助学募捐", 4, 110101, -1, 10, 20, 21);
        login("13900000252");
        ActivityDetailActivity screen = detail(activity, false);

        screen.findViewById(R.id.button_nav_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.button_popup_item_share_chat).performClick();
        Intent share = next(screen);
        assertEquals("com.galbevex.android.main.chat.activity.IMAddressBookActivity", share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isShare", false));
        assertEquals("助学募捐", share.getStringExtra("name"));
        List<BaseReq> sent = wechatRequests();
        screen.findViewById(R.id.button_nav_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.button_popup_item_share_wechat).performClick();
        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        assertEquals("助学募捐", ((SendMessageToWX.Req) sent.get(0)).message.title);
        assertEquals(null, next(screen)); // WeChat is not installed: nothing is started

        screen.findViewById(R.id.imageView_detail_map).performClick();
        Intent map = next(screen);
        assertEquals(39.914, map.getDoubleExtra("latitude", 0), 1e-6);
        screen.findViewById(R.id.constraintLayout_detail_website).performClick();
        assertEquals(server.baseUrl() + "static/commons/user-agreement.html", next(screen).getStringExtra("url"));
        screen.findViewById(R.id.constraintLayout_detail_link_phone).performClick();
        assertEquals("tel:13700000000", next(screen).getDataString());

        screen.findViewById(R.id.ib_titleBar_complaint).performClick();
        Intent intent = next(screen);
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        ((EditText) complaint.findViewById(R.id.et_content)).setText("虚假募捐");
        // two pictures, one of them handed back without a compressed copy, which is not uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(complaint.findViewById(R.id.rv_picturesContent), 0);
        List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(picked());
        LocalMedia uncompressed = new LocalMedia();
        uncompressed.setPath(pictures.get(0).getPath());
        uncompressed.setMimeType("image/png");
        pictures.add(0, uncompressed);
        shadowOf(complaint).receiveResult(shadowOf(complaint).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(pictures));
        complaint.findViewById(R.id.btn_submit).performClick();
        waitFor(complaint::isFinishing);
        JsonObject report = server.items("complain").get(0);
        assertEquals(1, report.getAsJsonArray("mediaList").size());
        assertEquals(40, report.getAsJsonArray("mediaList").get(0).getAsJsonObject().get("width").getAsInt());
        assertEquals(activity.get("id").getAsLong(), report.get("targetId").getAsLong());
        assertEquals(1, report.get("type").getAsInt());
    }

    @Test
    public void thePublisherCreatesTheGroupChatAndARegistrantEntersIt() {
        login("13900000253");
        JsonObject activity = publish("读书会", 5, 110101, -1, 10, 20, 21);
        ActivityDetailActivity owner = detail(activity, true);
        menu(owner, "创建群聊");
        waitFor(() -> "进入群聊".contentEquals(((TextView) owner.findViewById(R.id.textView_detail_activeChats_value)).getText()));
        assertTrue(server.items("activity").stream().anyMatch(a -> a.get("id").equals(activity.get("id")) && a.has("groupId")));

        login("13900000255");
        ActivityDetailActivity screen = detail(activity, false);
        View registrants = screen.findViewById(R.id.constraintLayout_detail_registration);
        assertEquals(View.GONE, registrants.getVisibility());
        TextView register = screen.findViewById(R.id.textView_bottom_operation);
        waitFor(() -> "我来报名".contentEquals(register.getText()));
        register.performClick();
        confirm();
        waitFor(() -> registrants.getVisibility() == View.VISIBLE); // the reload once the group is joined
        TextView chats = screen.findViewById(R.id.textView_detail_activeChats_value);
        shadowOf(Looper.getMainLooper()).idle();
        chats.performClick();
        assertEquals("cn.brimetec.chat.kit.conversation.ConversationActivity", next(screen).getComponent().getClassName());
    }

    @Test
    public void thePublisherExportsTheRegistrantsOfAFinishedActivity() {
        login("13900000254");
        JsonObject activity = publish("海滩清洁", 2, 110101, -10, -9, -8, -7);
        ActivityDetailActivity screen = detail(activity, true);
        menu(screen, "导出Excel");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(toast().startsWith("下载成功"));
        File file = new File(toast().substring("下载成功！位置在".length()));
        assertTrue(file.length() > 0);
    }
}
