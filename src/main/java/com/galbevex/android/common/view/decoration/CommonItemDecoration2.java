/*
 * Puts the same fixed gap on the left and right of every RecyclerView item, leaving the top and
 * bottom offsets untouched.
 */
package com.galbevex.android.common.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space_width;

    public CommonItemDecoration2(int space_width) {
        this.space_width = space_width;
    }

    /**
     * Two neighbouring items each add the gap, so 8 px gives 16 px between them.
     */
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = space_width;
        rect.right = space_width;
    }

}
