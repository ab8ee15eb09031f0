/*
 * Shows how many free and bought usage counts the user has, and opens the recharge history,
 * upgrade and recharge screens. Each time the view is created it makes a CommonDataSource and
 * fetches a FinderComparisonUseModel. The model's counts are written into three text views as
 * styled spans. refreshData is the single reload entry, used at start, by AssetsActivity on tab
 * clicks and when a started screen returns with REQUEST_CODE_NORMAL. Pending calls through the
 * data source are cancelled when the view is destroyed.
 */
package com.galbevex.android.main.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.SpannableBuilderUtil;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.FinderComparisonUseModel;
import com.galbevex.android.main.me.activity.MyInfoActivity;

import java.util.Locale;

/**
 * desc： 我的资产-次数
 */
public class AssetsFinderTimesFragment extends BaseFragment {
    @BindView(R.id.tv_todayFreeTimes)
    TextView tv_todayFreeTimes;
    @BindView(R.id.tv_everyDayFreeTimes_note)
    TextView tv_everyDayFreeTimes_note;
    @BindView(R.id.tv_surplusAvailableTimes)
    TextView tv_surplusAvailableTimes;
    @BindView(R.id.tv_rechargeHistory)
    TextView tv_rechargeHistory;
    /**
     * Created in initData, so it stays null until the view has been created once.
     */
    private CommonDataSource commonDataSource;

    public static AssetsFinderTimesFragment getInstance() {
        return new AssetsFinderTimesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData runs on every view creation. A recreated view therefore builds a new data
        // source and fetches the counts again.
        initData();
        return view;
    }

    private void initData() {
        commonDataSource = new CommonDataSource(mActivity);
        refreshData();
    }

    @OnClick({R.id.tv_rechargeHistory, R.id.btn_upgrade, R.id.btn_recharge})
    protected void onClick(View view) {
        // The recharge history and recharge screens are given this fragment as well as a context.
        // The upgrade screen gets only a context.
        if (view.getId() == R.id.tv_rechargeHistory) {
            //充值记录
            RechargeRecordActivity.startActivityForResult(this, getContext());
        } else if (view.getId() == R.id.btn_upgrade) {
            //升级
            MyInfoActivity.startActivity(getContext());
        } else if (view.getId() == R.id.btn_recharge) {
            //充值
            RechargeTimesActivity.startActivityForResult(this, getContext());
        }
    }

    /**
     * AssetsActivity calls this on tab clicks. It needs initData to have run first, otherwise
     * commonDataSource is still null.
     */
    public void refreshData() {
        getFinderComparisonUseData();
    }

    private void getFinderComparisonUseData() {
        // On success the three views are rewritten. On failure a toast shows the error text and
        // the views keep what they last showed.
        commonDataSource.getFinderComparisonUseData(new DataCallback<FinderComparisonUseModel>() {
            @Override
            public void onSuccess(FinderComparisonUseModel data) {
                setFinderComparisonTimes(data);
            }

            @Override
            public void onFail(String errMsg) {
                showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
            }
        });
    }

    /**
     * A null model shows every count as 0 instead of leaving the views unchanged. With useCount 2,
     * freeCount 5 and buyCount 10, the first view reads the today label then 2/5, with the 5 one
     * size smaller. The second view reads the remaining label then 10, and the note is formatted
     * with 5.
     */
    private void setFinderComparisonTimes(FinderComparisonUseModel useModel) {
        Spannable spannable;
        Spannable spannable1;
        String format;
        if (useModel == null) {
            spannable = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_today_free_times), R.dimen.sp16, R.color.color_normal)
                    .append(String.valueOf(0), R.dimen.sp16, R.color.color_41a8f8)
                    .append("/", R.dimen.sp16, R.color.color_41a8f8)
                    .append(String.valueOf(0), R.dimen.sp14, R.color.color_41a8f8)
                    .build();
            spannable1 = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_surplus_available_times), R.dimen.sp16, R.color.color_normal)
                    .append(String.valueOf(0), R.dimen.sp16, R.color.color_41a8f8)
                    .build();
            // The note's string resource takes one argument, the daily free count, passed as text
            // in the default locale.
            format = String.format(Locale.getDefault(), getString(R.string.string_note_every_day_free_times), String.valueOf(0));
        } else {
            spannable = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_today_free_times), R.dimen.sp16, R.color.color_normal)
                    .append(String.valueOf(useModel.getUseCount()), R.dimen.sp16, R.color.color_41a8f8)
                    .append("/", R.dimen.sp16, R.color.color_41a8f8)
                    .append(String.valueOf(useModel.getFreeCount()), R.dimen.sp14, R.color.color_41a8f8)
                    .build();
            spannable1 = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_surplus_available_times), R.dimen.sp16, R.color.color_normal)
                    .append(String.valueOf(useModel.getBuyCount()), R.dimen.sp16, R.color.color_41a8f8)
                    .build();
            format = String.format(Locale.getDefault(), getString(R.string.string_note_every_day_free_times), String.valueOf(useModel.getFreeCount()));
        }
        // All three views are set in both branches, so stale numbers from an earlier load never
        // stay on screen.
        tv_todayFreeTimes.setText(spannable);
        tv_surplusAvailableTimes.setText(spannable1);
        tv_everyDayFreeTimes_note.setText(format);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code REQUEST_CODE_NORMAL triggers a reload. resultCode is not checked, so a screen that
        // returns without a change also reloads.
        if (requestCode == BaseConstant.REQUEST.REQUEST_CODE_NORMAL) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initData ran. Otherwise calls still made
        // through the data source are cancelled once the views are gone.
        if (commonDataSource != null) {
            commonDataSource.cancelAllCall();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assets_finder_times;
    }
}
