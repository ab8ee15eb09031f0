package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.activity.ActivityEditActivity;
import com.galbevex.android.main.home.activity.activity.ActivityFileListActivity;
import com.galbevex.android.main.home.activity.activity.ActivityFileListManagementActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Attaching and removing an activity's documents, then browsing and downloading them. */
public class ActivityFilesJobsTest extends ActivityTest {

    private static Intent document(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void attachRemoveThenDownloadDocuments() throws Exception {
        login("13900000281");
        JsonObject activity = publish("环保知识竞赛", 2, 110101, -1, 10, 20, 21);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEditActivity.class);
        intent.putExtra("activityId", activity.get("id").getAsLong());
        ActivityEditActivity edit = Robolectric.buildActivity(ActivityEditActivity.class, intent).setup().get();
        waitFor(() -> "环保知识竞赛".equals(((EditText) edit.findViewById(R.id.editText_title)).getText().toString()));
        edit.findViewById(R.id.button_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent filesIntent = shadowOf(edit).getNextStartedActivity();
        ActivityFileListManagementActivity files = Robolectric.buildActivity(ActivityFileListManagementActivity.class, filesIntent).setup().get();
        for (String[] doc : new String[][]{{"rules.pdf", "%PDF-1.4 竞赛规则"}, {"draft.docx", "草稿"}}) {
            files.findViewById(R.id.button_nav_add).performClick();
            Intent open = shadowOf(files).getNextStartedActivity();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
            shadowOf(files).receiveResult(open, Activity.RESULT_OK, document(doc[0], doc[1]));
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView rows = files.findViewById(R.id.recyclerView_content);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tapChild(rows, 1, R.id.button_activity_file_management_delete);
        confirm();
        assertEquals(1, rows.getAdapter().getItemCount());
        files.onBackPressed();
        shadowOf(edit).receiveResult(filesIntent, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.button_save_submit).performClick();
        confirm();
        waitFor(edit::isFinishing);
        JsonArray stored = server.items("activity").stream().filter(a -> a.get("id").getAsLong() == activity.get("id").getAsLong())
                .findFirst().get().getAsJsonArray("fileList");
        assertEquals(1, stored.size());
        assertEquals("rules.pdf", stored.get(0).getAsJsonObject().get("originalFilename").getAsString());
        assertTrue(stored.get(0).getAsJsonObject().get("fileUrl").getAsString().startsWith(server.baseUrl()));

        login("13900000282");
        ActivityDetailActivity detail = detail(activity, false);
        detail.findViewById(R.id.constraintLayout_detail_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityFileListActivity list = Robolectric.buildActivity(ActivityFileListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        tapChild(list.findViewById(R.id.recyclerView_content), 0, R.id.button_activity_file_download);
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith(".pdf"));
    }
}
