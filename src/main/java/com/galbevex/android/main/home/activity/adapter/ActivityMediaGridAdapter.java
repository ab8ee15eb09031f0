package com.galbevex.android.main.home.activity.adapter;

import androidx.annotation.Nullable;

import com.galbevex.android.main.home.activity.model.ActivityMediaModel;

import java.util.List;

public class ActivityMediaGridAdapter extends AbsMediaGridAdapter<ActivityMediaModel> {

    /**
     * Defaults to an editable grid, with delete buttons and the two add tiles. Pass true to the
     * three-argument form to only show the media.
     */
    public ActivityMediaGridAdapter(int layoutResId, @Nullable List<ActivityMediaModel> data) {
        this(layoutResId, data, false);
    }

    public ActivityMediaGridAdapter(int layoutResId, @Nullable List<ActivityMediaModel> data, boolean onlyShow) {
        super(layoutResId, data, onlyShow);
    }
}
