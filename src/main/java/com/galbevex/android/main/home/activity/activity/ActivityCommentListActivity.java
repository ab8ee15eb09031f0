/*
 * Lists the comments of one activity page by page, shows the total count in the title, and opens
 * either the detail screen for a tapped comment or the reply screen for a logged-in user. onCreate
 * reads the activity id, and initViews routes refresh, load-more and empty-view taps into
 * getActivityCommentList. initData builds a query holding only that activity id. The query body's
 * pageNum is state shared by every load and is rolled back when a load-more fails. The empty
 * view's icon and text switch between no-data and network-error depending on the last result.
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
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.home.activity.adapter.ActivityCommentListAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityCommentDataSource;
import com.galbevex.android.main.home.activity.model.ActivityCommentListModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @ClassName ActivityCommentListActivity
 * @Description 评论列表
 */
public class ActivityCommentListActivity extends BaseActivity {

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the rows shown; its data list is what a tapped position indexes into.
     */
    private ActivityCommentListAdapter adapter;
    private View viewEmpty;
    
    private Long activityId;
    
    private ActivityCommentDataSource activityCommentDataSource;
    private ActivityCommentQueryBody activityCommentQueryBody;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        // 设置为暗色字体
        setDarkStatusIcon(true);

        // A missing extra gives 0.
        activityId = this.getIntent().getLongExtra("activityId", 0);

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
        adapter = new ActivityCommentListAdapter(R.layout.item_home_activity_comment, null);
        // 评论列表为空时显示视图
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.comment_list_empty_no_data);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityCommentList(BaseConstant.PageStatus.NORMAL);
            }
        });
        // 列表项点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ActivityCommentListActivity.this, ActivityCommentDetailActivity.class);
                intent.putExtra("activityId", activityId);
                // The tapped row is serialized to JSON; the detail screen decodes it as the parent
                // comment and puts it at the top.
                intent.putExtra("activityCommentListModel", GsonUtil.gson().toJson(ActivityCommentListActivity.this.adapter.getData().get(position)));
                startActivity(intent);
            }
        });
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewComment.setAdapter(adapter);
    }

    /**
     * autoRefresh triggers a REFRESH load, so the list and total are reloaded when the screen
     * comes back to the foreground.
     */
    @Override
    protected void onRestart() {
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
        // No parentId is set here, unlike the detail screen, which sets the parent comment's id.
        activityCommentQueryBody.setActivityId(activityId);

        getActivityCommentList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBack() {
        finish();
    }

    @OnClick(R.id.button_comment)
    protected void onButtonComment() {
        // The reply screen gets only the activity id, with no parent comment, unlike the detail
        // screen's reply button.
        if (checkLoginStatus()) {
            // 已登录
            Intent intent = new Intent(this, ActivityCommentActivity.class);
            intent.putExtra("activityId", activityId);
            startActivity(intent);
        } else {
            // 未登录
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    /**
     * NORMAL and REFRESH restart at page 1, and LOADMORE asks for pageNum + 1. For example, after
     * loading pages 1 and 2, a failed request for page 3 sets pageNum back to 2 in onFail.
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
                switch (pageStatus) {
                    case NORMAL:
                        // An empty first page resets the empty view to no-data, because an earlier
                        // failure may have left it showing the network error.
                        if(response.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.comment_list_empty_no_data);
                        }
                        // The title uses the server's total, not the rows on screen; for example,
                        // a total of 23 shows "23条评论" even when the first page holds fewer rows.
                        textViewNavTitle.setText(response.getTotal() + "条评论");
                        adapter.setNewData(response.getList());
                        break;
                    case REFRESH:
                        if(response.getList().isEmpty()) {
                            ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.comment_list_empty_no_data);
                        }
                        textViewNavTitle.setText(response.getTotal() + "条评论");
                        adapter.setNewData(response.getList());
                        refreshLayout.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty next page shows the no-more message and adds nothing, while
                        // pageNum stays at the page just requested.
                        if(response.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(response.getList());
                        }
                        // The footer is closed whether or not rows were added.
                        refreshLayout.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String s) {
                // The empty view is switched to the network error for every load type. It is only
                // visible when the adapter has no rows, and tapping it retries a NORMAL load.
                showCustomMessage(R.mipmap.toast_operation_fail, s);
                ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (pageStatus) {
                    case NORMAL:
                        break;
                    case REFRESH:
                        refreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        // Rolling back pageNum makes the next load-more request the same page
                        // again.
                        activityCommentQueryBody.setPageNum(activityCommentQueryBody.getPageNum() - 1);
                        refreshLayout.finishLoadMore();
                        break;
                }
            }
        });
    }

}
