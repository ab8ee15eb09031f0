/*
 * Shows one club's activities in a two-column staggered grid with pull-to-refresh, load-more
 * paging and tap-to-open detail. onCreate reads the club id from the intent, initViews wires the
 * list, listeners and empty view, and initData builds the query body and requests the first page.
 * Every load goes through getActivityList, which sets the page number on the shared query body
 * before calling the data source. Its callbacks then update the adapter, the empty view's icon and
 * text, and the refresh layout's state.
 */
package com.galbevex.android.main.discover.club.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 社团活动 列表
 */
public class ClubActivityListActivity extends BaseActivity {

    /**
     * Created in initData and reused for every request; the query body's page number is the paging
     * state shared by refresh, load-more and the empty-view reload.
     */
    private ActivityDataSource activityDataSource;
    private ActivityQueryBody activityQueryBody;
    private ActivityStaggeredGridAdapter adapter;

    /**
     * Club filter copied into the query body; it is 0 when the launching intent has no "clubId"
     * extra.
     */
    private Long clubId;

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    /**
     * Shown by the adapter when it holds no items; getActivityList switches its icon and text
     * between the no-data and network-error states.
     */
    private View viewEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clubId = getIntent().getLongExtra("clubId", 0);
        // initViews must run before initData, because the first request's callbacks write to
        // adapter and viewEmpty.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_club_activity_list;
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActivityList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getActivityList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // Two columns laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 不做间隙处理
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewContent.setLayoutManager(layoutManager);
        recyclerViewContent.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 4)));
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动状态变化时重新分配item所在的列
                layoutManager.invalidateSpanAssignments();
            }

            // Only delegates to the superclass.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // RecyclerView的点击监听
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClubActivityListActivity.this, ActivityDetailActivity.class);
                // Indexes the adapter's own data list and casts to ActivityListModel to pass its
                // id as the "activityId" extra.
                intent.putExtra("activityId", ((ActivityListModel) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        // Starts with no data; the first page arrives through setNewData.
        adapter = new ActivityStaggeredGridAdapter(R.layout.item_home_activity, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty view reloads as NORMAL, which resets to page 1.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivityList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        activityDataSource = new ActivityDataSource(this);
        activityQueryBody = new ActivityQueryBody();
        // The query combines the cached user id with the club id; pageNum is set before each
        // request.
        activityQueryBody.setUserId(LocalCacheData.getUserId());
        activityQueryBody.setClubId(clubId);
        getActivityList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick({R.id.button_nav_back})
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * 获取活动列表
     */
    private void getActivityList(BaseConstant.PageStatus pageStatus) {
        // NORMAL and REFRESH restart at page 1; LOADMORE advances before the request, so after
        // pages 1 and 2 are shown, pageNum goes from 2 to 3.
        switch (pageStatus) {
            case NORMAL:
            case REFRESH:
                activityQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                activityQueryBody.setPageNum(activityQueryBody.getPageNum() + 1);
                break;
        }
        activityDataSource.list(activityQueryBody, new DataCallback<PageInfo<ActivityListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityListModel> retData) {
                switch (pageStatus) {
                    case NORMAL:
                        // The empty view is set to no-data before setNewData so it shows that
                        // state when the list is empty.
                        if (retData.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(retData.getList());
                        break;
                    case REFRESH:
                        if (retData.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(retData.getList());
                        // Ends the pull-to-refresh animation as a success.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty extra page adds nothing and keeps the items already shown.
                        if (retData.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(retData.getList());
                        }
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // The empty view switches to network-error, so an empty list shows that state;
                // NORMAL has no refresh or load-more animation to finish.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (pageStatus) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Rolls back the advance made before the request, e.g. a failed page 3
                        // returns pageNum to 2, so the next load-more asks for page 3 again.
                        activityQueryBody.setPageNum(activityQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }
}
