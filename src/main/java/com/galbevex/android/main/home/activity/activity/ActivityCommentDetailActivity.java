/*
 * Shows one comment followed by its replies, loaded page by page, and lets a logged-in user reply
 * to it. onCreate reads the activity id and the parent comment (as JSON) from the launching
 * Intent. initViews routes pull-to-refresh, load-more and taps on the empty view into
 * getActivityCommentList, and initData builds the query before the first load. The query body's
 * page number is state shared by every load: each load sets or bumps it before calling the data
 * source, and a failed load-more rolls it back. On NORMAL and REFRESH loads the parent comment is
 * put back as the first row.
 */
package com.galbevex.android.main.home.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.LogUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.AppUtil;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.home.activity.adapter.ActivityCommentDetailListAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityCommentDataSource;
import com.galbevex.android.main.home.activity.model.ActivityCommentListModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ActivityCommentDetailActivity
 * @Description 活动评论详情
 */
public class ActivityCommentDetailActivity extends BaseActivity {

    /**
     * Tag for the debug log written when a row is clicked.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.button_comment)
    Button buttonComment;

    private ActivityCommentDetailListAdapter activityCommentDetailListAdapter;
    private View viewEmpty;

    private Long activityId;
    /**
     * Parent comment decoded from the Intent; it becomes row 0 on every full load and is passed on
     * unchanged when replying.
     */
    private ActivityCommentListModel activityCommentListModel;

    private ActivityCommentDataSource activityCommentDataSource;
    /**
     * One query body reused by every load; its pageNum always holds the last page requested.
     */
    private ActivityCommentQueryBody activityCommentQueryBody;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_comment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        // 设置为暗色字体
        setDarkStatusIcon(true);

        Intent intent = getIntent();
        // A missing extra gives 0.
        activityId = intent.getLongExtra("activityId", 0);
        // initData reads this model's id, so the caller must supply this extra.
        activityCommentListModel = GsonUtil.gson().fromJson(intent.getStringExtra("activityCommentListModel"), ActivityCommentListModel.class);

        // initViews must run before initData, because the first load delivers its rows into the
        // adapter created in initViews.
        initViews();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 下拉刷新、加载更多事件监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActivityCommentList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getActivityCommentList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // 评论列表初始化（RecyclerView）
        activityCommentDetailListAdapter = new ActivityCommentDetailListAdapter(R.layout.item_home_activity_comment_detail, null);
        // 评论列表为空时显示视图
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        activityCommentDetailListAdapter.setEmptyView(viewEmpty);
        // Tapping the empty view retries with a NORMAL load, which restarts at page 1.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityCommentList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewComment.setAdapter(activityCommentDetailListAdapter);

        // Positions index the adapter data, which includes the parent comment at 0, so position 0
        // opens the parent comment's author. Only clickType 1 opens the user profile, and other
        // click types do nothing here.
        activityCommentDetailListAdapter.setItemListener((clickType, position) -> {
            List<ActivityCommentListModel> activityCommentListModelList = activityCommentDetailListAdapter.getData();
            if (!AppUtil.isListEmpty(activityCommentListModelList) && activityCommentListModelList.get(position) != null) {
                LogUtils.d(TAG, "userId：" + activityCommentListModelList.get(position).getCreateBy());
                if (activityCommentListModelList.get(position).getCreateBy() != null) {
                    if (clickType == 1) {
                        // The author id is turned into a String by concatenating it with "".
                        IMUserInfoActivity.startActivityForResult(mActivity, activityCommentListModelList.get(position).getCreateBy() + "");
                    }
                } else {
                    showErrorMessage("user id is null!");
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // autoRefresh fires the onRefresh listener, so a REFRESH load runs each time the screen
        // returns to the foreground, for example after a reply or a login.
        super.onRestart();
        // 下拉刷新
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        activityCommentDataSource = new ActivityCommentDataSource(this);
        activityCommentQueryBody = new ActivityCommentQueryBody();
        activityCommentQueryBody.setActivityId(activityId);
        // The query carries the parent comment's id as parentId, so the list is scoped to that
        // comment's replies.
        activityCommentQueryBody.setParentId(activityCommentListModel.getId());

        getActivityCommentList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBack() {
        finish();
    }

    @OnClick(R.id.button_comment)
    protected void onButtonComment() {
        // If logged in, the reply screen gets the same activity id and parent comment JSON this
        // screen received; otherwise the login screen opens with a prompt message.
        if (checkLoginStatus()) {
            Intent intent = new Intent(this, ActivityCommentActivity.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra("activityCommentListModel", GsonUtil.gson().toJson(activityCommentListModel));
            startActivity(intent);
        } else {
            // 未登录
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    /**
     * NORMAL and REFRESH reset pageNum to 1, and LOADMORE asks for the next page. For example,
     * after the first load pageNum is 1, and two load-mores request 2 and then 3. If page 3 fails,
     * onFail sets it back to 2, so the next load-more asks for 3 again.
     */
    private void getActivityCommentList(BaseConstant.PageStatus pageStatus) {
        switch (pageStatus) {
            case NORMAL:
            case REFRESH:
                activityCommentQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                activityCommentQueryBody.setPageNum(activityCommentQueryBody.getPageNum() + 1);
                break;
        }
        activityCommentDataSource.list(activityCommentQueryBody, new DataCallback<PageInfo<ActivityCommentListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityCommentListModel> response) {
                // For NORMAL and REFRESH the list is rebuilt as the parent comment followed by the
                // page's replies, so a page of 10 replies gives 11 rows.
                switch (pageStatus) {
                    case NORMAL:
                        List<ActivityCommentListModel> activityCommentDetailListModelList = new ArrayList<>();
                        activityCommentDetailListModelList.add(activityCommentListModel);
                        activityCommentDetailListModelList.addAll(response.getList());
                        activityCommentDetailListAdapter.setNewData(activityCommentDetailListModelList);
                        break;
                    case REFRESH:
                        refreshLayout.finishRefresh(true);
                        List<ActivityCommentListModel> activityCommentDetailListModelList2 = new ArrayList<>();
                        activityCommentDetailListModelList2.add(activityCommentListModel);
                        activityCommentDetailListModelList2.addAll(response.getList());
                        activityCommentDetailListAdapter.setNewData(activityCommentDetailListModelList2);
                        break;
                    case LOADMORE:
                        // An empty page shows the no-more message and adds nothing, while pageNum
                        // stays at the page just requested.
                        if (response.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            activityCommentDetailListAdapter.addData(response.getList());
                        }
                        // The footer is closed for both empty and non-empty pages so it stops
                        // spinning.
                        refreshLayout.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String s) {
                // A NORMAL load has no indicator running, so only REFRESH and LOADMORE need
                // closing.
                showCustomMessage(R.mipmap.toast_operation_fail, s);
                switch (pageStatus) {
                    case NORMAL:
                        break;
                    case REFRESH:
                        refreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        activityCommentQueryBody.setPageNum(activityCommentQueryBody.getPageNum() - 1);
                        refreshLayout.finishLoadMore();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The data source is created in initData; the check covers the case where it was never
        // set.
        if (activityCommentDataSource != null) {
            activityCommentDataSource.destroy();
        }
    }
}
