/*
 * Lets the user view, add and remove files attached to an activity record, then hands the edited
 * list back to the caller. The starting list arrives as a serializable intent extra and is the
 * same object given to the adapter at creation and returned in the result intent on back. Adding
 * opens the system document picker; each returned URI is resolved to a local file path and turned
 * into a model holding path, name, size and extension. Deleting goes through a confirmation dialog
 * that removes the row tapped last.
 */
package com.galbevex.android.main.home.activity.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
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
import com.luck.picture.lib.tools.PictureFileUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.home.activity.adapter.ActivityFileListManagementAdapter;
import com.galbevex.android.main.home.activity.model.ActivityFileModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityFileListManagementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_file_management_list;
    }

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    // 自定义view
    private View viewEmpty;

    /**
     * Defaults to 0 when the caller passes no id.
     */
    private Long activityId;
    /**
     * Never null after onCreate; this object is handed to the adapter and also put into the result
     * intent on back.
     */
    private List<ActivityFileModel> activityFileModelList;

    private ActivityFileListManagementAdapter adapter;
    /**
     * Set on every child click before the dialog can show, so the dialog's confirm handler always
     * removes the most recently tapped row.
     */
    private int selectedPosition;
    // 删除操作对话框
    private CustomConfirmDialog deleteDialog;

    /**
     * Lets onActivityResult match results coming back from the document picker.
     */
    private final int REQUEST_CODE_FILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        Intent intent = getIntent();
        activityId = intent.getLongExtra("activityId", 0L);
        activityFileModelList = (List<ActivityFileModel>) intent.getSerializableExtra("activityFileModelList");
        // An absent list extra becomes an empty list, so neither the adapter nor the result intent
        // receives null.
        if (activityFileModelList == null) {
            activityFileModelList = new ArrayList<>();
        }
        // initViews must run after the list is set, because it builds the adapter from
        // activityFileModelList.
        initViews();
        initData();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The cast is needed because putExtra takes Serializable and List is an interface.
        intent.putExtra("activityFileModelList", (Serializable) activityFileModelList);
        // The result is always RESULT_OK with the current list, whether or not anything was added
        // or removed.
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE_FILE) {
            // A single pick arrives through getData; when several files are picked
            // (EXTRA_ALLOW_MULTIPLE) they arrive in ClipData instead.
            if (data.getData() != null) {
                ActivityFileModel activityFileModel = createFileModel(data.getData());
                // A URI with no resolvable file path is skipped without notice.
                if (activityFileModel != null) {
                    adapter.addData(activityFileModel);
                }
            } else {
                List<ActivityFileModel> activityFileModels = new ArrayList<>();
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    ActivityFileModel activityFileModel = createFileModel(uri);
                    if (activityFileModel != null) {
                        activityFileModels.add(activityFileModel);
                    }
                }
                // Unresolvable items were dropped above, so with three picks of which one cannot
                // be resolved, two rows are added.
                adapter.addData(activityFileModels);
            }
        }
    }

    private void initViews() {
        // The refresh layout only wraps the list here; pull-to-refresh and load-more are both off.
        refreshLayoutContent.setEnableRefresh(false);
        refreshLayoutContent.setEnableLoadMore(false);
        adapter = new ActivityFileListManagementAdapter(R.layout.item_home_activity_file_management, activityFileModelList);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        // The adapter shows this placeholder whenever the list has no rows, including after the
        // last delete.
        adapter.setEmptyView(viewEmpty);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Any child click updates selectedPosition, but only the delete button opens the dialog.
        recyclerViewContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                if (view.getId() == R.id.button_activity_file_management_delete) {
                    // The dialog is built once and reused; its confirm handler reads
                    // selectedPosition when pressed rather than when built.
                    if (deleteDialog == null) {
                        deleteDialog = new CustomConfirmDialog(ActivityFileListManagementActivity.this)
                                .setImageResId(R.mipmap.dialog_warning)
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {

                                    @Override
                                    public void onPositiveClick() {
                                        deleteDialog.dismiss();
                                        adapter.remove(selectedPosition);
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        deleteDialog.dismiss();
                                    }
                                });
                    }
                    // The message is set again on each show because the dialog instance is shared.
                    deleteDialog.setMessage("是否确定删除文件").show();
                }
            }
        });
        recyclerViewContent.setAdapter(adapter);

    }

    private void initData() {
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.button_nav_add)
    protected void onButtonNavAddClick() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        // Word-processing, PDF, presentation and spreadsheet formats, in both older binary and
        // newer OpenXML forms.
        String[] mimetypes = {"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/pdf", "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    /**
     * Returns null when getPath cannot map the URI. The extension is the text after the last dot:
     * report.final.pdf splits into report, final and pdf, giving pdf; a name with no dot gives the
     * whole name. File.length reports 0 for a file that cannot be read.
     */
    public ActivityFileModel createFileModel(Uri uri) {
        String path = getPath(this, uri);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        String originalFilename = file.getName();
        String[] pathStr = originalFilename.split("\\.");
        ActivityFileModel activityFileModel = new ActivityFileModel();
        activityFileModel.setFileUrl(path);
        activityFileModel.setOriginalFilename(originalFilename);
        activityFileModel.setSize(file.length());
        activityFileModel.setFileType(pathStr[pathStr.length - 1]);
        return activityFileModel;
    }

    /**
     * Tries four mappings and returns null for anything else: primary external-storage documents,
     * downloads documents whose id starts with raw, other content URIs through a data-column
     * lookup, and file URIs directly.
     */
    public String getPath(final Context context, final Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (PictureFileUtils.isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                // Only the primary volume is mapped. For example, the id primary:Documents/a.pdf
                // becomes the external storage directory followed by /Documents/a.pdf; ids on
                // other volumes fall through to null.
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (PictureFileUtils.isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final String[] split = id.split(":");
                final String type = split[0];
                if ("raw".equalsIgnoreCase(type)) {
                    // For a raw downloads id, the part after the colon is returned as the path
                    // itself.
                    return split[1];
                }
            } else if (PictureFileUtils.isMediaDocument(uri)) {
                // media documents are not resolved to a path
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content URIs that are not documents are looked up through the provider's data
            // column.
            return PictureFileUtils.getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

}
