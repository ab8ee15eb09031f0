/*
 * Shows a club's members in a paged, pull-to-refresh list where each row can be approved,
 * rejected, deleted or opened as a profile. onCreate reads the club id from the launching intent.
 * It then wires the refresh layout, empty view and row clicks in initViews, and initData creates
 * the data source and query body and loads page 1. Every load goes through getClubMemberList,
 * which sets the page number in the shared query body, calls list4Management, and replaces or
 * appends adapter rows by page status. Approve, delete and reject each ask for confirmation in a
 * dialog, call the data source and patch the affected row in place. Approve and delete also set a
 * flag that the back handler returns to the caller.
 */
package com.galbevex.android.main.discover.club.activity;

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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.discover.club.adapter.ClubMemberListManagementAdapter;
import com.galbevex.android.main.discover.club.datasource.ClubMemberDataSource;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;
import com.galbevex.android.main.discover.club.model.ClubMemberQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * ClubMemberListManagementActivity_ViewBinding assigns the two BindView fields and sends nav back
 * button clicks to onButtonNavBackClick; getLayoutId names the layout those views come from.
 */
public class ClubMemberListManagementActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    /**
     * Taken from the "clubId" intent extra, or 0 when the extra is absent, and copied into the
     * query body once in initData.
     */
    private Long clubId;

    private ClubMemberListManagementAdapter adapter;
    private View viewEmpty;
    /**
     * Created in initData and released in onDestroy; the refresh, load-more and dialog listeners
     * use it only on later user actions, after it exists.
     */
    private ClubMemberDataSource clubMemberDataSource;
    /**
     * Shared by every list request: its page number is changed before each request and stepped
     * back after a failed load-more.
     */
    private ClubMemberQueryBody clubMemberQueryBody;
    /**
     * The position and model are overwritten on every child click. The dialog callbacks take the
     * model when the action is confirmed, so a later tap does not change the row they update.
     */
    private int selectedPosition;
    private ClubMemberListModel selectedClubMemberListModel;

    /**
     * Each dialog is built on its first use and then reused; only its message is reset before each
     * show.
     */
    private CustomConfirmDialog publishDialog, deleteDialog, rejectDialog;

    /**
     * Becomes true after a successful approve or delete and stays true for the activity's life;
     * onBackPressed returns it to the caller.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        clubId = getIntent().getLongExtra("clubId", 0L);
        // initViews must run before initData, because the first load's callback writes to adapter
        // and viewEmpty, which only initViews creates.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_club_member_management_list;
    }

    @Override
    public void onBackPressed() {
        // Every way back through this method ends with RESULT_OK and the "isRefresh" extra; finish
        // closes the activity without calling super.onBackPressed.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getClubMemberList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getClubMemberList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // Starts with no rows; getClubMemberList fills it through setNewData or addData.
        adapter = new ClubMemberListManagementAdapter(R.layout.item_discover_club_member_management, null);
        // One empty view serves both the no-data and the network-error states; getClubMemberList
        // swaps its icon and text.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads page 1 with NORMAL status, which replaces the rows but calls neither
                // finishRefresh nor finishLoadMore.
                getClubMemberList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fires for taps on child views inside a row; position is that row's index in the adapter
        // data.
        recyclerViewContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View childView, int position) {
                // Recorded before the switch so the dialog message and the later confirm callback
                // both read the tapped row.
                selectedPosition = position;
                selectedClubMemberListModel = (ClubMemberListModel) baseQuickAdapter.getData().get(position);
                switch (childView.getId()) {
                    case R.id.button_club_member_management_publish:
                        // The listener reads selectedClubMemberListModel only at confirm time, so
                        // it acts on whichever row last opened the dialog.
                        if(publishDialog == null) {
                            publishDialog = new CustomConfirmDialog(ClubMemberListManagementActivity.this).setImageResId(R.mipmap.dialog_warning).setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    publishDialog.dismiss();
                                    final ClubMemberListModel publishedModel = selectedClubMemberListModel;
                                    clubMemberDataSource.publish(publishedModel.getId(), new DataCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            showMessage("操作成功");
                                            publishedModel.setStatus(1);
                                            // The row is looked up by its current index instead of
                                            // selectedPosition, because rows can shift: after row
                                            // 2 is deleted, a member shown at 5 is found at 4.
                                            baseQuickAdapter.notifyItemChanged(baseQuickAdapter.getData().indexOf(publishedModel));
                                            isRefresh = true;
                                        }

                                        @Override
                                        public void onFail(String errorMsg) {
                                            showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
                                        }
                                    });
                                }
                                @Override
                                public void onNegtiveClick() {
                                    publishDialog.dismiss();
                                }
                            });
                        }
                        // Message text includes the member's nickname and is set on every show,
                        // since the dialog instance is reused.
                        publishDialog.setMessage("是否确定通过【" + selectedClubMemberListModel.getMemberUserNickname() + "】的申请").show();
                        break;
                    case R.id.imageView_club_member_management_avatar:
                        try {
                            // Passes the member's user id as a string; any exception thrown while
                            // starting the profile screen is caught and shown as an error message.
                            IMUserInfoActivity.startActivityForResult(mActivity, selectedClubMemberListModel.getMemberUserId() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorMessage("user id is null!");
                        }
                        break;
                    case R.id.button_club_member_management_delete:
                        if(deleteDialog == null) {
                            deleteDialog = new CustomConfirmDialog(ClubMemberListManagementActivity.this).setImageResId(R.mipmap.dialog_warning).setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    deleteDialog.dismiss();
                                    final ClubMemberListModel deletedModel = selectedClubMemberListModel;
                                    clubMemberDataSource.logicalDelete(deletedModel.getId(), new DataCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            showMessage("操作成功");
                                            // Removes the confirmed member's row locally, instead
                                            // of reloading.
                                            int deletedIndex = baseQuickAdapter.getData().indexOf(deletedModel);
                                            // indexOf returns -1 if the row has already left the
                                            // list, for example after a refresh replaced the data
                                            // while the request was pending; the guard then skips
                                            // the removal.
                                            if (deletedIndex >= 0) {
                                                baseQuickAdapter.remove(deletedIndex);
                                            }
                                            isRefresh = true;
                                        }

                                        @Override
                                        public void onFail(String errorMsg) {
                                            showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
                                        }
                                    });
                                }
                                @Override
                                public void onNegtiveClick() {
                                    deleteDialog.dismiss();
                                }
                            });
                        }
                        deleteDialog.setMessage("是否确定删除【" + selectedClubMemberListModel.getMemberUserNickname() + "】成员").show();
                        break;
                    case R.id.button_club_member_management_reject:
                        if(rejectDialog == null) {
                            rejectDialog = new CustomConfirmDialog(ClubMemberListManagementActivity.this).setImageResId(R.mipmap.dialog_warning).setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    rejectDialog.dismiss();
                                    final ClubMemberListModel rejectedModel = selectedClubMemberListModel;
                                    clubMemberDataSource.reject(rejectedModel.getId(), new DataCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            showMessage("操作成功");
                                            // Sets status 4 on the captured model and redraws the
                                            // row at its current index.
                                            rejectedModel.setStatus(4);
                                            baseQuickAdapter.notifyItemChanged(baseQuickAdapter.getData().indexOf(rejectedModel));
                                        }

                                        @Override
                                        public void onFail(String errorMsg) {
                                            showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
                                        }
                                    });
                                }
                                @Override
                                public void onNegtiveClick() {
                                    rejectDialog.dismiss();
                                }
                            });
                        }
                        rejectDialog.setMessage("是否确定驳回【" + selectedClubMemberListModel.getMemberUserNickname() + "】的申请").show();
                        break;
                }
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        clubMemberDataSource = new ClubMemberDataSource(this);
        clubMemberQueryBody = new ClubMemberQueryBody();
        // The body holds only the club id here; getClubMemberList sets the page number before each
        // request.
        clubMemberQueryBody.setClubId(clubId);
        getClubMemberList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        onBackPressed();
    }

    /**
     * Loads one page for the given status and updates the rows and refresh indicators in the
     * callback; status is final so both callbacks can read it.
     */
    private void getClubMemberList(final BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                // NORMAL and REFRESH restart at page 1. LOADMORE asks for the page after the last
                // one loaded, e.g. after pages 1 and 2 the next request is page 3.
                clubMemberQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                clubMemberQueryBody.setPageNum(clubMemberQueryBody.getPageNum() + 1);
                break;
        }
        clubMemberDataSource.list4Management(clubMemberQueryBody, new DataCallback<PageInfo<ClubMemberListModel>>() {
            @Override
            public void onSuccess(PageInfo<ClubMemberListModel> pageData) {
                switch (status) {
                    case NORMAL:
                        // An empty first page switches the empty view to the no-data icon and
                        // text; setNewData then shows that view because the adapter holds no rows.
                        if (pageData.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(pageData.getList());
                        break;
                    case REFRESH:
                        if (pageData.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(pageData.getList());
                        // 完成刷新，并更新全部数据
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty page leaves the rows unchanged but keeps the advanced page
                        // number: after pages 1 and 2, an empty page 3 makes the next load-more
                        // ask for page 4.
                        if (pageData.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(pageData.getList());
                        }
                        // 完成加载，并更新数据
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Every failure puts the empty view in the network-error state; it is visible only
                // while the adapter holds no rows.
                showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                // NORMAL has no refresh or load-more indicator running, so it needs no finish call
                // here.
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Steps the page back so a retry asks for the same page: a failed request
                        // for page 3 leaves pageNum at 2, and the next load-more asks for 3 again.
                        clubMemberQueryBody.setPageNum(clubMemberQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData ran.
        if (clubMemberDataSource != null) {
            clubMemberDataSource.destroy();
        }
    }
}
