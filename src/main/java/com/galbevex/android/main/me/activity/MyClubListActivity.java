/*
 * Shows the user's clubs as a vertical, paged list loaded through ClubDataSource.list4Management,
 * with pull-to-refresh, load-more and an empty view that reloads when tapped. Every load goes
 * through getClubList. It sets the page number in the shared clubQueryBody from the PageStatus and
 * sends the query, and its callback replaces or appends adapter data and ends the matching refresh
 * or load-more animation. onCreate runs initViews before initData so the adapter and empty view
 * exist before the first NORMAL request can answer. Tapping a row opens ClubDetailActivity with
 * the club's id and an edit flag.
 */
package com.galbevex.android.main.me.activity;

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
import com.galbevex.android.main.discover.club.activity.ClubDetailActivity;
import com.galbevex.android.main.discover.club.adapter.ClubListAdapter;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.galbevex.android.main.discover.club.model.ClubQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的俱乐部界面
 */
public class MyClubListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    /**
     * Its empty view is viewEmpty, so whatever icon and text the callbacks last put there appear
     * whenever the list has no items.
     */
    private ClubListAdapter adapter;
    private View viewEmpty;

    private ClubDataSource clubDataSource;
    /**
     * Carries the page number between calls; getClubList is the only place that changes it.
     */
    private ClubQueryBody clubQueryBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        initViews();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // autoRefresh shows the refresh header and fires the listener set in initViews, so
        // returning to this screen reloads from page 1.
        if (refreshLayoutContent != null)
            refreshLayoutContent.autoRefresh();
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(refreshLayout -> getClubList(BaseConstant.PageStatus.REFRESH));
        refreshLayoutContent.setOnLoadMoreListener(refreshLayout -> getClubList(BaseConstant.PageStatus.LOADMORE));

        adapter = new ClubListAdapter();
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // A NORMAL reload starts from page 1 and, with no animation running, finishes none.
        viewEmpty.setOnClickListener(v -> getClubList(BaseConstant.PageStatus.NORMAL));
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentDetail = new Intent(MyClubListActivity.this, ClubDetailActivity.class);
                // The listener's adapter parameter shadows the field; position indexes its data
                // list directly, and each item is cast to ClubListModel.
                intentDetail.putExtra("clubId", ((ClubListModel) adapter.getData().get(position)).getId());
                intentDetail.putExtra("isEdit", true);
                startActivity(intentDetail);
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        clubDataSource = new ClubDataSource(this);
        clubQueryBody = new ClubQueryBody();
        getClubList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * Example: after the first load and two load-mores pageNum is 3; a refresh sets it back to 1,
     * and a failed load-more from 3 to 4 is rolled back to 3 in onFail.
     */
    private void getClubList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                clubQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                clubQueryBody.setPageNum(clubQueryBody.getPageNum() + 1);
                break;
        }
        clubDataSource.list4Management(clubQueryBody, new DataCallback<PageInfo<ClubListModel>>() {
            @Override
            public void onSuccess(PageInfo<ClubListModel> data) {
                switch (status) {
                    case NORMAL:
                        // The no-data icon and text are set before the list is replaced, so an
                        // empty result shows the no-data state rather than an earlier network
                        // error.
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
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        if (data.getList().isEmpty()) {
                            // An empty page appends nothing and only shows a message; the raised
                            // pageNum is kept.
                            showErrorMessage("没有更多内容了");
                        } else
                            adapter.addData(data.getList());
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                // Every failure switches the empty view to the network-error state, though it is
                // only seen while the list holds no items.
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                // NORMAL has no case because no refresh or load-more animation was started for it.
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undo the increment so the next load-more asks for the same page again.
                        clubQueryBody.setPageNum(clubQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in case initData never ran; destroy is the data source's own cleanup.
        if (clubDataSource != null)
            clubDataSource.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_club_list;
    }

}
