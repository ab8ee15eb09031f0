/*
 * Shows a paged, pull-to-refresh list of recharge records. initViews wires the refresh layout,
 * adapter and empty view, then initData creates the page query and data source and loads page 1.
 * Every load goes through getRechargeRecordList: first load, empty-view tap, pull-to-refresh,
 * load-more and the auto-refresh on restart. It sets the shared pageQuery page number before the
 * request. In the callback it replaces or appends adapter data, sets the empty view's state and
 * stops the refresh layout's indicator.
 */
package com.galbevex.android.main.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.base.pagination.PageQuery;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.main.common.adapter.RechargeRecordAdapter;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.RechargeRecordModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.srl_refreshLayout)
    SmartRefreshLayout srl_refreshLayout;

    /**
     * Its data is replaced on first load and refresh and appended on load-more; viewEmpty is set
     * as its empty view, so it shows when the adapter holds no items.
     */
    private RechargeRecordAdapter baseAdapter;
    private View viewEmpty;

    /**
     * Shared paging state: getRechargeRecordList sets its page number before each request, and the
     * failure callback rolls it back for load-more.
     */
    private PageQuery pageQuery;
    private CommonDataSource commonDataSource;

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
        // autoRefresh fires the refresh listener set in initViews, so coming back to this screen
        // reloads page 1 as a REFRESH.
        if (srl_refreshLayout != null) {
            srl_refreshLayout.autoRefresh();
        }
    }

    private void initViews() {
        tv_titleBar_title.setText(R.string.string_recharge_record);
        srl_refreshLayout.setOnRefreshListener(refreshLayout -> getRechargeRecordList(BaseConstant.PageStatus.REFRESH));
        srl_refreshLayout.setOnLoadMoreListener(refreshLayout -> getRechargeRecordList(BaseConstant.PageStatus.LOADMORE));
        baseAdapter = new RechargeRecordAdapter();
        // Inflated with no parent and handed to the adapter; its icon and text are switched later
        // between the no-data and network-error states.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        baseAdapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(clickedView -> getRechargeRecordList(BaseConstant.PageStatus.NORMAL));
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rv_recyclerView.setAdapter(baseAdapter);
    }

    private void initData() {
        pageQuery = new PageQuery();
        commonDataSource = new CommonDataSource(this);
        getRechargeRecordList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick({R.id.ib_titleBar_back})
    protected void onClick(View view) {
        if (view.getId() == R.id.ib_titleBar_back) {
            finish();
        }
    }

    /**
     * Example: after pages 1 and 2 load, a load-more sets the page to 3. If that request fails,
     * the page drops back to 2, so the next load-more asks for 3 again. A refresh or NORMAL load
     * always restarts at 1.
     */
    private void getRechargeRecordList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                pageQuery.setPageNum(1);
                break;
            case LOADMORE:
                pageQuery.setPageNum(pageQuery.getPageNum() + 1);
                break;
        }
        commonDataSource.getRechargeRecordList(pageQuery, new DataCallback<PageInfo<RechargeRecordModel>>() {
            @Override
            public void onSuccess(PageInfo<RechargeRecordModel> pageInfo) {
                // status is captured from the call, so each response is handled by the mode that
                // issued it; NORMAL comes from initData or the empty view, not the refresh layout,
                // so no indicator needs finishing.
                switch (status) {
                    case NORMAL:
                        // The no-data state is set before setNewData, so an empty page 1 shows
                        // no-data rather than a leftover network-error state.
                        if (pageInfo.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        baseAdapter.setNewData(pageInfo.getList());
                        break;
                    case REFRESH:
                        if (pageInfo.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        baseAdapter.setNewData(pageInfo.getList());
                        srl_refreshLayout.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty load-more page leaves the current items untouched and only
                        // shows a message; finishLoadMore still runs so the footer indicator
                        // stops.
                        if (pageInfo.getList().isEmpty()) {
                            showErrorMessage(getString(R.string.string_no_more_data));
                        } else {
                            baseAdapter.addData(pageInfo.getList());
                        }
                        srl_refreshLayout.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String errMsg) {
                // On failure the list is kept as it is; the network-error empty state shows only
                // if the adapter has no items, and a NORMAL failure matches no case below.
                showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH:
                        srl_refreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        pageQuery.setPageNum(pageQuery.getPageNum() - 1);
                        srl_refreshLayout.finishLoadMore();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commonDataSource is only created in initData, hence the null check before releasing it.
        if (commonDataSource != null) {
            commonDataSource.destroy();
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts this screen with request code REQUEST_CODE_NORMAL; the context argument is only used to build the
     * Intent.
     */
    public static void startActivityForResult(Fragment fragment, Context context) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        fragment.startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refreshlist;
    }
}
