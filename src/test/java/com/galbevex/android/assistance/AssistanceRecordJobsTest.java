package com.galbevex.android.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.main.discover.assistance.activity.AssistanceAddRecordActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceRecordDetailActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceRecordsActivity;
import com.galbevex.android.main.discover.assistance.activity.DynamicAddActivity;
import com.galbevex.android.main.discover.assistance.activity.DynamicDetailActivity;
import com.galbevex.android.main.discover.assistance.activity.DynamicsActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.activity.AssistanceDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** Jobs of the assistance area (帮扶对象): its records (帮扶记录) and dynamics (帮扶动态). */
public class AssistanceRecordJobsTest extends AssistanceTest {

    @Test
    public void theManagerAddsARecordWithAPictureAndAVideo() throws IOException {
        login("13900008001");
        long id = addAssistance("陈爷爷", 1, "777");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AssistanceDetailActivity detail = managed(id);
        menu(detail, R.string.assistance_menu_addRecord);
        Intent toAdd = shadowOf(detail).getNextStartedActivity();
        AssistanceAddRecordActivity add = Robolectric.buildActivity(AssistanceAddRecordActivity.class, toAdd).setup().get();
        click(add, R.id.button_save_submit);
        assertEquals("标题不能为空", toast());
        ((EditText) add.findViewById(R.id.editText_title)).setText("春节慰问");
        ((EditText) add.findViewById(R.id.editText_content)).setText("送去米面油和春联");

        RecyclerView media = add.findViewById(R.id.recyclerView_media);
        tap(media, 1);
        Intent videoPicker = shadowOf(add).getNextStartedActivity();
        Intent video = picked("visit.mp4");
        LocalMedia clip = PictureSelector.obtainMultipleResult(video).get(0);
        clip.setMimeType("video/mp4");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        shadowOf(add).receiveResult(videoPicker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(clip))));
        waitFor(() -> media.getAdapter().getItemCount() == 3);
        pickerAgain();
        tap(media, 1);
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK, picked("rice.png"));
        assertEquals(4, media.getAdapter().getItemCount());

        click(add, R.id.button_save_submit);
        confirm();
        waitFor(add::isFinishing);
        JsonObject record = server.items("assistance/recard").stream().filter(o -> o.get("assistanceId").getAsLong() == id).findFirst().get();
        assertEquals("春节慰问", record.get("title").getAsString());
        JsonArray list = record.getAsJsonArray("mediaList");
        assertEquals(0, list.get(0).getAsJsonObject().get("mediaType").getAsInt());
        assertEquals(1, list.get(1).getAsJsonObject().get("mediaType").getAsInt());
        assertTrue(list.get(1).getAsJsonObject().get("mediaUrl").getAsString().startsWith(server.baseUrl()));
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("isRefresh", false));
    }

    @Test
    public void theRecordsAreListedFromTheDetailAndOneIsViewedAndDeleted() {
        login("13900008002");
        long id = addAssistance("林奶奶", 2, "888");
        addRecord(id, "第一次走访");
        addRecord(id, "第二次走访");
        AssistanceDetailActivity detail = managed(id);
        click(detail, R.id.constraintLayout_detail_record);
        Intent toList = shadowOf(detail).getNextStartedActivity();
        AssistanceRecordsActivity records = Robolectric.buildActivity(AssistanceRecordsActivity.class, toList).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(list, 0);
        Intent toDetail = shadowOf(records).getNextStartedActivity();
        assertEquals(AssistanceRecordDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        AssistanceRecordDetailActivity record = Robolectric.buildActivity(AssistanceRecordDetailActivity.class, toDetail).setup().get();
        waitFor(() -> text(record, R.id.editText_title).equals("第二次走访"));
        assertEquals("上门探望", text(record, R.id.editText_content));
        click(record, R.id.iv_titleBar_right);
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView_popup_menu);
        tap(items, 0);
        waitFor(record::isFinishing);
        assertEquals(1, server.items("assistance/recard").stream().filter(o -> o.get("assistanceId").getAsLong() == id).count());
        shadowOf(records).receiveResult(toDetail, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list) == 1);
    }

    @Test
    public void theManagerAddsADynamicWithAPicture() throws IOException {
        login("13900009001");
        long id = addAssistance("黄爷爷", 3, "999");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AssistanceDetailActivity detail = managed(id);
        menu(detail, R.string.assistance_menu_addActive);
        Intent toAdd = shadowOf(detail).getNextStartedActivity();
        DynamicAddActivity add = Robolectric.buildActivity(DynamicAddActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.editText_title)).setText("康复出院");
        click(add, R.id.button_save_submit);
        assertEquals("背景介绍不能为空", toast());
        ((EditText) add.findViewById(R.id.editText_content)).setText("黄爷爷今天康复出院了");
        pickerAgain();
        tap(add.findViewById(R.id.recyclerView_media), 0);
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK, picked("home.png"));
        click(add, R.id.button_save_submit);
        confirm();
        waitFor(add::isFinishing);
        JsonObject dynamic = server.items("assistance/dynamic").stream().filter(o -> o.get("assistanceId").getAsLong() == id).findFirst().get();
        assertEquals("黄爷爷今天康复出院了", dynamic.get("content").getAsString());
        assertEquals(1, dynamic.getAsJsonArray("mediaList").size());
        shadowOf(detail).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView preview = detail.findViewById(R.id.recyclerView_detail_active);
        waitFor(() -> rowCount(preview) == 1);
    }

    @Test
    public void theDynamicsAreListedFromTheDetailAndOneIsViewedAndDeleted() {
        login("13900009002");
        long id = addAssistance("何奶奶", 4, "000");
        addDynamic(id, "住院治疗");
        addDynamic(id, "康复训练");
        AssistanceDetailActivity detail = managed(id);
        RecyclerView preview = detail.findViewById(R.id.recyclerView_detail_active);
        waitFor(() -> preview.getAdapter() != null && preview.getAdapter().getItemCount() == 2);
        click(detail, R.id.constraintLayout_detail_active);
        Intent toList = shadowOf(detail).getNextStartedActivity();
        DynamicsActivity dynamics = Robolectric.buildActivity(DynamicsActivity.class, toList).setup().get();
        RecyclerView list = dynamics.findViewById(R.id.rv_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(list, 1);
        Intent toDetail = shadowOf(dynamics).getNextStartedActivity();
        DynamicDetailActivity dynamic = Robolectric.buildActivity(DynamicDetailActivity.class, toDetail).setup().get();
        waitFor(() -> text(dynamic, R.id.editText_title).equals("住院治疗"));
        click(dynamic, R.id.iv_titleBar_right);
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView_popup_menu);
        tap(items, 0);
        waitFor(dynamic::isFinishing);
        assertEquals("康复训练", server.items("assistance/dynamic").stream().filter(o -> o.get("assistanceId").getAsLong() == id)
                .findFirst().get().get("title").getAsString());
        shadowOf(dynamics).receiveResult(toDetail, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list) == 1);
    }
}
