/*
 * Lets the user pick one of three fixed recharge amounts and pay for it through the single pay-way
 * option shown. initViews preselects the third option at "5.00", marks the pay way as chosen and
 * writes the amount due. Each option click then updates rechargeMoney, the selected flags, the
 * text colours and the due label together. The pay button checks the selections, then passes
 * rechargeMoney with the recharge-times callback type to payHelperUtil, whose requests are
 * cancelled in onDestroy.
 */
package com.galbevex.android.main.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ToastUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.PayHelperUtil;

/**
 * 充值次数
 */
public class RechargeTimesActivity extends BaseActivity {

    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @BindView(R.id.tv_rechargeTimes_1)
    TextView tv_rechargeTimes_1;
    @BindView(R.id.tv_rechargeTimes_2)
    TextView tv_rechargeTimes_2;
    @BindView(R.id.tv_rechargeTimes_3)
    TextView tv_rechargeTimes_3;
    @BindView(R.id.tv_needPayMoney)
    TextView tv_needPayMoney;
    @BindView(R.id.iv_wechat_checkbox)
    ImageView iv_wechat_checkbox;

    /**
     * Amount as a two-decimal string, only ever "0.50", "2.50" or "5.00", kept in step with the
     * selected option and sent to payHelperUtil as text.
     */
    private String rechargeMoney;
    private PayHelperUtil payHelperUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        // The bound views are used right after super.onCreate, so binding must be complete by
        // then.
        tv_titleBar_title.setText(R.string.string_recharge_times);
        initViews();
    }

    private void initViews() {
        payHelperUtil = new PayHelperUtil(this);
        rechargeMoney = "5.00";
        tv_rechargeTimes_1.setSelected(false);
        tv_rechargeTimes_2.setSelected(false);
        // The selected flag marks the chosen option, which gets white text while the others use
        // the normal colour; each option branch in onClick repeats this three-way pattern.
        tv_rechargeTimes_3.setSelected(true);
        tv_rechargeTimes_1.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
        tv_rechargeTimes_2.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
        tv_rechargeTimes_3.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        // The amount due is the label, then the currency symbol, then the amount, e.g. label +
        // symbol + "5.00" for the default option.
        String payInfo = getString(R.string.string_need_pay_name) + getString(R.string.string_rmb_symbol) + rechargeMoney;
        tv_needPayMoney.setText(payInfo);
        iv_wechat_checkbox.setSelected(true);
    }

    @OnClick({R.id.ib_titleBar_back, R.id.tv_rechargeTimes_1, R.id.tv_rechargeTimes_2, R.id.tv_rechargeTimes_3, R.id.rl_payWay_wechat, R.id.btn_goPay})
    protected void onClick(View view) {
        if (view.getId() == R.id.ib_titleBar_back) {
            finish();
        } else if (view.getId() == R.id.tv_rechargeTimes_1) {
            // Option 1 sets rechargeMoney to "0.50", selects only itself with white text and
            // rebuilds the due label with "0.50"; options 2 and 3 follow the same steps with
            // "2.50" and "5.00".
            rechargeMoney = "0.50";
            tv_rechargeTimes_1.setSelected(true);
            tv_rechargeTimes_2.setSelected(false);
            tv_rechargeTimes_3.setSelected(false);
            tv_rechargeTimes_1.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            tv_rechargeTimes_2.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
            tv_rechargeTimes_3.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
            String payInfo = getString(R.string.string_need_pay_name) + getString(R.string.string_rmb_symbol) + rechargeMoney;
            tv_needPayMoney.setText(payInfo);
        } else if (view.getId() == R.id.tv_rechargeTimes_2) {
            rechargeMoney = "2.50";
            tv_rechargeTimes_1.setSelected(false);
            tv_rechargeTimes_2.setSelected(true);
            tv_rechargeTimes_3.setSelected(false);
            tv_rechargeTimes_1.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
            tv_rechargeTimes_2.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            tv_rechargeTimes_3.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
            String payInfo = getString(R.string.string_need_pay_name) + getString(R.string.string_rmb_symbol) + rechargeMoney;
            tv_needPayMoney.setText(payInfo);
        } else if (view.getId() == R.id.tv_rechargeTimes_3) {
            rechargeMoney = "5.00";
            tv_rechargeTimes_1.setSelected(false);
            tv_rechargeTimes_2.setSelected(false);
            tv_rechargeTimes_3.setSelected(true);
            tv_rechargeTimes_1.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
            tv_rechargeTimes_2.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
            tv_rechargeTimes_3.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            String payInfo = getString(R.string.string_need_pay_name) + getString(R.string.string_rmb_symbol) + rechargeMoney;
            tv_needPayMoney.setText(payInfo);
        } else if (view.getId() == R.id.rl_payWay_wechat) {
            // Clicking the pay-way row only sets the checkbox to selected; it never toggles it
            // off.
            iv_wechat_checkbox.setSelected(true);
        } else if (view.getId() == R.id.btn_goPay) {
            // Both guards return early after a short toast, so no payment request starts unless an
            // option and the pay way are selected.
            if (!tv_rechargeTimes_1.isSelected() && !tv_rechargeTimes_2.isSelected() && !tv_rechargeTimes_3.isSelected()) {
                ToastUtils.showShort(R.string.string_recharge_times_select_tips);
                return;
            }
            if (!iv_wechat_checkbox.isSelected()) {
                ToastUtils.showShort(R.string.string_pay_way_select_tips);
                return;
            }
            // The callback type tags this payment as a recharge-times purchase, and the amount is
            // passed as the same string shown in the due label.
            payHelperUtil.buyRechargeTimes(BaseConstant.WechatPayCallBack.PAY_CALLBACK_TYPE_RECHARGE_TIMES, rechargeMoney);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created payHelperUtil.
        if (payHelperUtil != null) {
            payHelperUtil.cancelAllRequest();
        }
    }

    /**
     * Both launchers use request code REQUEST_CODE_NORMAL, the same code RechargeRecordActivity uses.
     */
    public static void startActivityForResult(Activity activity, Context context) {
        Intent intent = new Intent(context, RechargeTimesActivity.class);
        activity.startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);

    }

    public static void startActivityForResult(Fragment fragment, Context context) {
        Intent intent = new Intent(context, RechargeTimesActivity.class);
        fragment.startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_times;
    }
}
