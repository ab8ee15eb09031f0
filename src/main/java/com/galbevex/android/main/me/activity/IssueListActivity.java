/*
 * Shows a paged, pull-to-refresh list of issue messages fetched through
 * IssueDataSource.list4Personal, and routes taps on each item. Every load goes through
 * getIssueList: the first load from initData, the refresh and load-more gestures, a tap on the
 * empty view, and the autoRefresh in onActivityResult. Before each request it changes the page
 * number in the shared issueQueryBody. Each item tap first sends a read-state update. It then
 * joins or opens a group chat, opens a detail screen whose return reloads the list, or opens a
 * publish/reject confirmation that marks the item handled on success. onCreate runs initViews
 * before initData so the adapter and empty view exist before the first request's callback writes
 * to them.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.model.Conversation;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceChangeManagementDataSource;
import com.galbevex.android.main.discover.club.activity.ClubMemberListManagementActivity;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.news.activity.NewsDetailActivity;
import com.galbevex.android.main.me.adapter.IssueListAdapter;
import com.galbevex.android.main.me.datasource.IssueDataSource;
import com.galbevex.android.main.me.model.IssueListModel;
import com.galbevex.android.main.me.model.IssueQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The two BindView fields are assigned by IssueListActivity_ViewBinding, which also wires the back
 * button to onButtonNavBackClick.
 */
