package com.galbevex.android.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.home.finder.activity.FinderEditActivity;
import com.galbevex.android.main.home.finder.datasource.FinderDataSource;
import com.galbevex.android.main.home.finder.model.FinderBody;
import com.galbevex.android.main.home.finder.model.FinderListModel;
import com.galbevex.android.main.home.finder.model.FinderMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** Helpers of the finder and filter tests: posts made through the app, taps, picked images, toasts. */
public abstract class FinderTest extends AppTest {

    /** Publishes a finder post as the logged-in user through the app's data sources; answers its id. */
    protected static long publish(String title, int lostRegionId, double lat, double lng, File photo) {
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
    protected static void tap(RecyclerView list, int position) {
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
    protected static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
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

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager(), type);
        if (found != null) {
            return found;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    protected static List<String> titles(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(o -> ((FinderListModel) o).getTitle()).collect(Collectors.toList());
    }

    /** Hands a picked image back to the screen the library's own way. */
    protected static void pick(Activity screen, File photo) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked(photo));
        try {
            Thread.sleep(900); // the picker ignores a second opening within 800 ms of the wall clock
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks a view, then lets the main thread run (ButterKnife takes one click per turn of it). */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the confirming button of the dialog shown last. */
    protected static void confirm() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_dialog_positive).performClick();
    }

    protected static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** FinderEditActivity as the main screen's "+" menu opens it (the main screen also caches the regions). */
    protected static FinderEditActivity openEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.textView_add_finder));
        Intent open = shadowOf(main).getNextStartedActivity();
        waitFor(() -> LocalCacheData.getCityModelData() != null);
        return Robolectric.buildActivity(FinderEditActivity.class, open).setup().get();
    }

}
