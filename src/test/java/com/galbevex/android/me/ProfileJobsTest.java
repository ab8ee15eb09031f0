package com.galbevex.android.me;

import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_BIRTH;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_EMAIL;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_GENDER;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_PWID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.galbevex.android.R;
import com.galbevex.android.main.me.activity.EditBirthTimeActivity;
import com.galbevex.android.main.me.activity.EditEmailActivity;
import com.galbevex.android.main.me.activity.EditGenderActivity;
import com.galbevex.android.main.me.activity.EditPWIDActivity;
import com.galbevex.android.main.me.activity.MyInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Editors of my info: gender, birth date, e-mail, PWID. */
public class ProfileJobsTest extends MeTest {

    private static <T extends View> List<T> views(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void genderBirthDateAndEmailAreEditedFromMyInfo() {
        login("13900001200");
        MyInfoActivity a = myInfo();

        Intent intent = openRow(a, USERINFO_TYPE_GENDER);
        EditGenderActivity gender = Robolectric.buildActivity(EditGenderActivity.class, intent).setup().get();
        click(gender.findViewById(R.id.button_userinfo_submit));
        assertEquals("性别不能不选", toast());
        click(gender.findViewById(R.id.radioButton_userinfo_gender_women));
        click(gender.findViewById(R.id.button_userinfo_submit));
        back(a, intent, gender);
        assertEquals("性别修改成功", toast());
        assertEquals(1, user("13900001200").get("gender").getAsInt());
        waitFor(() -> row(a, USERINFO_TYPE_GENDER).equals("性别-_-女"));

        intent = openRow(a, USERINFO_TYPE_BIRTH);
        EditBirthTimeActivity birth = Robolectric.buildActivity(EditBirthTimeActivity.class, intent).setup().get();
        click(birth.findViewById(R.id.textView_userinfo_birth_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(17);
        views(picker.getWindow().getDecorView(), Button.class, new ArrayList<>()).stream()
                .filter(b -> "确定".contentEquals(b.getText())).findFirst().get().performClick();
        click(birth.findViewById(R.id.button_userinfo_submit));
        back(a, intent, birth);
        assertEquals("出生日期修改成功", toast());
        waitFor(() -> row(a, USERINFO_TYPE_BIRTH).equals("出生日期-_-1990-05-17"));

        intent = openRow(a, USERINFO_TYPE_EMAIL);
        EditEmailActivity email = Robolectric.buildActivity(EditEmailActivity.class, intent).setup().get();
        EditText field = email.findViewById(R.id.editText_userinfo_email);
        field.setText("xiaoyu.example");
        click(email.findViewById(R.id.button_userinfo_submit));
        assertEquals("邮箱格式不合法", toast());
        field.setText("xiaoyu@mail.example");
        click(email.findViewById(R.id.button_userinfo_submit));
        back(a, intent, email);
        assertEquals("邮箱修改成功", toast());
        assertEquals("xiaoyu@mail.example", user("13900001200").get("email").getAsString());
    }

    @Test
    public void thePwidIsEditedOnceThenOnlyCopied() {
        login("13900001170");
        login("13900001171");
        String taken = user("13900001170").get("pwid").getAsString();
        MyInfoActivity a = myInfo();
        Intent intent = openRow(a, USERINFO_TYPE_PWID);
        EditPWIDActivity pwid = Robolectric.buildActivity(EditPWIDActivity.class, intent).setup().get();
        EditText field = pwid.findViewById(R.id.editText_userinfo_pwid);
        field.setText(taken);
        click(pwid.findViewById(R.id.button_userinfo_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_dialog_positive));
        waitFor(() -> "该大爱号已被使用".equals(toast()));
        field.setText("xiaoyu_2026");
        click(pwid.findViewById(R.id.button_userinfo_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_dialog_positive));
        back(a, intent, pwid);
        assertEquals("大爱号修改成功", toast());
        assertEquals("xiaoyu_2026", user("13900001171").get("pwid").getAsString());
        waitFor(() -> row(a, USERINFO_TYPE_PWID).equals("大爱号-_-xiaoyu_2026"));

        assertEquals(null, openRow(a, USERINFO_TYPE_PWID));
        assertEquals("已复制大爱号", toast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().equals("xiaoyu_2026"));

        // a profile without a PWID shows it as unknown; its row copies rather than crashing
        login("13900001172");
        server.edit("user", u -> {
            if ("13900001172".equals(u.get("phone").getAsString())) {
                u.remove("pwid");
            }
        });
        MyInfoActivity none = myInfo();
        assertEquals("大爱号-_-未知", row(none, USERINFO_TYPE_PWID));
        assertEquals(null, openRow(none, USERINFO_TYPE_PWID));
    }
}
