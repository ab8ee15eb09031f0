package com.galbevex.android.me;

import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_AUTH;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_CHANGE_PASSWORD;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_NICKNAME;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.me.activity.ChangePasswordActivity;
import com.galbevex.android.main.me.activity.EditNicknameActivity;
import com.galbevex.android.main.me.activity.MyInfoActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs of the Me tab around the account: the header, the info list, its editors, log out. */
public class AccountJobsTest extends MeTest {

    @Test
    public void theMeTabShowsMyHeaderAndTheNoticeBadgeAndOpensMyInfo() {
        LocalCacheData.saveUserInfos("");
        login("13900001130");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tab)).setSelectedItemId(R.id.tab_me);
        TextView nickname = main.findViewById(R.id.tv_nickname);
        waitFor(() -> "用户1130".equals(nickname.getText().toString()));
        assertEquals("普通用户", ((TextView) main.findViewById(R.id.tv_usertype)).getText().toString());
        TextView notice = main.findViewById(R.id.tv_noticeNum);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("1", notice.getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_issueNum).getVisibility());

        click(main.findViewById(R.id.cl_userInfoLayout));
        assertEquals(MyInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myInfoListsMyAccountAndTheNicknameEditorChangesIt() {
        login("13900001140");
        MyInfoActivity a = myInfo();
        assertEquals("手机号-_-13900001140", row(a, USERINFO_TYPE_PHONE));
        assertEquals("是否认证-_-否", row(a, USERINFO_TYPE_AUTH));

        Intent intent = openRow(a, USERINFO_TYPE_NICKNAME);
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class, intent).setup().get();
        EditText field = edit.findViewById(R.id.editText_userinfo_nickname);
        assertEquals("用户1140", field.getText().toString());
        field.setText("");
        click(edit.findViewById(R.id.button_userinfo_submit));
        assertEquals("昵称不能为空", toast());
        field.setText("小雨点");
        click(edit.findViewById(R.id.button_userinfo_submit));
        waitFor(edit::isFinishing);
        assertEquals("昵称修改成功", toast());
        assertEquals("小雨点", user("13900001140").get("nickname").getAsString());
    }

    @Test
    public void changePasswordChecksTheNewOneAndTheServerTheOldOne() {
        login("13900001250");
        MyInfoActivity a = myInfo();
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class, openRow(a, USERINFO_TYPE_CHANGE_PASSWORD)).setup().get();
        EditText old = c.findViewById(R.id.editText_change_password_old_password);
        EditText pw = c.findViewById(R.id.editText_change_password_new_password);
        EditText confirm = c.findViewById(R.id.editText_change_password_comfirm_password);
        View submit = c.findViewById(R.id.button_change_password_authe_submit);
        old.setText("abc12345");
        pw.setText("abcdefgh");
        confirm.setText("abcdefgh");
        click(submit);
        assertEquals("新密码需包含大小写、数字、特殊字符的至少两种", toast());
        old.setText("wrong1234");
        pw.setText("newpw2026");
        confirm.setText("newpw2026");
        click(submit);
        waitFor(() -> "原密码错误".equals(toast()));
        old.setText("abc12345");
        click(submit);
        waitFor(c::isFinishing);
        assertEquals("修改密码成功", toast());
        assertEquals("newpw2026", user("13900001250").get("password").getAsString());
    }

    @Test
    public void logOutEndsTheSessionOnTheServer() throws IOException {
        login("13900001280");
        String token = LocalCacheData.getToken();
        MyInfoActivity a = myInfo();
        click(a.findViewById(R.id.btn_exit));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.textView_confirm_dialog_positive));
        waitFor(a::isFinishing);
        assertEquals("退出成功！", toast());
        assertEquals("", LocalCacheData.getToken());
        assertTrue(!token.isEmpty());
        // the server refuses the old token from now on
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/app/me")
                .header("Authorization", token).build()).execute().body().string();
        assertTrue(answer, answer.contains("\"code\":4102"));
    }
}
