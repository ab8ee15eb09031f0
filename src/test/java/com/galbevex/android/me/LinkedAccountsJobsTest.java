package com.galbevex.android.me;

import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_DOUYIN;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_OSPNID;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_PERSONAL_SIGNATURE;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_QQ;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_WECHAT;
import static com.galbevex.android.main.me.model.UserinfoModel.USERINFO_TYPE_WEIBO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevex.android.R;
import com.galbevex.android.main.common.activity.OSPNNoActivity;
import com.galbevex.android.main.common.activity.PersonalSignatureActivity;
import com.galbevex.android.main.me.activity.MyInfoActivity;
import com.galbevex.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My OSPN number, my signature, and binding WeChat, QQ and Weibo. */
public class LinkedAccountsJobsTest extends MeTest {

    @Test
    public void myOspnNumberIsShownAndMySignatureEdited() {
        login("13900001270");
        MyInfoActivity a = myInfo();
        OSPNNoActivity ospn = Robolectric.buildActivity(OSPNNoActivity.class, openRow(a, USERINFO_TYPE_OSPNID)).setup().get();
        assertEquals(user("13900001270").get("ospnId").getAsString(),
                ((TextView) ospn.findViewById(R.id.textView_ospn_no)).getText().toString());

        Intent intent = openRow(a, USERINFO_TYPE_PERSONAL_SIGNATURE);
        PersonalSignatureActivity s = Robolectric.buildActivity(PersonalSignatureActivity.class, intent).setup().get();
        ((EditText) s.findViewById(R.id.editText_userinfo_signature)).setText("日行一善");
        click(s.findViewById(R.id.button_userinfo_submit));
        back(a, intent, s);
        assertEquals("个性签名修改成功", toast());
        assertEquals("日行一善", user("13900001270").get("signature").getAsString());
        waitFor(() -> row(a, USERINFO_TYPE_PERSONAL_SIGNATURE).equals("个性签名-_-日行一善"));
    }

    @Test
    public void weChatQqAndWeiboBindingsAreRefusedByTheirSignInServices() {
        login("13900001260");
        MyInfoActivity a = myInfo();
        assertNull(openRow(a, USERINFO_TYPE_WECHAT));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wechat-code-1";
        wechatAnswers(resp);
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWechat.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup();
        waitFor(() -> "绑定微信失败".equals(toast()));

        openRow(a, USERINFO_TYPE_QQ);
        assertEquals("绑定QQ失败", toast());
        openRow(a, USERINFO_TYPE_WEIBO);
        assertEquals("绑定微博失败", toast());
        openRow(a, USERINFO_TYPE_DOUYIN);
        assertEquals("敬请期待", toast());
        assertEquals(0, user("13900001260").get("isBindWechat").getAsInt());
        assertEquals("微信-_-未绑定", row(a, USERINFO_TYPE_WECHAT));
    }
}
