package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceAssociatingUserBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceBody;
import com.galbevex.android.main.home.activity.activity.ActivityAssistanceListActivity;
import com.galbevex.android.main.home.activity.activity.ActivityAssistanceListManagementActivity;
import com.galbevex.android.main.home.activity.activity.ActivityAssistanceServiceRecordDetailActivity;
import com.galbevex.android.main.home.activity.activity.ActivityAssistanceServiceRecordEditActivity;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.activity.ActivityEditActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The assistance objects an activity serves, and their service records. */
public class ActivityAssistanceJobsTest extends ActivityTest {

    private static JsonObject link() {
        return server.items("activity/assistance").get(0);
    }

    @Test
    public void pickAssistanceObjectsThenWriteReadAndDeleteTheirServiceRecord() {
        register("13900000272", "abc12345");
        login("13900000271");
        AssistanceBody assistance = new AssistanceBody();
        assistance.setRealname("张大爷");
        assistance.setCategoryId(1L);
        assistance.setRegionId(110101);
        AtomicReference<String> result = new AtomicReference<>();
        new AssistanceDataSource(RuntimeEnvironment.getApplication()).add(assistance, callback(result));
        waitFor(() -> result.get() != null);
        AssistanceAssociatingUserBody user = new AssistanceAssociatingUserBody();
        user.setId(server.items("assistance").stream().filter(a -> a.get("realname").getAsString().equals("张大爷")).findFirst().get().get("id").getAsLong());
        user.setUserKey("13900000272");
        result.set(null);
        new AssistanceDataSource(RuntimeEnvironment.getApplication()).associatingUser(user, callback(result));
        waitFor(() -> result.get() != null);
        JsonObject activity = publish("上门助老", 3, 110101, -10, -9, -8, -7);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEditActivity.class);
        intent.putExtra("activityId", activity.get("id").getAsLong());
        ActivityEditActivity edit = Robolectric.buildActivity(ActivityEditActivity.class, intent).setup().get();
        waitFor(() -> "上门助老".equals(((EditText) edit.findViewById(R.id.editText_title)).getText().toString()));
        edit.findViewById(R.id.button_assistances).performClick();
        Intent pickIntent = shadowOf(edit).peekNextStartedActivity();
        ActivityAssistanceListManagementActivity pick = next(edit, ActivityAssistanceListManagementActivity.class);
        RecyclerView rows = pick.findViewById(R.id.recyclerView_content);
        waitFor(() -> rowCount(rows) == 1);
        tap(rows, 0);
        pick.findViewById(R.id.button_nav_submit).performClick();
        shadowOf(edit).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.button_save_submit).performClick();
        confirm();
        waitFor(edit::isFinishing);
        assertEquals(1, server.items("activity/assistance").size());

        ActivityDetailActivity owner = detail(activity, true);
        menu(owner, "设置帮扶对象档案");
        ActivityAssistanceListActivity list = next(owner, ActivityAssistanceListActivity.class);
        tap(list.findViewById(R.id.recyclerView_content), 0);
        ActivityAssistanceServiceRecordEditActivity record = next(list, ActivityAssistanceServiceRecordEditActivity.class);
        ((EditText) record.findViewById(R.id.editText_service_record)).setText("陪张大爷聊天、打扫房间");
        record.findViewById(R.id.radioButton_service_record_is_show_true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        record.findViewById(R.id.button_service_record_submit).performClick();
        confirm();
        waitFor(record::isFinishing);
        assertEquals("陪张大爷聊天、打扫房间", link().get("serviceRecord").getAsString());

        login("13900000272");
        ActivityDetailActivity visitor = detail(activity, false);
        visitor.findViewById(R.id.constraintLayout_detail_assistances).performClick();
        ActivityAssistanceListActivity served = next(visitor, ActivityAssistanceListActivity.class);
        tap(served.findViewById(R.id.recyclerView_content), 0);
        ActivityAssistanceServiceRecordDetailActivity read = next(served, ActivityAssistanceServiceRecordDetailActivity.class);
        assertEquals("陪张大爷聊天、打扫房间", ((EditText) read.findViewById(R.id.editText_service_record)).getText().toString());
        tapChild(served.findViewById(R.id.recyclerView_content), 0, R.id.imageView_activity_assistance_chat);
        assertEquals(server.items("user").stream().filter(u -> u.get("phone").getAsString().equals("13900000272")).findFirst().get()
                .get("id").getAsString(), next(served, IMUserInfoActivity.class).getIntent().getStringExtra("userId"));

        login("13900000271");
        owner = detail(activity, true);
        menu(owner, "设置帮扶对象档案");
        list = next(owner, ActivityAssistanceListActivity.class);
        tap(list.findViewById(R.id.recyclerView_content), 0);
        record = next(list, ActivityAssistanceServiceRecordEditActivity.class);
        record.findViewById(R.id.button_service_record_delete).performClick();
        confirm();
        ActivityAssistanceServiceRecordEditActivity deleting = record;
        waitFor(deleting::isFinishing);
        assertEquals("-", link().get("serviceRecord").getAsString());
    }
}
