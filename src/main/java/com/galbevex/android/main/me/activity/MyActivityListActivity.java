/*
 * Shows the user's own activities in a two-column staggered grid with pull-to-refresh and
 * load-more paging. The first load, refresh and load-more gestures, and a tap on the empty
 * placeholder all go through getActivityList. That method sets the page number in the shared
 * activityQueryBody and then requests that page from activityDataSource.list4Management. The
 * callback replaces the adapter's data for a first page or appends it for a later page, and ends
 * the matching refresh or load-more animation. On failure it switches the placeholder to a
 * network-error state. initViews has to run before initData, because the first request's callback
 * uses adapter and viewEmpty.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.adapter.ActivityStaggeredGridAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.home.activity.model.ActivityQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyActivityListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private ActivityDataSource activityDataSource;
    /**
     * Query sent with every list request; its page number is the only paging state, moved by
     * getActivityList and rolled back after a failed load-more.
     */
    private ActivityQueryBody activityQueryBody;

    private ActivityStaggeredGridAdapter adapter;
    /**
     * Placeholder the adapter shows while its list is empty; its icon and text are rewritten to
     * tell no-data from network-error, and tapping it reloads page 1.
     */
    private View viewEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StateAppBar.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.color_title_bar));

        // Order matters: initData starts a request at once, and its callback writes to the adapter
        // and placeholder that initViews creates.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_activity_list;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (refreshLayoutContent != null) {
            refreshLayoutContent.autoRefresh();
        }
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(refreshLayout -> getActivityList(BaseConstant.PageStatus.REFRESH));
        refreshLayoutContent.setOnLoadMoreListener(refreshLayout -> getActivityList(BaseConstant.PageStatus.LOADMORE));

        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items are not moved between columns on their own; columns are
        // rebalanced only when the scroll listener below invalidates span assignments.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewContent.setLayoutManager(layoutManager);
        // The 4dp gap is converted to pixels for the screen's density.
        recyclerViewContent.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 4)));
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-balance the columns, since gap handling is turned off
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The position indexes the adapter's current data, which holds every loaded page in order;
        // the item's id and isEdit=true are passed to the detail screen.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyActivityListActivity.this, ActivityDetailActivity.class);
                intent.putExtra("activityId", ((ActivityListModel) adapter.getData().get(position)).getId());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });

        // Starts with no data; the first successful request fills it through setNewData.
        adapter = new ActivityStaggeredGridAdapter(R.layout.item_home_activity, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Repeats the first-page load without a refresh animation.
        viewEmpty.setOnClickListener(view -> getActivityList(BaseConstant.PageStatus.NORMAL));
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        activityDataSource = new ActivityDataSource(this);
        activityQueryBody = new ActivityQueryBody();

        getActivityList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * NORMAL and REFRESH both restart at page 1, while LOADMORE asks for the page after the
     * current one, so pageNum 2 becomes 3. The number changes before the request is sent, so a
     * failure has to undo it.
     */
    private void getActivityList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                activityQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                activityQueryBody.setPageNum(activityQueryBody.getPageNum() + 1);
                break;
            default:
                break;
        }
        activityDataSource.list4Management(activityQueryBody, new DataCallback<PageInfo<ActivityListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityListModel> data) {
                switch (status) {
                    case NORMAL:
                        // The placeholder is set to no-data before setNewData, so an empty result
                        // shows no-data even after an earlier network-error state.
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        break;
                    case REFRESH:
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        // Only REFRESH began with the layout's refresh animation, so only this
                        // branch ends it; NORMAL has none to end.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty later page keeps the items already shown and only tells the
                        // user there is no more content.
                        if (data.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(data.getList());
                        }
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // The placeholder switches to network-error whatever the status, but it is visible
                // only while the adapter's list is empty.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment made before the request, so the next load-more asks
                        // for the same page again: pageNum 3 went to 4, the request failed,
                        // pageNum returns to 3, and the retry requests page 4.
                        activityQueryBody.setPageNum(activityQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
