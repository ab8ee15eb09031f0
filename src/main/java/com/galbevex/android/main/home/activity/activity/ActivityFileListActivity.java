/*
 * Shows the files attached to an activity, handed in through the intent, and downloads a tapped
 * file and then opens it. onCreate reads the extras, flags files whose expected name already
 * exists in the galbevex folder of external storage, and then builds the list and its adapter. A
 * tap on a row's download button shows a shared progress dialog and starts
 * FileDownloadManager.download. On success it flags the model, refreshes the list and launches a
 * viewer for the saved file. getDownloadFileName builds the name used both for the existing-file
 * check and for the download target, so the two stay in step.
 */
package com.galbevex.android.main.home.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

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
import com.galbevex.android.common.util.FileDownloadManager;
import com.galbevex.android.common.util.FileUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomProgressDialog;
import com.galbevex.android.main.home.activity.adapter.ActivityFileListAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityFileDataSource;
import com.galbevex.android.main.home.activity.model.ActivityFileModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityFileListActivity extends BaseActivity {
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private ActivityFileDataSource activityFileDataSource;
    private List<ActivityFileModel> activityFileModelList;
    private ActivityFileListAdapter adapter;
    private View viewEmpty;
    private CustomConfirmDialog deleteDialog;
    private CustomProgressDialog progressDialog;

    private final int REQUEST_CODE_FILE = 1;

    private Long activityId;
    private String activityTitle;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_file_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        Intent intent = getIntent();
        // activityId is 0 when the intent lacks the extra.
        activityId = intent.getLongExtra("activityId", 0);
        activityTitle = intent.getStringExtra("activityTitle");
        // The list arrives as a Serializable extra through an unchecked cast. A missing extra
        // yields null, which is replaced by an empty list so the adapter and the loop below always
        // have a list.
        activityFileModelList = (List<ActivityFileModel>) intent.getSerializableExtra("activityFileModelList");
        if (activityFileModelList == null) {
            activityFileModelList = new ArrayList<>();
        }
        // Mark files that already exist in the download folder
        File[] files = new File(Environment.getExternalStorageDirectory(), "galbevex").listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, and in that
        // case no model is flagged.
        if (files != null) {
            for (File file : files) {
                // Each file flags at most the first model whose derived name matches. Two models
                // with the same original filename map to one name, and only the first of them is
                // flagged by this loop.
                for (ActivityFileModel activityFileModel : activityFileModelList) {
                    if (file.getName().equals(getDownloadFileName(activityFileModel))) {
                        activityFileModel.setDownloaded(true);
                        break;
                    }
                }
            }
        }
        // Views are built after the flags are set, so the adapter starts from the marked list.
        initViews();
        initData();
    }

    /**
     * Back simply finishes this screen, and the nav back button routes through here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void initViews() {
        // Refresh and load-more are both off, because the list is fixed to what the intent
        // supplied.
        refreshLayoutContent.setEnableRefresh(false);
        refreshLayoutContent.setEnableLoadMore(false);
        adapter = new ActivityFileListAdapter(R.layout.item_home_activity_file, activityFileModelList);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.button_activity_file_download:
                        // The dialog is created on the first download and reused afterwards; its
                        // progress is reset to 0 each time before it is shown.
                        if (progressDialog == null) {
                            progressDialog = new CustomProgressDialog(mActivity)
                                    .setMessage("正在下载...")
                                    .setHasButton(false);
                        }
                        progressDialog.setProgress(0);
                        progressDialog.show();
                        // The model is read from this activity's list at the tapped position and
                        // captured for the callbacks, so the flag set on success lands on the row
                        // that was tapped.
                        final ActivityFileModel activityFileModel = ActivityFileListActivity.this.activityFileModelList.get(position);
                        FileDownloadManager.download(activityFileModel.getFileUrl(), FileUtil.getFilePath(), getDownloadFileName(activityFileModel), new FileDownloadManager.SimpleOnDownloadListener() {
                            @Override
                            public void onUiSuccess(File file) {
                                super.onUiSuccess(file);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                activityFileModel.setDownloaded(true);
                                // notifyDataSetChanged redraws every row, so the changed model is
                                // shown afresh.
                                ActivityFileListActivity.this.adapter.notifyDataSetChanged();
                                String filePath = file.getPath();
                                showLongMessage("下载成功！位置在" + filePath);
                                // Opens the saved file with any app that can view it. The wildcard
                                // type lets the system offer every handler,
                                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the URI
                                // from FileUtil.getNougatUri, and FLAG_ACTIVITY_NEW_TASK starts
                                // that app in its own task.
                                startActivity(new Intent(Intent.ACTION_VIEW)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        .setDataAndType(FileUtil.getNougatUri(filePath), "*/*"));
                            }

                            @Override
                            public void onUiProgress(int progress) {
                                super.onUiProgress(progress);
                                if (progressDialog != null) {
                                    progressDialog.setProgress(progress);
                                }
                            }

                            @Override
                            public void onUiFail() {
                                super.onUiFail();
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        activityFileDataSource = new ActivityFileDataSource(this);
    }

    /**
     * For example, the title "Fair" and the original filename "a/b.pdf" give "Fair_a_b.pdf".
     * Slashes and the platform separator become underscores, so the name stays a single path
     * segment. A null title is concatenated as the text null.
     */
    private String getDownloadFileName(ActivityFileModel activityFileModel) {
        String name = activityTitle + "_" + activityFileModel.getOriginalFilename();
        return name.replace('/', '_').replace(File.separatorChar, '_');
    }

    @OnClick({R.id.button_nav_back})
    protected void onButtonNavBackClick() {
        onBackPressed();
    }
}
