package com.galbevex.android.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.home.finder.activity.FinderListFragment;
import com.galbevex.android.main.home.finder.datasource.FinderDataSource;
import com.galbevex.android.main.home.finder.model.FinderBody;
import com.galbevex.android.main.home.finder.model.FinderListModel;
import com.galbevex.android.main.home.finder.model.FinderMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** Jobs of the missing-person area (拍照寻人) and the region filter of its list. */
public class FinderJobsTest extends AppTest {

    /** Retrofit answers on the main thread only where it sees Android's VM, as the app always runs. */
    @BeforeClass
    public static void androidVm() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** A small PNG of one colour in the app's cache dir. */
    static File image(String name, int rgb) throws Exception {
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(picture, "png", file);
        return file;
    }

    /** Publishes a finder post as the logged-in user through the app's data sources; answers its id. */
    static long publish(String title, int lostRegionId, double lat, double lng, File photo) {
        List<FinderMediaModel> media = new ArrayList<>();
        FinderMediaModel m = new FinderMediaModel();
        m.setLocalPath(photo.getPath());
        m.setLocalCompressPath(photo.getPath());
        m.setMediaType(0);
        media.add(m);
        AtomicReference<String> result = new AtomicReference<>();
        new MediaDataSource(RuntimeEnvironment.getApplication()).uploadFinderMediaMulti(media, callback(result));
        waitFor(() -> result.get() != null);
        FinderBody body = new FinderBody();
        body.setTitle(title);
        body.setContent("寻找走失的家人");
        body.setName("张三");
        body.setLostRegionId(lostRegionId);
        body.setLostLatitude(lat);
        body.setLostLongitude(lng);
        body.setLostLocationDesc("路口");
        body.setExpirationTime(new Date(System.currentTimeMillis() + 86400000L * 30));
        body.setMainMediaList(media);
        body.setCertificationMediaList(media);
        result.set(null);
        new FinderDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
        return server.items("finder").stream().filter(o -> title.equals(o.get("title").getAsString()))
                .mapToLong(o -> o.get("id").getAsLong()).max().getAsLong();
    }

    /** Taps the row at a position of a list, as a finger does. */
    static void tap(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, also of the app's custom toasts. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.textView_toast_message);
        return text == null ? null : text.getText().toString();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static List<String> titles(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(o -> ((FinderListModel) o).getTitle()).collect(Collectors.toList());
    }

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
        waitFor(() -> titles(rows).equals(Arrays.asList("寻找女儿小红")));
    }

    @Test
    public void theRegionFilterPicksADistrictTheWholeCountryOrTheNearbyPosts() throws Exception {
        login("13811000002");
        publish("王府井附近走失", 110101, 39.914, 116.411, image("b1", 0x0000ff));
        publish("西湖边走失", 330106, 30.25, 120.13, image("b2", 0xffff00));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FinderListFragment list = fragment(main, FinderListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(rows).contains("西湖边走失") && titles(rows).contains("王府井附近走失"));

        list.getView().findViewById(R.id.button_finder_query_location).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View panel = list.getView().findViewById(R.id.fragment_layout_finder_filter);
        RecyclerView provinces = panel.findViewById(R.id.recyclerView_province);
        RecyclerView cities = panel.findViewById(R.id.recyclerView_city);
        RecyclerView districts = panel.findViewById(R.id.recyclerView_district);
        tap(provinces, 4);      // 附近, 全国, 北京市, 上海市, 浙江省
        tap(cities, 1);         // 全省, 杭州市
        tap(districts, 2);      // 全市, 上城区, 西湖区
        waitFor(() -> titles(rows).equals(Arrays.asList("西湖边走失")));
        assertEquals("西湖区", ((TextView) list.getView().findViewById(R.id.button_finder_query_location)).getText().toString());

        list.getView().findViewById(R.id.button_finder_query_location).performClick();
        tap(provinces, 1);      // 全国
        waitFor(() -> titles(rows).contains("王府井附近走失") && titles(rows).contains("西湖边走失"));

        list.getView().findViewById(R.id.button_finder_query_location).performClick();
        tap(provinces, 0);      // 附近
        tap(cities, 1);         // 1000米
        waitFor(() -> titles(rows).contains("王府井附近走失") && !titles(rows).contains("西湖边走失"));
    }
}
