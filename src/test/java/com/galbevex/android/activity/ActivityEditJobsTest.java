package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.galbevex.android.R;
import com.galbevex.android.main.common.request.CityRequest;
import com.galbevex.android.main.home.activity.activity.ActivityEditActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Publishing an activity with its form, and editing it. */
public class ActivityEditJobsTest extends ActivityTest {

    /** Sets the first wheel of the picker dialog that the view opens (when year is given), submits it and answers the first wheel's labels. */
    private static List<String> pickFromDialog(Activity screen, int view, Integer year) {
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        screen.findViewById(view).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        NumberPicker first = (NumberPicker) views.stream().filter(v -> v instanceof NumberPicker).findFirst().get();
        List<String> labels = first.getDisplayedValues() == null ? null : Arrays.asList(first.getDisplayedValues());
        for (View v : views) {
            if (v instanceof NumberPicker && year != null) {
                ((NumberPicker) v).setValue(year);
                year = null;
            }
        }
        View submit = dialog.findViewById(R.id.button_popup_submit);
        if (submit == null) {
            submit = views.stream().filter(v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).findFirst().get();
        }
        submit.performClick();
        return labels;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void publishAnActivityWithItsForm() throws Exception {
        login("13900000221");
        AtomicBoolean regions = new AtomicBoolean();
        new CityRequest(RuntimeEnvironment.getApplication()).requestCityData(new com.galbevex.android.common.listener.HttpCallBackListener() {
            @Override
            public void onFinish(Object data) {
                regions.set(true);
            }

            @Override
            public void onError(String message) {
            }
        });
        waitFor(regions::get);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityEditActivity screen = Robolectric.buildActivity(ActivityEditActivity.class).setup().get();

        screen.findViewById(R.id.button_save_submit).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.editText_title)).setText("周末植树");
        ((EditText) screen.findViewById(R.id.editText_content)).setText("一起去郊野公园植树");
        tap(screen.findViewById(R.id.recyclerView_media), 0);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked());

        // the wheels show the names of the regions and categories the server gives
        assertTrue(pickFromDialog(screen, R.id.button_region, null).contains("广东省"));
        screen.findViewById(R.id.button_location).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("locationDesc", "王府井大街")
                .putExtra("latitude", 39.9133).putExtra("longitude", 116.4105));
        assertEquals("志愿服务", pickFromDialog(screen, R.id.button_category, null).get(0));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickFromDialog(screen, R.id.textView_registration_begin_time_content, null);
        pickFromDialog(screen, R.id.textView_registration_end_time_content, year + 1);
        pickFromDialog(screen, R.id.textView_activity_begin_time_content, year + 2);
        pickFromDialog(screen, R.id.textView_activity_end_time_content, year + 3);

        screen.findViewById(R.id.button_save_submit).performClick();
        confirm();
        waitFor(screen::isFinishing);
        JsonObject stored = server.items("activity").stream().filter(a -> a.get("title").getAsString().equals("周末植树")).findFirst().get();
        assertEquals(1, stored.get("categoryId").getAsInt());
        assertEquals("王府井大街", stored.getAsJsonArray("locationList").get(0).getAsJsonObject().get("locationDesc").getAsString());
        assertTrue(stored.getAsJsonArray("mediaList").get(0).getAsJsonObject().get("mediaUrl").getAsString().startsWith(server.baseUrl()));
    }

    @Test
    public void editAnActivity() {
        login("13900000222");
        JsonObject activity = publish("旧衣回收", 2, 110101, 5, 10, 20, 21);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEditActivity.class);
        intent.putExtra("activityId", activity.get("id").getAsLong());
        ActivityEditActivity screen = Robolectric.buildActivity(ActivityEditActivity.class, intent).setup().get();
        EditText title = screen.findViewById(R.id.editText_title);
        waitFor(() -> "旧衣回收".equals(title.getText().toString()));
        title.setText("旧衣物回收");
        screen.findViewById(R.id.button_save_submit).performClick();
        confirm();
        waitFor(screen::isFinishing);
        assertEquals("旧衣物回收", server.items("activity").stream().filter(a -> a.get("id").getAsLong() == activity.get("id").getAsLong())
                .findFirst().get().get("title").getAsString());
    }
}
