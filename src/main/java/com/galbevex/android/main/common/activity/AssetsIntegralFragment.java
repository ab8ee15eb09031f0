/*
 * Shows the user's total integral and a paged list of integral records, with pull to refresh and
 * load more. On view creation initView wires the refresh layout, the empty view and the
 * RecyclerView. initData then builds the query body and data sources and calls refreshData.
 * refreshData fetches the user profile for the total, and getIntegralList loads page 1 only after
 * that call returns, so the two requests run one after the other. integralQueryBody holds the page
 * number shared by all list requests, and the status passed in decides whether results replace or
 * extend the adapter's data.
 */
package com.galbevex.android.main.common.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.main.common.adapter.IntegralListAdapter;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.IntegralListModel;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.datasource.IntegralDataSource;
import com.galbevex.android.main.me.model.IntegralQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * desc： 我的资产-积分
 */
public class AssetsIntegralFragment extends BaseFragment {
    @BindView(R.id.tv_totalIntegral)
    TextView tv_totalIntegral;
    @BindView(R.id.srl_refreshLayout)
    SmartRefreshLayout srl_refreshLayout;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    /**
     * Holds the page number for list requests. NORMAL and REFRESH reset it to 1, and LOADMORE
     * steps it forward.
     */
    private IntegralQueryBody integralQueryBody;
    /**
     * The adapter shows this view when the list is empty. The list callbacks switch its icon and
     * text between the no-data and network-error looks.
     */
    private View viewEmpty;
    private IntegralListAdapter adapter;
    private LoginDataSource loginDataSource;
    private IntegralDataSource integralDataSource;

    public static AssetsIntegralFragment getInstance() {
        return new AssetsIntegralFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Pull to refresh reloads from page 1; pulling up asks for the next page.
        srl_refreshLayout.setOnRefreshListener(refreshLayout -> getIntegralList(BaseConstant.PageStatus.REFRESH));
        srl_refreshLayout.setOnLoadMoreListener(refreshLayout -> getIntegralList(BaseConstant.PageStatus.LOADMORE));
        adapter = new IntegralListAdapter();
        viewEmpty = LayoutInflater.from(mActivity).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty view reloads page 1 as NORMAL, so its callbacks do not end a refresh
        // or load-more animation.
        viewEmpty.setOnClickListener(view -> getIntegralList(BaseConstant.PageStatus.NORMAL));
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_recyclerView.setAdapter(adapter);
    }

    private void initData() {
        integralQueryBody = new IntegralQueryBody();
        loginDataSource = new LoginDataSource(mActivity);
        integralDataSource = new IntegralDataSource(mActivity);
        // Runs after initView, so the adapter and empty view exist before any list callback uses
        // them.
        refreshData();
    }

    /**
     * This only fetches the total. The list is requested once the total has loaded or failed.
     */
    public void refreshData() {
        getTotalIntegral();
    }

    private void getTotalIntegral() {
        loginDataSource.me(new DataCallback<MeModel>() {
            @Override
            public void onSuccess(MeModel data) {
                if (data != null) {
                    Integer integralCount = data.getIntegralCount();
                    String s = getString(R.string.string_total_integral);
                    if (integralCount != null) {
                        // Counts are shortened with integer division, which drops the remainder.
                        // For example, 25000 shows as 2w, and 10000 is not above 10000, so it
                        // shows as 10k. 1999 shows as 1k, and 1000 or less is shown in full. A
                        // null count leaves only the label.
                        if (integralCount > 10000) {
                            s += integralCount / 10000 + "w";
                        } else if (integralCount > 1000) {
                            s += integralCount / 1000 + "k";
                        } else {
                            s += integralCount;
                        }
                    }
                    tv_totalIntegral.setText(s);
                    // On success the list is loaded only after a non-null total. If that call
                    // returns null, the list is not requested.
                    getIntegralList(BaseConstant.PageStatus.NORMAL);
                }
            }

            @Override
            public void onFail(String errMsg) {
                // The list is still loaded after a failure, so the records appear even when the
                // total could not be fetched.
                showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
                getIntegralList(BaseConstant.PageStatus.NORMAL);
            }
        });
    }

    private void getIntegralList(BaseConstant.PageStatus status) {
        // For example, with page 3 shown, LOADMORE asks for page 4, while NORMAL or REFRESH asks
        // for page 1 again.
        switch (status) {
            case NORMAL:
            case REFRESH:
                integralQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                integralQueryBody.setPageNum(integralQueryBody.getPageNum() + 1);
                break;
        }
        integralDataSource.list4Personal(integralQueryBody, new DataCallback<PageInfo<IntegralListModel>>() {
            @Override
            public void onSuccess(PageInfo<IntegralListModel> data) {
                switch (status) {
                    case NORMAL:
                        // An empty first page switches the empty view to its no-data look before
                        // the adapter receives the empty list.
                        if (data.getList().isEmpty()) {
                            ImageView imageView_empty_icon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                            imageView_empty_icon.setImageResource(R.mipmap.empty_no_data);
                            TextView textView_empty_content = viewEmpty.findViewById(R.id.textView_empty_content);
                            textView_empty_content.setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        break;
                    // Handled like NORMAL, then the pull-to-refresh animation is ended as
                    // successful.
                    case REFRESH:
                        if (data.getList().isEmpty()) {
                            ImageView imageView_empty_icon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                            imageView_empty_icon.setImageResource(R.mipmap.empty_no_data);
                            TextView textView_empty_content = viewEmpty.findViewById(R.id.textView_empty_content);
                            textView_empty_content.setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        srl_refreshLayout.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty later page keeps the items already shown and only shows a
                        // message. The load-more animation ends either way.
                        if (data.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(data.getList());
                        }
                        srl_refreshLayout.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String errMsg) {
                showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
                // Any failure, whatever the status, switches the empty view to its network-error
                // look and leaves the adapter's data untouched.
                ImageView imageView_empty_icon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                imageView_empty_icon.setImageResource(R.mipmap.empty_network_error);
                TextView textView_empty_content = viewEmpty.findViewById(R.id.textView_empty_content);
                textView_empty_content.setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH:
                        srl_refreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        // A failed load more steps the page back. If the request for page 4 fails,
                        // the next load more asks for page 4 again.
                        integralQueryBody.setPageNum(integralQueryBody.getPageNum() - 1);
                        srl_refreshLayout.finishLoadMore();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both data sources are cancelled when the view goes away. The null checks cover a view
        // destroyed before initData ran.
        if (loginDataSource != null) {
            loginDataSource.cancelAllCall();
        }
        if (integralDataSource != null) {
            integralDataSource.cancelAllCall();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assets_integral;
    }
}
