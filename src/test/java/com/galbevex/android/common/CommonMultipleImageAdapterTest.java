package com.galbevex.android.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.AppTest;
import com.galbevex.android.R;
import com.galbevex.android.main.common.adapter.CommonMultipleImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class CommonMultipleImageAdapterTest extends AppTest {
    @Test
    public void deletingFromAFullGridAlsoTellsTheListThatTheAddButtonCameBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LocalMedia> images = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            LocalMedia image = new LocalMedia();
            image.setPath("/sdcard/" + i + ".jpg");
            images.add(image);
        }
        CommonMultipleImageAdapter adapter = new CommonMultipleImageAdapter(activity, () -> { });
        adapter.setDatas(images);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        int[] notifiedCount = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifiedCount[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifiedCount[0] -= itemCount;
            }
        });

        recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();

        assertEquals(8, images.size());
        assertEquals(adapter.getItemCount(), notifiedCount[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, recyclerView.getChildCount());
        assertEquals(View.VISIBLE, recyclerView.getChildAt(8).findViewById(R.id.ll_addImage).getVisibility());
    }
}
