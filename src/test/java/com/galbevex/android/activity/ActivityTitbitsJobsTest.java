package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.activity.AddTitbitsActivity;
import com.galbevex.android.main.home.activity.activity.EditTitbitsActivity;
import com.galbevex.android.main.home.activity.activity.HistoryActiveActivity;
import com.galbevex.android.main.home.activity.activity.TitbitsDetailActivity;
import com.galbevex.android.main.home.activity.activity.TitbitsListActivity;
import com.galbevex.android.main.home.activity.activity.TitbitsPreviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An activity's titbits (add, preview, list, view, edit, delete) and the history archive. */
public class ActivityTitbitsJobsTest extends ActivityTest {

    @Test
    public void addPreviewListEditAndDeleteATitbit() throws Exception {
        login("13900000261");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        JsonObject activity = publish("夜跑护河", 2, 110101, -3, -2, -1, 2);
        ActivityDetailActivity owner = detail(activity, true);
        menu(owner, "添加花絮");
        AddTitbitsActivity add = next(owner, AddTitbitsActivity.class);
        add.findViewById(R.id.button_save_submit).performClick();
        assertEquals("背景介绍不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.editText_content)).setText("夜跑中捡起的垃圾");
        tap(add.findViewById(R.id.recyclerView_media), 0);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked());
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.button_save_submit).performClick();
        confirm();
        waitFor(add::isFinishing);
        JsonObject titbit = server.items("activity/feature").get(0);
        assertEquals("夜跑中捡起的垃圾", titbit.get("content").getAsString());

        ActivityDetailActivity again = detail(activity, true);
        waitFor(() -> again.findViewById(R.id.fixedNum) != null);
        RecyclerView titbits = again.findViewById(R.id.fixedNum);
        waitFor(() -> rowCount(titbits) == 1);
        tap(titbits, 0);
        next(again, TitbitsPreviewActivity.class);
        again.findViewById(R.id.more).performClick();
        TitbitsListActivity list = next(again, TitbitsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_recyclerView);
        waitFor(() -> rowCount(rows) == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TitbitsDetailActivity view = next(list, TitbitsDetailActivity.class);
        assertEquals("夜跑中捡起的垃圾", ((EditText) view.findViewById(R.id.editText_content)).getText().toString());

        view.findViewById(R.id.iv_titleBar_right).performClick();
        popupItem(RuntimeEnvironment.getApplication().getString(R.string.edit));
        EditTitbitsActivity edit = next(view, EditTitbitsActivity.class);
        ((EditText) edit.findViewById(R.id.editText_content)).setText("夜跑护河第一期");
        edit.findViewById(R.id.button_save_submit).performClick();
        confirm();
        waitFor(edit::isFinishing);
        assertEquals("夜跑护河第一期", server.items("activity/feature").get(0).get("content").getAsString());

        view = Robolectric.buildActivity(TitbitsDetailActivity.class, view.getIntent()).setup().get();
        view.findViewById(R.id.iv_titleBar_right).performClick();
        popupItem(RuntimeEnvironment.getApplication().getString(R.string.del));
        waitFor(view::isFinishing);
        assertTrue(server.items("activity/feature").isEmpty());
    }

    @Test
    public void theHistoryArchiveListsFinishedActivities() {
        login("13900000262");
        publish("往年植树节", 2, 110101, -400, -390, -380, -379);
        JsonObject activity = publish("今年植树节", 2, 110101, -1, 10, 20, 21);
        ActivityDetailActivity screen = detail(activity, false);
        waitFor(() -> screen.findViewById(R.id.more) != null);
        screen.findViewById(R.id.more).performClick();
        HistoryActiveActivity history = next(screen, HistoryActiveActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv_recyclerView);
        waitFor(() -> rowCount(rows) == 1);
    }
}
