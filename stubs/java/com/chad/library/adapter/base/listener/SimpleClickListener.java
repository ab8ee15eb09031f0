// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener.SimpleClickListener): a
// RecyclerView.OnItemTouchListener that watches taps: a tap on a child view registered with
// BaseViewHolder.addOnClickListener (the innermost, where they nest) goes to onItemChildClick, any other tap on a
// row to onItemClick.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return onTap(event);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean onTap(MotionEvent e) {
        View item = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (item == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(item);
        int position = vh.getLayoutPosition();
        if (!(vh instanceof BaseViewHolder) || position == RecyclerView.NO_POSITION
                || vh.getItemViewType() == BaseQuickAdapter.EMPTY_VIEW) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        float x = e.getX() - item.getLeft() - item.getTranslationX();
        float y = e.getY() - item.getTop() - item.getTranslationY();
        View hit = null;
        for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
            View child = item.findViewById(id);
            if (child != null && child.isShown() && child.isEnabled() && contains(item, child, x, y)
                    && (hit == null || within(child, hit))) {
                hit = child;
            }
        }
        if (hit != null) {
            onItemChildClick(adapter, hit, position);
            return true;
        }
        onItemClick(adapter, item, position);
        return true;
    }

    /** Whether view lies inside ancestor (the innermost of nested child views takes the tap). */
    private static boolean within(View view, View ancestor) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether (x, y), in the item's coordinates, falls inside child. */
    private static boolean contains(View item, View child, float x, float y) {
        float left = 0;
        float top = 0;
        for (View v = child; v != item; ) {
            left += v.getLeft() + v.getTranslationX();
            top += v.getTop() + v.getTranslationY();
            ViewParent parent = v.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            v = (View) parent;
            left -= v.getScrollX();
            top -= v.getScrollY();
        }
        return x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight();
    }
}
