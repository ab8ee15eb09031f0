/*
 * Shows a paged, pull-to-refresh list of clubs tied to one user, fetched through the data source's
 * corporation-involved call. onCreate builds the views and then runs initData, which puts the user
 * id from the intent on a shared PageUserQuery and loads page 1. Pull-to-refresh, load-more and a
 * tap on the empty view all call getCorporationMoreList. That method adjusts the query's page
 * number, then updates the adapter or the empty view from the result. Tapping a row opens the club
 * detail screen, and coming back to this screen refreshes the list.
 */
package com.galbevex.android.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import cn.brimetec.chat.kit.Config;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.base.pagination.PageUserQuery;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.discover.club.activity.ClubDetailActivity;
import com.galbevex.android.main.discover.club.adapter.ClubListAdapter;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CorporationMoreListActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.srl_refreshLayout)
    SmartRefreshLayout srl_refreshLayout;

    /**
     * Holds the club rows. NORMAL and REFRESH replace its data, and a non-empty load-more page is
     * appended to it.
     */
    private ClubListAdapter baseAdapter;
    /**
     * Shared empty-state view. It shows no-data when a first page comes back empty and
     * network-error after any failure; tapping it reloads page 1.
     */
    private View viewEmpty;

    private String userId;
    /**
     * Reused for every request; its page number is the only record of the last page asked for.
     */
    private PageUserQuery queryListBody;
    private CommonDataSource commonDataSource;


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refreshlist;
    }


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
        if (srl_refreshLayout != null) {
            // Returning from the club detail screen or any other screen fires the refresh
            // listener, which reloads page 1.
            srl_refreshLayout.autoRefresh();
        }
    }

    private void initViews() {
        tv_titleBar_title.setText(R.string.string_more_corporation);
        //下拉刷新
        srl_refreshLayout.setOnRefreshListener(refreshLayout ->
                getCorporationMoreList(BaseConstant.PageStatus.REFRESH));
        //上拉加载
        srl_refreshLayout.setOnLoadMoreListener(refreshLayout ->
                getCorporationMoreList(BaseConstant.PageStatus.LOADMORE));

        baseAdapter = new ClubListAdapter();
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        baseAdapter.setEmptyView(viewEmpty);
        // The retry uses NORMAL: page 1 and replaced rows, with no refresh header to finish.
        viewEmpty.setOnClickListener(v ->
                getCorporationMoreList(BaseConstant.PageStatus.NORMAL));


        // The cast relies on the list's parent in the shared layout being the SmartRefreshLayout.
        // The list gets 8dp margins on the top, left and right.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams)
                rv_recyclerView.getLayoutParams();
        layoutParams.topMargin = SizeUtils.dp2px(8);
        layoutParams.leftMargin = SizeUtils.dp2px(8);
        layoutParams.rightMargin = SizeUtils.dp2px(8);
        rv_recyclerView.setLayoutParams(layoutParams);
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        //列表项点击
        rv_recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ClubDetailActivity.class);
                // position indexes the adapter's current data, so every row is expected to be a
                // ClubListModel; its id travels as the "clubId" extra.
                intent.putExtra("clubId", ((ClubListModel) adapter.getData().get(position)).getId());
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });

        rv_recyclerView.setAdapter(baseAdapter);
    }

    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("userId")) {
                userId = getIntent().getStringExtra("userId");
            }
        }
        queryListBody = new PageUserQuery();
        commonDataSource = new CommonDataSource(this);
        // With no user id extra, no request is sent and the list stays empty until a pull or a
        // tap.
        if (!TextUtils.isEmpty(userId)) {
            queryListBody.setUserId(userId);
            getCorporationMoreList(BaseConstant.PageStatus.NORMAL);
        }
    }

    @OnClick({R.id.ib_titleBar_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_titleBar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * NORMAL and REFRESH restart at page 1. LOADMORE advances first, e.g. from 2 to 3. A failed
     * page steps the counter back; an empty page does not.
     */
    private void getCorporationMoreList(BaseConstant.PageStatus pageStatus) {
        switch (pageStatus) {
            case NORMAL:
            case REFRESH:
                queryListBody.setPageNum(1);
                break;
            case LOADMORE:
                queryListBody.setPageNum(queryListBody.getPageNum() + 1);
                break;
            default:
                break;
        }
        commonDataSource.getCorporationInvolvedList(queryListBody, new DataCallback<PageInfo<ClubListModel>>() {
            @Override
            public void onSuccess(PageInfo<ClubListModel> pageInfo) {
                // pageStatus is captured by the callback, so each response follows the action that
                // issued it.
                switch (pageStatus) {
                    case NORMAL:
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
                        // Ends the pull-down header as a success. NORMAL started no header, so it
                        // has nothing to finish.
                        srl_refreshLayout.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty load-more page keeps the current rows and only shows a
                        // no-more-data message.
                        if (pageInfo.getList().isEmpty())
                            showErrorMessage(getString(R.string.string_no_more_data));
                        else
                            baseAdapter.addData(pageInfo.getList());
                        srl_refreshLayout.finishLoadMore(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (pageStatus) {
                    case REFRESH:
                        srl_refreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment. For example, if the request for page 3 fails, the
                        // counter goes back to 2 and the next load-more asks for page 3 again.
                        queryListBody.setPageNum(queryListBody.getPageNum() - 1);
                        srl_refreshLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the data source created in initData; the null check covers a destroy before
        // initData ran.
        if (commonDataSource != null)
            commonDataSource.destroy();
    }


    /**
     * Launches this screen with Config.REQUEST_CODE_NORMAL for the clubs of userId; without a
     * userId nothing loads.
     */
    public static void startActivityForResult(Activity activity, String userId) {
        Intent starter = new Intent(activity, CorporationMoreListActivity.class);
        starter.putExtra("userId", userId);
        activity.startActivityForResult(starter, Config.REQUEST_CODE_NORMAL);
    }

    /**
     * Fragment variant: the fragment receives the result callback, and the context is used only to
     * build the Intent.
     */
    public static void startActivityForResult(Fragment fragment, Context context, String userId) {
        Intent starter = new Intent(context, CorporationMoreListActivity.class);
        starter.putExtra("userId", userId);
        fragment.startActivityForResult(starter, Config.REQUEST_CODE_NORMAL);
    }
}
