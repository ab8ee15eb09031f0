package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.activity.ActivityRegistrationListActivity;
import com.galbevex.android.main.home.activity.activity.ActivityRegistrationManagementActivity;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.datasource.ActivityRegistrationDataSource;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.me.activity.MyActivityListActivity;
import com.galbevex.android.main.me.activity.MyRegisteredActivityListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** Who registered for an activity and who took part, the activities I published and those I registered for. */
public class ActivityPeopleJobsTest extends ActivityTest {

    private static void register(JsonObject activity) {
        AtomicReference<String> result = new AtomicReference<>();
        new ActivityRegistrationDataSource(RuntimeEnvironment.getApplication()).register(activity.get("id").getAsLong(), callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    private static List<String> titles(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(a -> ((ActivityListModel) a).getTitle()).collect(Collectors.toList());
    }

    @Test
    public void registrantsOfAnActivityAndMyLists() {
        login("13900000241");
        JsonObject activity = publish("敬老院包饺子", 3, 110101, -1, 10, 20, 21);
        login("13900000242");
        publish("别人的活动", 3, 110101, -1, 10, 20, 21);
        register(activity);
        login("13900000243");
        register(activity);

        ActivityDetailActivity detail = detail(activity, false);
        RecyclerView grid = detail.findViewById(R.id.recyclerView_detail_registration_content);
        waitFor(() -> grid.getAdapter().getItemCount() == 3); // two registrants and the "more" cell
        tap(grid, 2);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityRegistrationListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityRegistrationListActivity people = Robolectric.buildActivity(ActivityRegistrationListActivity.class, intent).setup().get();
        RecyclerView rows = people.findViewById(R.id.recyclerView_content);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        MyRegisteredActivityListActivity registered = Robolectric.buildActivity(MyRegisteredActivityListActivity.class).setup().get();
        RecyclerView mine = registered.findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(mine).size() == 1);
        assertEquals("敬老院包饺子", titles(mine).get(0));

        login("13900000241");
        MyActivityListActivity published = Robolectric.buildActivity(MyActivityListActivity.class).setup().get();
        RecyclerView list = published.findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(list).size() == 1);
        assertEquals("敬老院包饺子", titles(list).get(0));
        tap(list, 0);
        Intent open = shadowOf(published).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isEdit", false));
        assertEquals(activity.get("id").getAsLong(), open.getLongExtra("activityId", 0));
    }

    @Test
    public void theMoreCellOpensAllRegistrantsWhenTheGridShowsFiveOfSix() {
        login("13900000260");
        JsonObject activity = publish("社区义诊", 3, 110101, -1, 10, 20, 21);
        for (int i = 1; i <= 6; i++) {
            login("1390000026" + i);
            register(activity);
        }
        ActivityDetailActivity detail = detail(activity, false);
        RecyclerView grid = detail.findViewById(R.id.recyclerView_detail_registration_content);
        waitFor(() -> grid.getAdapter().getItemCount() == 6); // five registrants and the "more" cell
        tap(grid, 5);
        assertEquals(ActivityRegistrationListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePublisherConfirmsWhoTookPart() {
        login("13900000244");
        JsonObject activity = publish("义务理发", 5, 110101, -3, -2, -1, 2);
        long id = activity.get("id").getAsLong();
        AtomicReference<String> result = new AtomicReference<>();
        new ActivityDataSource(RuntimeEnvironment.getApplication()).manualOpenTempRegistration(id, callback(result));
        waitFor(() -> result.get() != null);
        login("13900000245");
        result.set(null);
        new ActivityRegistrationDataSource(RuntimeEnvironment.getApplication()).tempRegister(id, callback(result));
        waitFor(() -> result.get() != null);

        login("13900000244");
        ActivityDetailActivity owner = detail(activity, true);
        View participants = owner.findViewById(R.id.constraintLayout_detail_participation);
        assertEquals(View.GONE, participants.getVisibility());
        menu(owner, "确认参与人员");
        Intent intent = shadowOf(owner).getNextStartedActivity();
        ActivityRegistrationManagementActivity screen = Robolectric.buildActivity(ActivityRegistrationManagementActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView_content);
        waitFor(() -> rowCount(rows) == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        tap(rows, 0);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.button_nav_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, server.items("activity/registration").stream().filter(r -> r.get("activityId").getAsLong() == id)
                .findFirst().get().get("isParticipant").getAsInt());
        shadowOf(owner).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor(() -> participants.getVisibility() == View.VISIBLE);
    }
}
