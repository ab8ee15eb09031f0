/*
 * Shows a paged, pull-to-refresh list of activities for one user: either the ones the user
 * published or the ones the user took part in, chosen by an int extra. onCreate first builds the
 * views in initViews and then runs initData, which reads the extras, puts the user id on a shared
 * PageUserQuery and starts the first NORMAL load. Refresh, load-more and a tap on the empty view
 * all go back into the same two loader methods. Those loaders change the query's page number
 * before each request and then feed the result to the adapter or to the empty view. Tapping a row
 * opens the detail screen for that row's activity id, and coming back to this screen refreshes the
 * list automatically.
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
import com.galbevex.android.main.common.adapter.ActivitiesMoreListAdapter;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitiesMoreListActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.srl_refreshLayout)
    SmartRefreshLayout srl_refreshLayout;

    /**
     * Stays 0 when the extra is absent. Only the value 2 sends refresh, load-more and retry to the
     * involved list; every other value, 0 included, uses the published list.
     */
    private int activityType;
    private ActivitiesMoreListAdapter baseAdapter;
    /**
     * Empty-state view shared by both loaders. Its icon and text become the no-data state when a
     * first page comes back empty, or the network-error state on any failure. Tapping it reloads
     * page 1.
     */
    private View viewEmpty;

    private String userId;
    /**
     * One query object is reused for every request. Its page number is the only record of which
     * page was last asked for, so the loaders reset or advance it before each call and a failed
     * load-more steps it back.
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
        // initViews must run first, because the load started by initData writes into the adapter
        // and empty view that initViews creates.
        initViews();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (srl_refreshLayout != null) {
            // autoRefresh plays the header animation and fires the refresh listener set in
            // initViews, so returning from the detail screen or any other screen reloads page 1.
            srl_refreshLayout.autoRefresh();
        }
    }

    private void initViews() {
        tv_titleBar_title.setText(R.string.string_more_corporation);
        //下拉刷新
        srl_refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (activityType == 2) getActivitiesInvolvedList(BaseConstant.PageStatus.REFRESH);
            else getActivitiesPublishedList(BaseConstant.PageStatus.REFRESH);
        });
        //上拉加载
        srl_refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (activityType == 2) getActivitiesInvolvedList(BaseConstant.PageStatus.LOADMORE);
            else getActivitiesPublishedList(BaseConstant.PageStatus.LOADMORE);
        });

        baseAdapter = new ActivitiesMoreListAdapter();
        // Inflated without a parent; it is attached later by the adapter as its empty view.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        baseAdapter.setEmptyView(viewEmpty);
        // The retry uses NORMAL, which resets to page 1 and replaces the rows but has no refresh
        // header to finish.
        viewEmpty.setOnClickListener(v -> {
            if (activityType == 2) getActivitiesInvolvedList(BaseConstant.PageStatus.NORMAL);
            else getActivitiesPublishedList(BaseConstant.PageStatus.NORMAL);
        });

        // The cast relies on the list's parent in the shared layout being the SmartRefreshLayout.
        // The list then gets 8dp margins on the top, left and right, but not on the bottom.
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
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                // position indexes the adapter's current data, so the cast expects every row to be
                // an ActivityListModel; its id travels as the "activityId" extra.
                intent.putExtra("activityId",
                        ((ActivityListModel) adapter.getData().get(position)).getId());
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });

        rv_recyclerView.setAdapter(baseAdapter);
    }

    private void initData() {
        // The hasExtra checks leave activityType at 0 and userId null when the caller left them
        // out.
        if (getIntent() != null) {
            if (getIntent().hasExtra("activityType")) {
                activityType = getIntent().getIntExtra("activityType", 0);
            }
            if (getIntent().hasExtra("userId"))
                userId = getIntent().getStringExtra("userId");
        }
        queryListBody = new PageUserQuery();
        commonDataSource = new CommonDataSource(this);
        // Without a user id no request is sent. With an activityType other than 1 or 2 the first
        // load is skipped as well, and the list stays empty until a pull or a tap.
        if (!TextUtils.isEmpty(userId)) {
            queryListBody.setUserId(userId);
            // 1: published activities, 2: involved activities
            if (activityType == 1) {
                getActivitiesPublishedList(BaseConstant.PageStatus.NORMAL);
            } else if (activityType == 2) {
                getActivitiesInvolvedList(BaseConstant.PageStatus.NORMAL);
            }
        }
    }

    @OnClick({R.id.ib_titleBar_back})
    protected void onClick(View view) {
        // Only the back button is bound here; it simply closes the screen.
        switch (view.getId()) {
            case R.id.ib_titleBar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * NORMAL and REFRESH restart at page 1. LOADMORE advances first, e.g. from 2 to 3. An empty
     * page does not step the counter back, so the next load-more asks for the page after it. A
     * failed load-more steps it back so the same page is asked for again.
     */
    private void getActivitiesPublishedList(BaseConstant.PageStatus pageStatus) {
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
        commonDataSource.getActivitiesPublishedList(queryListBody, new DataCallback<PageInfo<ActivityListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityListModel> pageInfo) {
                // The callback captures pageStatus, so each response is handled according to the
                // action that started it, even if another action has run since.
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
                        // finishRefresh(true) ends the pull-down header as a success; NORMAL has
                        // no header to end.
                        srl_refreshLayout.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty load-more page leaves the current rows untouched and only shows
                        // a no-more-data message.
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
                        queryListBody.setPageNum(queryListBody.getPageNum() - 1);
                        srl_refreshLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same page handling and result handling as getActivitiesPublishedList, including the page
     * steps from its comment; only the data source call differs.
     */
    private void getActivitiesInvolvedList(BaseConstant.PageStatus pageStatus) {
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
        // Sends the same shared query, with its already adjusted page number, to the
        // involved-activities call.
        commonDataSource.getActivitiesInvolvedList(queryListBody, new DataCallback<PageInfo<ActivityListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityListModel> pageInfo) {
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
                        srl_refreshLayout.finishRefresh(true);
                        break;
                    case LOADMORE:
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
        // Releases the data source created in initData; the null check covers the case where
        // initData never ran.
        if (commonDataSource != null)
            commonDataSource.destroy();
    }


    /**
     * Launches this screen with Config.REQUEST_CODE_NORMAL. activityType 1 lists the activities
     * userId published and 2 the ones userId took part in; userId is required for any load to
     * start.
     */
    public static void startActivityForResult(Activity activity, int activityType, String userId) {
        Intent starter = new Intent(activity, ActivitiesMoreListActivity.class);
        starter.putExtra("activityType", activityType);
        starter.putExtra("userId", userId);
        activity.startActivityForResult(starter, Config.REQUEST_CODE_NORMAL);
    }

    /**
     * Fragment variant: the fragment starts the screen, so its own result callback gets the
     * answer. The context is used only to build the Intent.
     */
    public static void startActivityForResult(Fragment fragment, Context context, int activityType, String userId) {
        Intent starter = new Intent(context, ActivitiesMoreListActivity.class);
        starter.putExtra("activityType", activityType);
        starter.putExtra("userId", userId);
        fragment.startActivityForResult(starter, Config.REQUEST_CODE_NORMAL);
    }
}
