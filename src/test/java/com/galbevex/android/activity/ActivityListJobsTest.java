package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityListFragment;
import com.galbevex.android.main.home.activity.adapter.ActivityStaggeredGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

/** The home tab's activity list with its search and its category and region filters (its date and status filters: finder.FilterJobsTest). */
public class ActivityListJobsTest extends ActivityTest {
    private ActivityListFragment fragment;

    @Before
    public void seed() {
        login("13900000202");
        publish("探访敬老院", 3, 310101, -300, -290, -280, -279);
        login("13900000201");
        publish("植树护绿", 2, 110101, -1, 10, 20, 21);
    }

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = fragment(main.getSupportFragmentManager(), ActivityListFragment.class);
        waitFor(() -> titles().size() == 2);
    }

    private List<String> titles() {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView_content);
        return ((ActivityStaggeredGridAdapter) list.getAdapter()).getData().stream()
                .map(a -> a.getTitle()).collect(Collectors.toList());
    }

    /** Opens the filter panel of the button and taps the row of the panel's list. */
    private void pick(int button, String panel, int list, int position) {
        fragment.getView().findViewById(button).performClick();
        waitFor(() -> panel(panel, list) != null && panel(panel, list).getAdapter().getItemCount() > position);
        tap(panel(panel, list), position);
    }

    private RecyclerView panel(String panel, int list) {
        Fragment f = fragment.getActivity().getSupportFragmentManager().findFragmentByTag(panel);
        return f == null || f.getView() == null ? null : f.getView().findViewById(list);
    }

    @Test
    public void searchCategoryAndRegionNarrowTheList() {
        open();
        EditText search = fragment.getView().findViewById(R.id.editText_activity_query_search);
        search.setText("植树");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles().size() == 1);
        assertEquals("植树护绿", titles().get(0));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles().size() == 2);

        pick(R.id.button_activity_query_category, "分类", R.id.recyclerView_content, 3);
        waitFor(() -> titles().size() == 1);
        assertEquals("探访敬老院", titles().get(0));
        pick(R.id.button_activity_query_category, "分类", R.id.recyclerView_content, 0);
        waitFor(() -> titles().size() == 2);

        pick(R.id.button_activity_query_location, "位置", R.id.recyclerView_province, 2);
        tap(panel("位置", R.id.recyclerView_city), 0);
        waitFor(() -> titles().size() == 1);
        assertEquals("植树护绿", titles().get(0));
    }
}
