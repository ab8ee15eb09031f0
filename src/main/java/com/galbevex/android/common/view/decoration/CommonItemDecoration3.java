/*
 * Gives each RecyclerView item the width offset on its left and right and the height offset below
 * it.
 */
package com.galbevex.android.common.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonItemDecoration3 extends RecyclerView.ItemDecoration {

    private int space_width;
    private int space_height;

    public CommonItemDecoration3(int space_width, int space_height) {
        this.space_width = space_width;
        this.space_height = space_height;
    }

    /**
     * No top offset is set, so rows are space_height apart, while side-by-side items are twice
     * space_width apart, e.g. 6 px gives 12 px.
     */
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = space_width;
        rect.right = space_width;
        rect.bottom = space_height;
    }

}
