/*
 * Shows one activity's registrations as a paged, pull-to-refresh list where tapping a row flips
 * its participation flag, and submits the flipped records in one request. onCreate reads the
 * activity id from the intent, wires the refresh, load-more, empty-view and row listeners, then
 * builds the query body and loads page 1. Every load goes through getActivityRegistrationList,
 * which sets the page number on the shared query body, calls the data source, and then replaces or
 * appends adapter data and stops the matching animation. Tapped rows collect in
 * changedRegistrationList until submit sends them and returns RESULT_OK with isRefresh set.
 */
package com.galbevex.android.main.home.activity.activity;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.home.activity.adapter.ActivityRegistrationManagementListAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityRegistrationDataSource;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationListModel;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashSet;
import java.util.Set;

public class ActivityRegistrationManagementActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private ActivityRegistrationManagementListAdapter adapter;
    private View viewEmpty;

    private boolean isRefresh = false;

    /**
     * Read from the intent extra "activityId". A missing extra gives 0, which is then sent as the
     * query's activity id.
     */
    private Long activityId;
    private ActivityRegistrationDataSource activityRegistrationDataSource;
    /**
     * Shared across requests. getActivityRegistrationList changes its page number in place, so
     * each load-more builds on the page left by the previous call.
     */
    private ActivityRegistrationQueryBody activityRegistrationQueryBody;

    /**
     * Holds the registrations tapped since the screen opened. A row tapped twice stays in the set,
     * so it is sent with its current flag even if that matches its starting value.
     */
    private Set<ActivityRegistrationListModel> changedRegistrationList;

    private CustomConfirmDialog publishDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        activityId = getIntent().getLongExtra("activityId", 0);
        // initViews runs first because the load started by initData answers into adapter and
        // viewEmpty, which initViews creates.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_registration_management_list;
    }

    private void initViews() {
        // Pull-down reloads from page 1, and pull-up asks for the next page. Both go through
        // getActivityRegistrationList with the matching status.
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
        // 空页面
        adapter = new ActivityRegistrationManagementListAdapter(R.layout.item_home_activity_registration_management, null);
        // The adapter shows this view whenever it holds no rows. The load callbacks switch its
        // icon and text between the no-data and network-error looks, and tapping it retries from
        // page 1.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivityRegistrationList(BaseConstant.PageStatus.NORMAL);
            }
        });
        // Item点击
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The flag is toggled on the model itself, and the radio image is swapped directly in the
        // tapped row view rather than by notifying the adapter.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityRegistrationListModel registration = (ActivityRegistrationListModel) adapter.getData().get(position);
                // Any value other than 0 counts as taking part, so tapping such a row sets the
                // flag to 0.
                if (registration.getIsParticipant() == 0) {
                    // 反选
                    registration.setIsParticipant(1);
                    ((ImageView)view.findViewById(R.id.imageView_activity_registration_management_radio)).setImageResource(R.mipmap.save_radio_selected);
                } else{
                    // 反选
                    registration.setIsParticipant(0);
                    ((ImageView)view.findViewById(R.id.imageView_activity_registration_management_radio)).setImageResource(R.mipmap.save_radio);
                }
                changedRegistrationList.add(registration);
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        activityRegistrationDataSource = new ActivityRegistrationDataSource(this);
        changedRegistrationList = new HashSet<>();
        activityRegistrationQueryBody = new ActivityRegistrationQueryBody();
        activityRegistrationQueryBody.setActivityId(activityId);
        // The first load uses NORMAL, which replaces the data without stopping a refresh
        // animation, because none was started.
        getActivityRegistrationList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        // With nothing tapped, the screen closes without a request and without setting a result,
        // so the caller gets RESULT_CANCELED.
        if (changedRegistrationList.isEmpty()) {
            showMessage("没有任何改动");
            finish();
        } else {
            activityRegistrationDataSource.confirmParticipation(changedRegistrationList, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    showMessage("操作成功");
                    // RESULT_OK and the isRefresh extra go back to the screen that started this
                    // one. On failure the screen stays open with the set intact, so submit can be
                    // pressed again.
                    Intent intent = new Intent();
                    intent.putExtra("isRefresh", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFail(String message) {
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        }
    }

    /**
     * 获取活动报名列表
     */
    private void getActivityRegistrationList(BaseConstant.PageStatus status) {
        // The page number changes before the request. NORMAL and REFRESH restart at page 1, and
        // LOADMORE moves past the last loaded page, e.g. 3 becomes 4.
        switch (status) {
            case REFRESH:
            case NORMAL:
                activityRegistrationQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                activityRegistrationQueryBody.setPageNum(activityRegistrationQueryBody.getPageNum() + 1);
                break;
            default:
                break;
        }
        // The callback branches on the same status. NORMAL and REFRESH replace the list and
        // LOADMORE appends. Only REFRESH and LOADMORE stop an animation, since a NORMAL load
        // starts without one.
        activityRegistrationDataSource.list4Management(activityRegistrationQueryBody, new DataCallback<PageInfo<ActivityRegistrationListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityRegistrationListModel> data) {
                switch (status) {
                    case NORMAL:
                        // An empty first page switches the empty view to the no-data look, which
                        // overrides any network-error look left by an earlier failure.
                        if (data.getList().isEmpty()) {
                            ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        break;
                    case REFRESH:
                        if (data.getList().isEmpty()) {
                            ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty later page leaves the data alone and leaves the page number
                        // advanced. For example, after an empty page 4 the next load-more asks for
                        // page 5.
                        if (data.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(data.getList());
                        }
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // Every failure switches the empty view to the network-error look. That look is
                // visible only while the adapter holds no rows.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment made before the request. For example, a failed page
                        // 4 sets the number back to 3, so the next load-more asks for page 4
                        // again.
                        activityRegistrationQueryBody.setPageNum(activityRegistrationQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                    // A NORMAL load has no animation to stop, so nothing else changes.
                    default:
                        break;
                }
            }
        });
    }
}
