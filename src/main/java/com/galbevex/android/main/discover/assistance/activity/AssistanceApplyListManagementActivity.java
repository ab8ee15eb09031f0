/*
 * Shows the applications filed against one assistance record in a paged, pull-to-refresh list, and
 * lets the manager reject, approve or delete each one. onCreate reads the record id, initViews
 * wires the refresh layout, the empty view and the row buttons, and initData builds the data
 * source and query body and starts the first load. getAssistanceApplyList is the only loading
 * path: it sets the page number in the shared query body, then replaces or appends adapter data.
 * Row actions go through confirm dialogs that are built on first use and act on the row last
 * tapped, and successful approvals or deletions set isRefresh, which onBackPressed returns to the
 * caller.
 */
package com.galbevex.android.main.discover.assistance.activity;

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
import com.galbevex.android.main.discover.assistance.adapter.AssistanceApplyListManagementAdapter;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceApplyDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AssistanceApplyListManagementActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    /**
     * Read from the launching intent and copied into the query body once in initData; it is 0 when
     * the extra is absent.
     */
    private Long assistanceId;
    private AssistanceApplyListManagementAdapter adapter;
    private View viewEmpty;
    /**
     * Shared by every load, so its page number is the list's pagination state between requests.
     */
    private AssistanceApplyQueryBody assistanceApplyQueryBody;
    private AssistanceApplyDataSource assistanceApplyDataSource;
    /**
     * Set on each row button tap before a dialog is shown; the dialogs read it only when the user
     * confirms.
     */
    private AssistanceApplyListModel selectedAssistanceApplyListModel;
    private int selectedPosition;
    /**
     * The three dialogs are created on first use and then reused, so their listeners must read the
     * current selection rather than a value fixed at creation.
     */
    private CustomConfirmDialog deleteDialog;
    private CustomConfirmDialog publishDialog;
    private CustomConfirmDialog rejectDialog;
    /**
     * Becomes true after a successful approval or deletion and is never reset while the screen is
     * open.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        assistanceId = getIntent().getLongExtra("assistanceId", 0L);
        // initViews must run first, because the load started in initData fills the adapter and
        // rewrites the empty view, both of which initViews creates.
        initViews();
        initData();
    }

    /**
     * Both the system back key and the nav back button end here; the result is always RESULT_OK,
     * and the caller uses the isRefresh extra to decide whether to reload.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        // Pull-to-refresh reloads from page 1, and load-more asks for the next page.
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAssistanceApplyList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAssistanceApplyList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // The adapter starts with no data; rows arrive with the first load.
        adapter = new AssistanceApplyListManagementAdapter(R.layout.item_discover_assistance_apply_management, null);
        // The empty view is inflated without a parent, and the load callbacks later rewrite its
        // icon and text to show either no data or a network error.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty view retries as a NORMAL load, which resets the page to 1.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAssistanceApplyList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the three action button ids are handled; a click on any other child view of a row
        // reaches the default branch and does nothing beyond updating the selection.
        recyclerViewContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // The model is taken from the adapter's current data at the tapped position.
                selectedAssistanceApplyListModel = (AssistanceApplyListModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.button_assistance_apply_management_reject:
                        if (rejectDialog == null) {
                            rejectDialog = new CustomConfirmDialog(AssistanceApplyListManagementActivity.this)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            rejectDialog.dismiss();
                                            // The selection is copied into a final local so that a
                                            // later tap, which overwrites the field while the
                                            // request is in flight, cannot change which row the
                                            // success callback updates.
                                            final AssistanceApplyListModel rejectedModel = selectedAssistanceApplyListModel;
                                            assistanceApplyDataSource.reject(rejectedModel.getId(), new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    showMessage("操作成功");
                                                    // The row is found again by object identity rather
                                                    // than by the tapped position, so it is redrawn
                                                    // correctly even if earlier rows were removed
                                                    // meanwhile.
                                                    rejectedModel.setStatus(4);
                                                    adapter.notifyItemChanged(adapter.getData().indexOf(rejectedModel));
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            rejectDialog.dismiss();
                                        }
                                    });
                        }
                        // The message is rebuilt on every show because the dialog is reused; it
                        // names the nickname of the applicant just tapped.
                        rejectDialog.setMessage("是否确定驳回【" + selectedAssistanceApplyListModel.getApplyUserNickname() + "】的申请")
                                .show();
                        break;
                    case R.id.button_assistance_apply_management_publish:
                        if (publishDialog == null) {
                            publishDialog = new CustomConfirmDialog(AssistanceApplyListManagementActivity.this)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            publishDialog.dismiss();
                                            final AssistanceApplyListModel publishedModel = selectedAssistanceApplyListModel;
                                            assistanceApplyDataSource.publish(publishedModel.getId(), new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    showMessage("操作成功");
                                                    // After a successful approval the row is updated in
                                                    // place, and isRefresh tells the caller its data
                                                    // changed.
                                                    publishedModel.setStatus(1);
                                                    adapter.notifyItemChanged(adapter.getData().indexOf(publishedModel));
                                                    isRefresh = true;
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            publishDialog.dismiss();
                                        }
                                    });
                        }
                        // Same reuse rule as the reject dialog: the text is set again for the
                        // current selection before each show.
                        publishDialog.setMessage("是否确定通过【" + selectedAssistanceApplyListModel.getApplyUserNickname() + "】的申请").show();
                        break;
                    case R.id.button_assistance_apply_management_delete:
                        if (deleteDialog == null) {
                            deleteDialog = new CustomConfirmDialog(AssistanceApplyListManagementActivity.this)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            deleteDialog.dismiss();
                                            final AssistanceApplyListModel deletedModel = selectedAssistanceApplyListModel;
                                            // On success the row is removed locally instead of
                                            // reloading the page.
                                            assistanceApplyDataSource.logicalDelete(deletedModel.getId(), new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    showMessage("操作成功");
                                                    // Removing the row shifts every later position down
                                                    // by one, so the row is found again by the model
                                                    // captured when the delete was confirmed.
                                                    int deletedIndex = adapter.getData().indexOf(deletedModel);
                                                    // indexOf returns -1 when the model is no longer in
                                                    // the adapter, for example after a refresh replaced
                                                    // the list with new objects, and then nothing is
                                                    // removed.
                                                    if (deletedIndex >= 0) {
                                                        adapter.remove(deletedIndex);
                                                    }
                                                    isRefresh = true;
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            deleteDialog.dismiss();
                                        }
                                    });
                        }
                        deleteDialog.setMessage("是否确定删除【" + selectedAssistanceApplyListModel.getApplyUserNickname() + "】的申请").show();
                        break;
                    default:
                        break;
                }
            }
        });
        // The adapter is attached last, after the listeners and the empty view are in place.
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * The data source and query body must exist before getAssistanceApplyList runs, since it
     * dereferences both.
     */
    private void initData() {
        assistanceApplyDataSource = new AssistanceApplyDataSource(this);
        assistanceApplyQueryBody = new AssistanceApplyQueryBody();
        assistanceApplyQueryBody.setAssistanceId(assistanceId);
        getAssistanceApplyList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        onBackPressed();
    }

    /**
     * Sets the page, then requests it. For example, after the first load pageNum is 1, two
     * load-mores ask for pages 2 and 3, and a refresh or a NORMAL load starts again at 1.
     */
    private void getAssistanceApplyList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                assistanceApplyQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                assistanceApplyQueryBody.setPageNum(assistanceApplyQueryBody.getPageNum() + 1);
                break;
            default:
                break;
        }
        // status is read again inside the callback to choose how the returned page is applied.
        assistanceApplyDataSource.list4Management(assistanceApplyQueryBody, new DataCallback<PageInfo<AssistanceApplyListModel>>() {
            @Override
            public void onSuccess(PageInfo<AssistanceApplyListModel> data) {
                switch (status) {
                    case NORMAL:
                        // Setting the no-data icon and text before setNewData also replaces any
                        // network-error text left by an earlier failure, so an empty list shows
                        // the right message.
                        if (data.getList().isEmpty()) {
                            ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                            imageViewEmptyIcon.setImageResource(R.mipmap.empty_no_data);
                            TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
                            textViewEmptyContent.setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        break;
                    case REFRESH:
                        if (data.getList().isEmpty()) {
                            ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                            imageViewEmptyIcon.setImageResource(R.mipmap.empty_no_data);
                            TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
                            textViewEmptyContent.setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        // The refresh spinner is stopped here only after the new data is in place.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty page keeps the rows already shown and only shows a notice; the
                        // incremented page number is kept, so if page 3 came back empty the next
                        // load-more asks for page 4.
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
            public void onFail(String msg) {
                // Every failure switches the empty view to the network-error state; it is visible
                // only while the list has no rows.
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                imageViewEmptyIcon.setImageResource(R.mipmap.empty_network_error);
                TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
                textViewEmptyContent.setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // The increment made before the request is undone, so if page 3 fails
                        // pageNum returns to 2 and the next load-more asks for 3 again.
                        assistanceApplyQueryBody.setPageNum(assistanceApplyQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                    // A NORMAL load has no refresh or load-more spinner running, so there is
                    // nothing to stop.
                    default:
                        break;
                }
            }
        });
    }


    /**
     * The returned layout must contain recyclerView_content, refreshLayout_content and
     * button_nav_back, which the binding class looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_assistance_apply_management_list;
    }

}
