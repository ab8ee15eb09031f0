/*
 * Binds downloadable activity files to rows showing an icon chosen from the file type, the
 * original file name and a download button. The button's label and enabled state follow
 * isDownloaded, and its taps reach the adapter's item-child click listener for the hosting screen
 * to handle.
 */
package com.galbevex.android.main.home.activity.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.model.ActivityFileModel;

import java.util.List;

public class ActivityFileListAdapter extends BaseQuickAdapter<ActivityFileModel, BaseViewHolder> {

    public ActivityFileListAdapter(int layoutResId, @Nullable List<ActivityFileModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityFileModel item) {
        // The type is compared to exact extensions without a dot, and case matters: "xlsx" gets
        // the Excel icon, while "XLSX" or ".xlsx" falls through to the default Word icon.
        // getFileType must not be null.
        if (item.getFileType().equals("doc") || item.getFileType().equals("docx")) {
            helper.setImageResource(R.id.imageView_activity_file_icon, R.mipmap.file_word);
        }
        else if (item.getFileType().equals("xls") || item.getFileType().equals("xlsx")) {
            helper.setImageResource(R.id.imageView_activity_file_icon, R.mipmap.file_excel);
        }
        else if (item.getFileType().equals("ppt") || item.getFileType().equals("pptx")) {
            helper.setImageResource(R.id.imageView_activity_file_icon, R.mipmap.file_ppt);
        }
        else if (item.getFileType().equals("pdf")) {
            helper.setImageResource(R.id.imageView_activity_file_icon, R.mipmap.file_pdf);
        }
        else {
            helper.setImageResource(R.id.imageView_activity_file_icon, R.mipmap.file_word);
        }
        helper.setText(R.id.textView_activity_file_filename, item.getOriginalFilename());
        // Downloaded files show 已下载 on a disabled button that no longer takes taps. Others show 下载
        // on an enabled button. Both values are set in each branch because rows are recycled.
        if (item.isDownloaded()) {
            helper.setText(R.id.button_activity_file_download, "已下载");
            helper.setEnabled(R.id.button_activity_file_download, false);
        }
        else {
            helper.setText(R.id.button_activity_file_download, "下载");
            helper.setEnabled(R.id.button_activity_file_download, true);
        }
        helper.addOnClickListener(R.id.button_activity_file_download);
    }
}
