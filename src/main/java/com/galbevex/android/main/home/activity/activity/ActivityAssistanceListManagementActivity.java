/*
 * Loads the assistance records of one activity page by page into a list, lets the user mark rows,
 * and returns the marked rows to the caller. The activity id comes from the "activityId" intent
 * extra and defaults to 0 when the extra is absent. onCreate runs initViews, which wires the
 * listeners, adapter and empty view, and then initData, which builds the query and loads page 1.
 * The query body is shared by every request, and its page number is the paging state that
 * getActivityAssistanceList advances and onFail rolls back. A row's selection is held in its
 * model's id field, which the row click handler writes and the submit handler reads.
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
import com.galbevex.android.main.home.activity.adapter.ActivityAssistanceManagementListAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityAssistanceDataSource;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityAssistanceListManagementActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    /**
     * Filled once from the intent in onCreate and copied into the query body in initData.
     */
    private Long activityId;

    /**
     * The adapter shows this view whenever its list is empty; the load callbacks switch its icon
     * and text between the no-data and network-error states.
     */
    private View viewEmpty;

    private ActivityAssistanceDataSource activityAssistanceDataSource;
    /**
     * Reused for every request, so its page number carries over between loads.
     */
    private ActivityAssistanceQueryBody activityAssistanceQueryBody;
    private ActivityAssistanceManagementListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        activityId = getIntent().getLongExtra("activityId", 0);
        // initViews must run first, because the load started by initData writes into the adapter
        // and viewEmpty that initViews creates.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_assistance_management_list;
    }

    private void initViews() {
        // Pull-to-refresh is switched off, so from the layout only load-more starts a request; the
        // refresh listener below fires only if refresh is enabled again.
        refreshLayoutContent.setEnableRefresh(false);
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActivityAssistanceList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getActivityAssistanceList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // The adapter starts with no rows and is filled by the first successful load.
        adapter = new ActivityAssistanceManagementListAdapter(R.layout.item_home_activity_assistance_management, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty view reloads from page 1, which gives the user a retry after a network
        // error.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityAssistanceList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each tap flips the row's id between 1 and 0 and swaps the radio icon in the tapped row
        // view directly. Example: a row whose id is null becomes 1 with the selected icon, and a
        // second tap sets it to 0 with the plain icon.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds only ActivityAssistanceModel items, so the cast matches what
                // the loads put in.
                ActivityAssistanceModel activityAssistanceModel = (ActivityAssistanceModel) adapter.getData().get(position);
                // The id field is used as the selection flag: 1 selected, 0 not selected
                if (activityAssistanceModel.getId() == null || activityAssistanceModel.getId() == 0) {
                    activityAssistanceModel.setId(1L);
                    ImageView imageView = view.findViewById(R.id.imageView_activity_assistance_management_radio);
                    imageView.setImageResource(R.mipmap.save_radio_selected);
                } else {
                    activityAssistanceModel.setId(0L);
                    ImageView imageView = view.findViewById(R.id.imageView_activity_assistance_management_radio);
                    imageView.setImageResource(R.mipmap.save_radio);
                }
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        activityAssistanceDataSource = new ActivityAssistanceDataSource(this);
        activityAssistanceQueryBody = new ActivityAssistanceQueryBody();
        activityAssistanceQueryBody.setActivityId(activityId);
        getActivityAssistanceList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        // Keeps the rows whose id is non-null and non-zero, which are the toggled-on rows.
        // Example: rows with ids 1, 0 and null give a result list of one row.
        List<ActivityAssistanceModel> list = adapter.getData();
        List<ActivityAssistanceModel> activityAssistanceModelList = new ArrayList<>();
        for (ActivityAssistanceModel activityAssistanceModel : list) {
            if (activityAssistanceModel.getId() != null && activityAssistanceModel.getId() != 0) {
                activityAssistanceModelList.add(activityAssistanceModel);
            }
        }
        Intent data = new Intent();
        // ArrayList is Serializable; the cast picks the Serializable overload of putExtra, because
        // the static type List does not select it.
        data.putExtra("activityAssistanceModelList", (Serializable) activityAssistanceModelList);
        // The caller reads the chosen rows from the "activityAssistanceModelList" extra of this
        // RESULT_OK result.
        this.setResult(RESULT_OK, data);
        finish();
    }

    /**
     * NORMAL and REFRESH restart at page 1, and LOADMORE asks for the next page. Example: after
     * the first load (page 1), load-more requests page 2; if that request fails, the page goes
     * back to 1, so the next load-more asks for page 2 again.
     */
    private void getActivityAssistanceList(BaseConstant.PageStatus pageStatus) {
        switch (pageStatus) {
            case NORMAL:
            case REFRESH:
                activityAssistanceQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                // The page number is raised before the request and is lowered again on failure, but
                // not on an empty page. The next load-more asks for the page after that.
                activityAssistanceQueryBody.setPageNum(activityAssistanceQueryBody.getPageNum() + 1);
                break;
        }
        activityAssistanceDataSource.list(activityAssistanceQueryBody, new DataCallback<PageInfo<ActivityAssistanceModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityAssistanceModel> pageInfo) {
                // Each case finishes only the indicator that its trigger started; a NORMAL load
                // has no indicator to stop.
                switch (pageStatus) {
                    case NORMAL:
                        // Sets the no-data state on the empty view before the list is replaced, so
                        // an empty first page shows no-data instead of a leftover network-error
                        // state.
                        if (pageInfo.getList().isEmpty()) {
                            ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                            imageViewEmptyIcon.setImageResource(R.mipmap.empty_no_data);
                            TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
                            textViewEmptyContent.setText(R.string.list_empty_no_data);
                        }
                        // Replaces all rows with the objects from the response, so toggles made on
                        // the earlier rows do not carry over.
                        adapter.setNewData(pageInfo.getList());
                        break;
                    case REFRESH:
                        if (pageInfo.getList().isEmpty()) {
                            ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                            imageViewEmptyIcon.setImageResource(R.mipmap.empty_no_data);
                            TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
                            textViewEmptyContent.setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(pageInfo.getList());
                        // Stops the refresh header and marks it as successful.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty page leaves the current rows as they are and shows only an
                        // error message.
                        if (pageInfo.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(pageInfo.getList());
                        }
                        // Stops the load-more footer; this runs for both an empty page and a
                        // non-empty page.
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // Switches the empty view to the network-error state, so that if the list is empty
                // the user sees the error and can tap the view to retry.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                imageViewEmptyIcon.setImageResource(R.mipmap.empty_network_error);
                TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
                textViewEmptyContent.setText(R.string.empty_network_error);
                switch (pageStatus) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the page increment made before the request, so the failed page is
                        // requested again next time.
                        activityAssistanceQueryBody.setPageNum(activityAssistanceQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }
}
