package com.galbevex.android.main.home.activity.adapter;

import androidx.annotation.Nullable;

import com.galbevex.android.main.home.activity.model.ActivityMediaModel;

import java.util.List;

public class ActivityMediaGridAdapter extends AbsMediaGridAdapter<ActivityMediaModel> {

    /**
     * Defaults to a grid without delete buttons. Pass true to the three-argument form to enable
     * them.
     */
    public ActivityMediaGridAdapter(int layoutResId, @Nullable List<ActivityMediaModel> data) {
        this(layoutResId, data, false);
    }

    public ActivityMediaGridAdapter(int layoutResId, @Nullable List<ActivityMediaModel> data, boolean deletable) {
        super(layoutResId, data, deletable);
    }
}
