package com.galbevex.android.main.home.activity.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.main.home.activity.adapter.ActivityRegistrationListAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityRegistrationDataSource;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationListModel;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 活动报名人员 / 参与人员列表
 */
public class ActivityRegistrationListActivity extends BaseActivity {

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private ActivityRegistrationListAdapter adapter;
    private View viewEmpty;

    private boolean isParticipation;
    private ActivityRegistrationDataSource activityRegistrationDataSource;
    private ActivityRegistrationQueryBody activityRegistrationQueryBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        isParticipation = getIntent().getBooleanExtra("isParticipation", false);
        initViews();
        activityRegistrationDataSource = new ActivityRegistrationDataSource(this);
        activityRegistrationQueryBody = new ActivityRegistrationQueryBody();
        activityRegistrationQueryBody.setActivityId(getIntent().getLongExtra("activityId", 0));
        getActivityRegistrationList(BaseConstant.PageStatus.NORMAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_registration_list;
    }

    private void initViews() {
        textViewNavTitle.setText(isParticipation ? "参与人员" : "报名人员");
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActivityRegistrationList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getActivityRegistrationList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        adapter = new ActivityRegistrationListAdapter(R.layout.item_home_activity_registration, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivityRegistrationList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setAdapter(adapter);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        onBackPressed();
    }

    /**
     * 获取活动报名（参与）列表
     */
    private void getActivityRegistrationList(BaseConstant.PageStatus status) {
        if (status == BaseConstant.PageStatus.LOADMORE) {
            activityRegistrationQueryBody.setPageNum(activityRegistrationQueryBody.getPageNum() + 1);
        } else {
            activityRegistrationQueryBody.setPageNum(1);
        }
        DataCallback<PageInfo<ActivityRegistrationListModel>> callback = new DataCallback<PageInfo<ActivityRegistrationListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityRegistrationListModel> data) {
                if (status == BaseConstant.PageStatus.LOADMORE) {
                    if (data.getList().isEmpty()) {
                        showErrorMessage("没有更多内容了");
                    } else {
                        adapter.addData(data.getList());
                    }
                    refreshLayoutContent.finishLoadMore(true);
                    return;
                }
                if (data.getList().isEmpty()) {
                    ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                    ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                }
                adapter.setNewData(data.getList());
                refreshLayoutContent.finishRefresh(true);
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                if (status == BaseConstant.PageStatus.LOADMORE) {
                    activityRegistrationQueryBody.setPageNum(activityRegistrationQueryBody.getPageNum() - 1);
                }
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                refreshLayoutContent.finishRefresh();
                refreshLayoutContent.finishLoadMore();
            }
        };
        if (isParticipation) {
            activityRegistrationDataSource.listParticipation(activityRegistrationQueryBody, callback);
        } else {
            activityRegistrationDataSource.list(activityRegistrationQueryBody, callback);
        }
    }
}
