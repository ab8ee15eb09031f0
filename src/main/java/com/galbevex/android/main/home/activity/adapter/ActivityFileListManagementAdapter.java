/*
 * Binds activity files to rows of an editable list with a type icon, the original file name and a
 * delete button. Taps on the delete button go to the adapter's item-child click listener. The icon
 * rules are the same as in the download list adapter.
 */
package com.galbevex.android.main.home.activity.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.model.ActivityFileModel;

import java.util.List;

public class ActivityFileListManagementAdapter extends BaseQuickAdapter<ActivityFileModel, BaseViewHolder> {

    public ActivityFileListManagementAdapter(@LayoutRes int layoutResId, @Nullable List<ActivityFileModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityFileModel item) {
        // The match is exact and case-sensitive: "pdf" gets the PDF icon, while "PDF" or an
        // unlisted type such as "txt" gets the Word icon. A null type would throw.
        if (item.getFileType().equals("doc") || item.getFileType().equals("docx")) {
            helper.setImageResource(R.id.imageView_activity_file_management_icon, R.mipmap.file_word);
        }
        else if (item.getFileType().equals("xls") || item.getFileType().equals("xlsx")) {
            helper.setImageResource(R.id.imageView_activity_file_management_icon, R.mipmap.file_excel);
        }
        else if (item.getFileType().equals("ppt") || item.getFileType().equals("pptx")) {
            helper.setImageResource(R.id.imageView_activity_file_management_icon, R.mipmap.file_ppt);
        }
        else if (item.getFileType().equals("pdf")) {
            helper.setImageResource(R.id.imageView_activity_file_management_icon, R.mipmap.file_pdf);
        }
        else {
            helper.setImageResource(R.id.imageView_activity_file_management_icon, R.mipmap.file_word);
        }
        helper.setText(R.id.textView_activity_file_management_filename, item.getOriginalFilename());
        // The hosting screen gets the row position from the child-click callback, which tells it
        // which file the tapped delete button belongs to.
        helper.addOnClickListener(R.id.button_activity_file_management_delete);
    }
}
