/*
 * Shows a fixed list of assistance entries passed in through the launching Intent. A tapped row
 * opens either an edit screen or a read-only record screen, depending on the
 * isSettingServiceRecord extra, and the row's icons open a chat profile or the assistance detail
 * screen. The activity is subscribed to EventBus from onCreate to onDestroy. When an edited entry
 * comes back as an ActivityAssistanceServiceRecordEditEvent, filterEvent swaps it into the row
 * last tapped.
 */
package com.galbevex.android.main.home.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.eventbus.ActivityAssistanceServiceRecordEditEvent;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceDetailActivity;
import com.galbevex.android.main.home.activity.adapter.ActivityAssistanceListAdapter;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityAssistanceListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private ActivityAssistanceListAdapter adapter;
    private View viewEmpty;
    private Long activityId;
    private boolean isSettingServiceRecord;
    /**
     * Index of the row last tapped. filterEvent replaces this row, so it is set before the edit
     * screen opens.
     */
    private int selectedPosition;
    private List<ActivityAssistanceModel> activityAssistanceModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // Registration happens before any row can be tapped, so an edit event posted later finds
        // this subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        activityId = intent.getLongExtra("activityId", 0L);
        isSettingServiceRecord = intent.getBooleanExtra("isSettingServiceRecord", false);
        // The list arrives as a Serializable extra. When the extra is absent the list starts
        // empty, and the adapter then shows the empty view.
        activityAssistanceModelList = (List<ActivityAssistanceModel>) intent.getSerializableExtra("activityAssistanceModelList");
        if (activityAssistanceModelList == null) {
            activityAssistanceModelList = new ArrayList<>();
        }
        initViews();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initViews() {
        // Both pull gestures are turned off because the whole list comes from the Intent and
        // nothing here reloads it.
        refreshLayoutContent.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayoutContent.setEnableLoadMore(false);//是否启用上拉加载功能

        adapter = new ActivityAssistanceListAdapter(R.layout.item_home_activity_assistance, activityAssistanceModelList);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Clicks are detected by this item-touch listener on the RecyclerView, and each position
        // indexes activityAssistanceModelList directly.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                ActivityAssistanceModel model = activityAssistanceModelList.get(position);
                // In setting mode any row opens the editor. Otherwise the record screen opens only
                // if the service record text is non-empty and isShowRecord is exactly 1; a row
                // with isShowRecord 0 or null shows the error message instead. The null check runs
                // first because comparing a null boxed value with 1 would unbox it and throw.
                if (isSettingServiceRecord) {
                    Intent intent = new Intent(ActivityAssistanceListActivity.this, ActivityAssistanceServiceRecordEditActivity.class);
                    intent.putExtra("activityAssistanceModel", model);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(model.getServiceRecord()) && model.getIsShowRecord() != null && model.getIsShowRecord() == 1) {
                        Intent intent = new Intent(ActivityAssistanceListActivity.this, ActivityAssistanceServiceRecordDetailActivity.class);
                        intent.putExtra("activityAssistanceModel", model);
                        startActivity(intent);
                    } else {
                        showErrorMessage("没有该活动档案信息");
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.imageView_activity_assistance_chat) {
                    ActivityAssistanceModel model = activityAssistanceModelList.get(position);
                    // The assistance user id, as a string, is the chat user id.
                    if (model != null && model.getAssistanceUserId() != null) {
                        // Concatenating with an empty string turns the id into its decimal text,
                        // so 42 becomes "42".
                        IMUserInfoActivity.startActivityForResult(mActivity, model.getAssistanceUserId() + "");
                    } else {
                        showErrorMessage("user id is null!");
                    }
                } else if (view.getId() == R.id.imageView_activity_assistance_avatar) {
                    // Any exception while building or starting the detail Intent is caught and
                    // printed, and the tap then leaves the list as it is.
                    try {
                        Intent intent = new Intent(mActivity, AssistanceDetailActivity.class);
                        intent.putExtra("assistanceId", activityAssistanceModelList.get(position).getAssistanceId());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        recyclerViewContent.setAdapter(adapter);

    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        onBackPressed();
    }

    /**
     * POSTING delivers the event on the thread that posted it. setData replaces the entry at
     * selectedPosition with the edited model and refreshes that row.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void filterEvent(ActivityAssistanceServiceRecordEditEvent event) {
        adapter.setData(selectedPosition, event.getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_assistance_list;
    }
}
