/*
 * Adds a fixed gap below every RecyclerView item by setting only the bottom offset to the value
 * given at construction.
 */
package com.galbevex.android.common.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonItemDecoration1 extends RecyclerView.ItemDecoration {

    private int space_height;

    public CommonItemDecoration1(int space_height) {
        this.space_height = space_height;
    }

    /**
     * Offsets are in pixels; the other three sides keep the values RecyclerView passed in.
     */
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.bottom = space_height;
    }

}
