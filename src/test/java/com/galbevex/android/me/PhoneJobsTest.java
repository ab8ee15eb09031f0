package com.galbevex.android.me;

import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_NICKNAME;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_PHONE;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.galbevex.android.R;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.activity.BindPhoneActivity;
import com.galbevex.android.main.me.activity.EditPhoneActivity;
import com.galbevex.android.main.me.activity.MyInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Binding and changing my phone number with the SMS code. */
public class PhoneJobsTest extends MeTest {

    @Test
    public void thePhoneIsChangedWithTheCodeSentToTheNewNumber() {
        login("13900001190");
        MyInfoActivity a = myInfo();
        Intent intent = openRow(a, USERINFO_TYPE_PHONE);
        EditPhoneActivity e = Robolectric.buildActivity(EditPhoneActivity.class, intent).setup().get();
        EditText phone = e.findViewById(R.id.editText_userinfo_phone);
        phone.setText("13900001190");
        click(e.findViewById(R.id.textView_userinfo_captcha_time));
        assertEquals("该手机号已绑定本帐号", toast());
        phone.setText("13900001191");
        click(e.findViewById(R.id.textView_userinfo_captcha_time));
        waitFor(() -> "验证码已发送".equals(toast()));
        ((EditText) e.findViewById(R.id.editText_userinfo_captcha)).setText(server.lastSmsCode("13900001191"));
        click(e.findViewById(R.id.button_userinfo_submit));
        back(a, intent, e);
        assertEquals("手机号修改成功", toast());
        waitFor(() -> row(a, USERINFO_TYPE_PHONE).equals("手机号-_-13900001191"));
        assertEquals("13900001191", user("13900001191").get("username").getAsString());
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneWithAPassword() {
        login("13900001180");
        MyInfoActivity a = myInfo();
        // every account of the stub server is made with a phone: the screen gets my info as an account without one
        MeModel me = (MeModel) openRow(a, USERINFO_TYPE_NICKNAME).getSerializableExtra("meModel");
        me.setPhone(null);
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(a, BindPhoneActivity.class).putExtra("meModel", me)).setup().get();
        ((EditText) b.findViewById(R.id.editText_userinfo_phone)).setText("13900001181");
        click(b.findViewById(R.id.textView_userinfo_captcha_time));
        waitFor(() -> "验证码已发送".equals(toast()));
        ((EditText) b.findViewById(R.id.editText_userinfo_captcha)).setText(server.lastSmsCode("13900001181"));
        ((EditText) b.findViewById(R.id.editText_userinfo_password)).setText("13900001181a");
        ((EditText) b.findViewById(R.id.editText_userinfo_comfirm_password)).setText("13900001181a");
        click(b.findViewById(R.id.button_userinfo_submit));
        assertEquals("密码不能包含登录手机号", toast());
        ((EditText) b.findViewById(R.id.editText_userinfo_password)).setText("Bind2026pw");
        ((EditText) b.findViewById(R.id.editText_userinfo_comfirm_password)).setText("Bind2026pw");
        click(b.findViewById(R.id.button_userinfo_submit));
        waitFor(b::isFinishing);
        assertEquals("手机号绑定成功", toast());
        assertEquals("Bind2026pw", user("13900001181").get("password").getAsString());
    }
}
