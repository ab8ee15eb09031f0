package com.galbevex.android.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.main.common.activity.CountryPickerActivity;
import com.galbevex.android.main.home.finder.activity.FinderEditActivity;
import com.galbevex.android.main.home.finder.activity.FinderListFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs of the missing-person area (拍照寻人): its list with search and region filter, publishing a post. */
public class FinderJobsTest extends FinderTest {

    @Test
    public void theListFindsPostsByTitle() throws Exception {
        login("13811000001");
        publish("寻找父亲李四", 110105, 39.91, 116.41, image("a1", 0xff0000));
        publish("寻找女儿小红", 330106, 30.25, 120.13, image("a2", 0x00ff00));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FinderListFragment list = fragment(main, FinderListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(rows).size() >= 2);

        EditText search = list.getView().findViewById(R.id.editText_finder_query_search);
        search.setText("女儿");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(rows).contains("寻找女儿小红") && !titles(rows).contains("寻找父亲李四"));
    }

    @Test
    public void theRegionFilterPicksADistrictCityProvinceTheWholeCountryOrTheNearbyPosts() throws Exception {
        login("13811000002");
        publish("王府井附近走失", 110101, 39.914, 116.411, image("b1", 0x0000ff));
        publish("西湖边走失", 330106, 30.25, 120.13, image("b2", 0xffff00));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FinderListFragment list = fragment(main, FinderListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(rows).contains("西湖边走失") && titles(rows).contains("王府井附近走失"));

        click(list.getView().findViewById(R.id.button_finder_query_location));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View panel = list.getView().findViewById(R.id.fragment_layout_finder_filter);
        RecyclerView provinces = panel.findViewById(R.id.recyclerView_province);
        RecyclerView cities = panel.findViewById(R.id.recyclerView_city);
        RecyclerView districts = panel.findViewById(R.id.recyclerView_district);
        tap(provinces, 4);      // 附近, 全国, 北京市, 上海市, 浙江省
        tap(cities, 1);         // 全省, 杭州市
        tap(districts, 2);      // 全市, 上城区, 西湖区
        waitFor(() -> titles(rows).contains("西湖边走失") && !titles(rows).contains("王府井附近走失"));
        assertEquals("西湖区", ((TextView) list.getView().findViewById(R.id.button_finder_query_location)).getText().toString());

        click(list.getView().findViewById(R.id.button_finder_query_location));
        tap(provinces, 2);      // 北京市
        tap(cities, 1);         // 全省, 北京市
        tap(districts, 0);      // 全市
        waitFor(() -> titles(rows).contains("王府井附近走失") && !titles(rows).contains("西湖边走失"));
        click(list.getView().findViewById(R.id.button_finder_query_location));
        tap(provinces, 4);      // 浙江省
        tap(cities, 0);         // 全省
        waitFor(() -> titles(rows).contains("西湖边走失") && !titles(rows).contains("王府井附近走失"));

        click(list.getView().findViewById(R.id.button_finder_query_location));
        tap(provinces, 1);      // 全国
        waitFor(() -> titles(rows).contains("王府井附近走失") && titles(rows).contains("西湖边走失"));

        click(list.getView().findViewById(R.id.button_finder_query_location));
        tap(provinces, 0);      // 附近
        tap(cities, 1);         // 1000米
        waitFor(() -> titles(rows).contains("王府井附近走失") && !titles(rows).contains("西湖边走失"));
    }
    @Test
    public void aPostIsPublishedWithPhotosRegionPlaceAndACountryFromThePicker() throws Exception {
        login("13811000003");
        grantPictures();
        FinderEditActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.editText_title)).setText("寻找走失的爷爷");
        ((EditText) editor.findViewById(R.id.editText_content)).setText("爷爷早上出门后未归");
        ((EditText) editor.findViewById(R.id.editText_name_content)).setText("王五");
        tap(editor.findViewById(R.id.recyclerView_main_media), 0);
        pick(editor, image("c1", 0x123456));
        tap(editor.findViewById(R.id.recyclerView_certification_media), 0);
        pick(editor, image("c2", 0x654321));
        click(editor.findViewById(R.id.button_lost_region));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_popup_submit).performClick();
        click(editor.findViewById(R.id.button_lost_location));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("locationDesc", "王府井大街").putExtra("latitude", 39.914).putExtra("longitude", 116.411));

        click(editor.findViewById(R.id.btn_country));
        Intent toPicker = shadowOf(editor).getNextStartedActivity();
        CountryPickerActivity picker = Robolectric.buildActivity(CountryPickerActivity.class, toPicker).setup().get();
        ListView countries = picker.findViewById(R.id.listView_country);
        String country = countries.getAdapter().getItem(1).toString();
        countries.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(country, ((TextView) editor.findViewById(R.id.tv_country_select)).getText().toString());

        click(editor.findViewById(R.id.button_save_submit));
        confirm();
        waitFor(editor::isFinishing);
        JsonObject post = server.items("finder").stream().filter(o -> "寻找走失的爷爷".equals(o.get("title").getAsString())).findFirst().get();
        assertEquals(country, post.get("birthPlaceCountry").getAsString());
        assertEquals(110101, post.get("lostRegionId").getAsInt());
        assertEquals("王府井大街", post.get("lostLocationDesc").getAsString());
        assertEquals(1, post.getAsJsonArray("mainMediaList").size());
        assertEquals(1, post.getAsJsonArray("certificationMediaList").size());
        assertTrue(post.has("expirationTime"));
    }

    @Test
    public void aPostNeedsTitleTextPhotosNameRegionAndPlace() throws Exception {
        login("13811000004");
        grantPictures();
        FinderEditActivity editor = openEditor();
        View submit = editor.findViewById(R.id.button_save_submit);
        click(submit);
        assertEquals("标题不能为空", toast());
        ((EditText) editor.findViewById(R.id.editText_title)).setText("寻人");
        ((EditText) editor.findViewById(R.id.editText_content)).setText("背景");
        click(submit);
        assertEquals("正面照片不能为空", toast());
        tap(editor.findViewById(R.id.recyclerView_main_media), 0);
        pick(editor, image("d1", 0x111111));
        tap(editor.findViewById(R.id.recyclerView_certification_media), 0);
        pick(editor, image("d2", 0x222222));
        click(submit);
        assertEquals("姓名不能为空", toast());
        ((EditText) editor.findViewById(R.id.editText_name_content)).setText("赵六");
        click(submit);
        assertEquals("走失地区不能为空", toast());
        assertTrue(server.items("finder").stream().noneMatch(o -> "寻人".equals(o.get("title").getAsString())));
    }

}
