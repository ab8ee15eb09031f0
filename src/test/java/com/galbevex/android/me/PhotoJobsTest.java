package com.galbevex.android.me;

import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_AUTH;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_AVATAR;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_VOLUNTARY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.main.common.activity.VolunteerActivity;
import com.galbevex.android.main.me.activity.IdentityAutheActivity;
import com.galbevex.android.main.me.activity.MyInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** Jobs of my info that send photos: the avatar, the ID card, the volunteer photo. */
public class PhotoJobsTest extends MeTest {

    @Test
    public void aPickedAvatarIsUploadedAndBecomesMineInTheAppAndTheChat() throws Exception {
        login("13900001150");
        MyInfoActivity a = myInfo();
        pick(a, () -> tap(a.findViewById(R.id.rv_recyclerView), 0, R.id.textView_list_title), image("avatar", 0xff0000));
        waitFor(() -> "更换头像成功".equals(toast()));
        waitFor(() -> row(a, USERINFO_TYPE_AVATAR).startsWith("头像-_-" + server.baseUrl()));
        // the chat kit sets the same picture as my chat portrait, which the chat server keeps as my avatar
        waitFor(() -> String.valueOf(user("13900001150").get("avatarUrl")).contains("chat/media/"));
    }

    @Test
    public void identityIsVerifiedWithBothSidesOfTheIdCard() throws Exception {
        login("13900001230");
        MyInfoActivity a = myInfo();
        Intent intent = openRow(a, USERINFO_TYPE_AUTH);
        IdentityAutheActivity id = Robolectric.buildActivity(IdentityAutheActivity.class, intent).setup().get();
        pick(id, () -> click(id.findViewById(R.id.button_edit_authe_front)), image("front", 0x00ff00));
        click(id.findViewById(R.id.button_nav_submit));
        assertEquals("未选择背面图片", toast());
        pick(id, () -> click(id.findViewById(R.id.button_edit_authe_back)), image("back", 0x0000ff));
        click(id.findViewById(R.id.button_nav_submit));
        back(a, intent, id);
        assertEquals("提交成功", toast());
        JsonObject u = user("13900001230");
        assertNotNull(u.get("idCardFrontPicUrl").getAsString());
        assertNotNull(u.get("idCardBackPicUrl").getAsString());
        waitFor(() -> row(a, USERINFO_TYPE_AUTH).equals("是否认证-_-是"));
    }

    @Test
    public void aVolunteerGivesTheNumberThenAPhoto() throws Exception {
        login("13900001240");
        MyInfoActivity a = myInfo();
        // the volunteer screen starts with the server's answer, during the tap or after it
        AtomicReference<Intent> next = new AtomicReference<>(openRow(a, USERINFO_TYPE_VOLUNTARY));
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(a).getNextStartedActivity()) != null);
        VolunteerActivity v = Robolectric.buildActivity(VolunteerActivity.class, next.get()).setup().get();
        click(v.findViewById(R.id.btn_submit));
        assertEquals("义工编号不能为空", toast());
        ((EditText) v.findViewById(R.id.et_content)).setText("YG2026001");
        click(v.findViewById(R.id.btn_submit));
        back(a, next.get(), v);
        assertEquals("义工编号提交成功", toast());
        assertEquals(4, user("13900001240").get("type").getAsInt());
        waitFor(() -> row(a, USERINFO_TYPE_VOLUNTARY).equals("是否义工-_-是"));

        next.set(openRow(a, USERINFO_TYPE_VOLUNTARY));
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(a).getNextStartedActivity()) != null);
        VolunteerActivity photo = Robolectric.buildActivity(VolunteerActivity.class, next.get()).setup().get();
        assertEquals("YG2026001", ((EditText) photo.findViewById(R.id.et_content)).getText().toString());
        RecyclerView grid = photo.findViewById(R.id.rv_picturesContent);
        click(photo.findViewById(R.id.btn_submit));
        assertEquals("请选择图片", toast());
        pick(photo, () -> tap(grid, 0, 0), image("volunteer", 0xffff00));
        click(photo.findViewById(R.id.btn_submit));
        waitFor(photo::isFinishing);
        assertTrue(user("13900001240").get("volunteerUrl").getAsString().startsWith(server.baseUrl()));
    }
}
