package com.galbevex.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.main.common.activity.AssetsActivity;
import com.galbevex.android.main.common.activity.RechargeRecordActivity;
import com.galbevex.android.main.common.activity.RechargeTimesActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galbevex.android.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs of my assets: points and their history, comparison times, buying times, the recharge history. */
public class AssetsJobsTest extends MeTest {

    private static AssetsActivity assets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tab)).setSelectedItemId(R.id.tab_me);
        click(main.findViewById(R.id.btn_assets));
        return Robolectric.buildActivity(AssetsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myAssetsShowThePointsWithTheirHistoryAndMyComparisonTimes() {
        login("13900001290");
        AssetsActivity a = assets();
        waitFor(() -> text(a, R.id.tv_totalIntegral).equals("总积分：10"));
        RecyclerView rv = a.findViewById(R.id.rv_recyclerView);
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals("新用户注册", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("+10", text(rv.getChildAt(0), R.id.tv_number));
        waitFor(() -> text(a, R.id.tv_todayFreeTimes).equals("今日免费次数：0/3"));
        assertEquals("剩余可用次数：0", text(a, R.id.tv_surplusAvailableTimes));
    }

    @Test
    public void buyingTimesMakesAnUnpaidOrderThatTheHistoryLeavesOutAndThatCountsOncePaid() {
        login("13900001300");
        AssetsActivity a = assets();
        click(a.findViewById(R.id.btn_recharge));
        Intent buy = shadowOf(a).getNextStartedActivity();
        RechargeTimesActivity r = Robolectric.buildActivity(RechargeTimesActivity.class, buy).setup().get();
        click(r.findViewById(R.id.tv_rechargeTimes_2));
        assertEquals("需支付：¥2.50", text(r, R.id.tv_needPayMoney));
        click(r.findViewById(R.id.btn_goPay));
        waitFor(() -> !server.items("recharge").isEmpty());
        waitFor(() -> "未安装微信".equals(toast()));
        JsonObject order = server.items("recharge").get(0);
        assertEquals(2.5, order.get("rechargeMoney").getAsDouble(), 0);
        assertEquals("unpaid", order.get("payStatus").getAsString());

        click(a.findViewById(R.id.tv_rechargeHistory));
        Intent history = shadowOf(a).getNextStartedActivity();
        RechargeRecordActivity h = Robolectric.buildActivity(RechargeRecordActivity.class, history).setup().get();
        waitFor(() -> h.findViewById(R.id.textView_empty_content) != null && text(h, R.id.textView_empty_content).equals("暂无数据"));
        assertEquals(0, ((RecyclerView) h.findViewById(R.id.rv_recyclerView)).getAdapter().getItemCount() - 1);

        // once billing has the order paid, the assets count the five times bought
        server.edit("recharge", o -> {
            if (o.get("id").equals(order.get("id"))) {
                o.addProperty("payStatus", "paid");
                o.addProperty("fulfilTime", "2025-01-01 10:00:00");
            }
        });
        shadowOf(a).receiveResult(history, Activity.RESULT_OK, null);
        waitFor(() -> text(a, R.id.tv_surplusAvailableTimes).equals("剩余可用次数：5"));
    }

    @Test
    public void theWeChatPayResultScreenShowsTheResultAndCloses() {
        for (int code : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            // WeChat answers a payment the way its SDK sends: to <package>.wxapi.WXPayEntryActivity
            PayResp resp = new PayResp();
            resp.errCode = code;
            resp.prepayId = "order1";
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
            args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
            args.content = "weixin://sendresp";
            args.bundle = bundle;
            MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
            Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), fromWechat.getComponent().getClassName());
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).setup().get();
            String shown = code == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败";
            waitFor(() -> shown.equals(toast()));
            assertTrue(entry.isFinishing());
        }
    }
}
