/*
 * Binds MyInfoActivity's title text, recycler view and exit button to views found by id. Clicks
 * from both the exit button and the title-bar back button go to the one target.onClick(View),
 * which receives the clicked view and so can tell them apart by its id. unbind clears the three
 * fields and both listeners, and throws if called twice.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    private View viewBtnExit;
    private View viewIbTitleBarBack;

    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
        target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'onClick'");
        target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", Button.class);
        viewBtnExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button has a click binding only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
        viewIbTitleBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_titleBar_title = null;
        target.rv_recyclerView = null;
        target.btn_exit = null;

        // Both listeners are removed so neither view keeps a reference to the activity.
        viewBtnExit.setOnClickListener(null);
        viewBtnExit = null;
        viewIbTitleBarBack.setOnClickListener(null);
        viewIbTitleBarBack = null;
    }
}