public class IssueListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private IssueDataSource issueDataSource;
    private AssistanceChangeManagementDataSource assistanceChangeManagementDataSource;
    private CommonDataSource commonDataSource;
    /**
     * Carries the page number shared by every load. NORMAL and REFRESH reset it to 1, LOADMORE
     * advances it by one, and a failed LOADMORE steps it back.
     */
    private IssueQueryBody issueQueryBody;
    private IssueListAdapter adapter;
    /**
     * Shown by the adapter while it has no rows. getIssueList switches its icon and text between
     * the no-data look and the network-error look.
     */
    private View viewEmpty;
    /**
     * Kept in fields so each anonymous listener can dismiss the dialog it belongs to. Each button
     * click replaces the previous instance.
     */
    private CustomConfirmDialog publishDialog;
    private CustomConfirmDialog rejectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_issue_list;
    }

    private void initViews() {
        // Both gestures call getIssueList. The status tells it whether to reset or advance the
        // page, how to merge the result, and which finish call to make on the layout.
        refreshLayoutContent.setOnRefreshListener(refreshLayout -> getIssueList(BaseConstant.PageStatus.REFRESH));
        refreshLayoutContent.setOnLoadMoreListener(refreshLayout -> getIssueList(BaseConstant.PageStatus.LOADMORE));

        // Starts with no data; the first NORMAL load fills it through setNewData.
        adapter = new IssueListAdapter(R.layout.item_me_issue, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // A tap on the empty view reloads page 1 as NORMAL, which needs no refresh header, so it
        // acts as a retry after a network error.
        viewEmpty.setOnClickListener(view -> getIssueList(BaseConstant.PageStatus.NORMAL));

        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setAdapter(adapter);
        // view.getId() separates a tap on the whole row from taps on its publish and reject
        // buttons; position is captured here and reused by the dialog callbacks below.
        recyclerViewContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click, whichever view was hit, first reports this item as read.
                IssueListModel item = (IssueListModel) adapter.getData().get(position);
                if (item != null) {
                    Long issueId = item.getId();
                    changeIssueMessageReadState(issueId);
                }

                switch (view.getId()) {
                    case R.id.cl_rootLayout_issue:
                        if (item != null) {
                            // The issue type string picks the action. For the two group-send
                            // types, params holds a group id. For the activity, news and club
                            // comparison types, params holds a numeric id parsed with
                            // Long.parseLong. Types not matched here do nothing beyond the
                            // read-state update.
                            if ("clubGroupSend".equals(item.getIssueType())) {
                                joinGroup(item.getParams());
                            } else if ("activityGroupSend".equals(item.getIssueType())) {
                                joinGroup(item.getParams());
                            } else if (item.getIssueType().equals("activityComparisonSend")) {
                                Intent intent = new Intent(mActivity, ActivityDetailActivity.class);
                                intent.putExtra("activityId", Long.parseLong(item.getParams()));
                                intent.putExtra("isEdit", true);
                                // Request code REQUEST_CODE_NORMAL makes onActivityResult auto-refresh the list
                                // when this screen returns.
                                startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
                            } else if (item.getIssueType().equals("newsComparisonSend")) {
                                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                                intent.putExtra("newsId", Long.parseLong(item.getParams()));
                                intent.putExtra("isEdit", true);
                                startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
                            } else if (item.getIssueType().equals("clubComparisonSend")) {
                                Intent intent = new Intent(mActivity, ClubMemberListManagementActivity.class);
                                intent.putExtra("clubId", Long.parseLong(item.getParams()));
                                startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
                            } else if (item.getIssueType().equals("finderComparisonSend")) {
                                if (item.getIssueSendUserId() != null) {
                                    IMUserInfoActivity.startActivityForResult(mActivity, String.valueOf(item.getIssueSendUserId()));
                                } else {
                                    showErrorMessage("user id is null!");
                                }
                            }
                        }
                        break;
                    case R.id.button_me_issue_publish:
                        // Built per click so the listener acts on the item that was clicked
                        publishDialog = new CustomConfirmDialog(IssueListActivity.this)
                                .setImageResId(R.mipmap.dialog_warning)
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        publishDialog.dismiss();
                                        // Only assistanceChangeManagementSend items send a request
                                        // on confirm; for any other type the dialog just closes.
                                        if ("assistanceChangeManagementSend".equals(item.getIssueType())) {
                                            assistanceChangeManagementDataSource.publish(item.getIssueRelativeId(), new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    showMessage("操作成功");
                                                    // Marks the row handled locally and redraws only
                                                    // that position instead of reloading the page.
                                                    item.setIsHandled(1);
                                                    adapter.notifyItemChanged(position);
                                                }

                                                @Override
                                                public void onFail(String message) {
                                                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        publishDialog.dismiss();
                                    }
                                });
                        publishDialog.setMessage("是否确定通过").show();
                        break;
                    case R.id.button_me_issue_reject:
                        // Built per click so the listener acts on the item that was clicked
                        rejectDialog = new CustomConfirmDialog(IssueListActivity.this)
                                .setImageResId(R.mipmap.dialog_warning)
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        rejectDialog.dismiss();
                                        // Same flow as publish but calls reject. Success also sets
                                        // isHandled to 1, so both outcomes store the same flag
                                        // value.
                                        if ("assistanceChangeManagementSend".equals(item.getIssueType())) {
                                            assistanceChangeManagementDataSource.reject(item.getIssueRelativeId(), new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    showMessage("操作成功");
                                                    item.setIsHandled(1);
                                                    adapter.notifyItemChanged(position);
                                                }

                                                @Override
                                                public void onFail(String message) {
                                                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        rejectDialog.dismiss();
                                    }
                                });
                        rejectDialog.setMessage("是否确定驳回").show();
                        break;
                }
            }
        });
    }

    private void initData() {
        issueDataSource = new IssueDataSource(this);
        assistanceChangeManagementDataSource = new AssistanceChangeManagementDataSource(this);
        commonDataSource = new CommonDataSource(this);
        issueQueryBody = new IssueQueryBody();
        // The first load uses NORMAL: page 1, replace the data, and no refresh layout to finish.
        getIssueList(BaseConstant.PageStatus.NORMAL);
    }


    @OnClick({R.id.button_nav_back})
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * For example, after NORMAL and two successful LOADMOREs, pageNum is 3. A third LOADMORE
     * requests page 4; if it fails, pageNum goes back to 3, so the next attempt asks for page 4
     * again. A refresh at any point sets it to 1.
     */
    private void getIssueList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                issueQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                issueQueryBody.setPageNum(issueQueryBody.getPageNum() + 1);
                break;
        }
        issueDataSource.list4Personal(issueQueryBody, new DataCallback<PageInfo<IssueListModel>>() {
            @Override
            public void onSuccess(PageInfo<IssueListModel> data) {
                // The status captured by this callback decides how results merge: NORMAL and
                // REFRESH replace the adapter data, while LOADMORE appends to it.
                switch (status) {
                    case NORMAL:
                        // Puts the empty view back to the no-data look, replacing any
                        // network-error look set by an earlier failure.
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        if (adapter != null) {
                            adapter.setNewData(data.getList());
                        }
                        break;
                    case REFRESH:
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        if (adapter != null) {
                            adapter.setNewData(data.getList());
                        }
                        if (refreshLayoutContent != null) {
                            refreshLayoutContent.finishRefresh(true);
                        }
                        break;
                    case LOADMORE:
                        // An empty page only shows a message. pageNum is not stepped back here, so
                        // a later load-more requests the page after the empty one.
                        if (data.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            if (adapter != null) {
                                adapter.addData(data.getList());
                            }
                        }
                        if (refreshLayoutContent != null) {
                            // Stops the load-more footer whether or not rows came back.
                            refreshLayoutContent.finishLoadMore(true);
                        }
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // The network-error look applies to the empty view, which the adapter shows only
                // while it holds no rows.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case NORMAL:
                        // NORMAL starts no refresh or load-more animation, so there is nothing to
                        // stop.
                        break;
                    case REFRESH:
                        if (refreshLayoutContent != null) {
                            refreshLayoutContent.finishRefresh();
                        }
                        break;
                    case LOADMORE:
                        // Undoes the increment made before the request, so a retry fetches the
                        // same page.
                        issueQueryBody.setPageNum(issueQueryBody.getPageNum() - 1);
                        if (refreshLayoutContent != null) {
                            refreshLayoutContent.finishLoadMore();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends a read-state update for one issue id. It is called on every child click, before the
     * tap itself is handled.
     */
    private void changeIssueMessageReadState(Long id) {
        commonDataSource.changeIssueMessageReadState(id, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_NORMAL, used by the detail screens opened from items, triggers a
        // reload. autoRefresh fires the refresh listener, so page 1 replaces the list.
        switch (requestCode) {
            // Returning from a screen opened from an issue item: reload the list
            case BaseConstant.REQUEST.REQUEST_CODE_NORMAL:
                if (refreshLayoutContent != null) {
                    refreshLayoutContent.autoRefresh();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases each data source. The null checks cover a destroy that happens before initData
        // has created them.
        super.onDestroy();
        if (issueDataSource != null) {
            issueDataSource.destroy();
        }
        if (assistanceChangeManagementDataSource != null) {
            assistanceChangeManagementDataSource.destroy();
        }
        if (commonDataSource != null) {
            commonDataSource.destroy();
        }
    }

    /**
     * Checks membership for the id held in LocalCacheData.getWildfireIMOspnId(). A member goes
     * straight to the group conversation. Otherwise a spinner dialog shows while joining and the
     * result is reported by toast, without opening the chat.
     */
    private void joinGroup(String groupId) {
        GroupViewModel groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        boolean isMember = groupViewModel.isGroupMember(groupId, LocalCacheData.getWildfireIMOspnId());
        if (!isMember) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content("添加中...")
                    .progress(true, 100)
                    .build();
            dialog.show();
            // The returned LiveData is observed with this activity as lifecycle owner. The spinner
            // is dismissed before either toast.
            groupViewModel.joinGroup(this, groupId).observe(this, aBoolean -> {
                dialog.dismiss();
                if (aBoolean) {
                    Toast.makeText(IssueListActivity.this, getString(R.string.add_member_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IssueListActivity.this, getString(R.string.join_grouop_fail), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Intent intent = new Intent(this, ConversationActivity.class);
            intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupId, 0));
            startActivity(intent);
        }
    }
}
