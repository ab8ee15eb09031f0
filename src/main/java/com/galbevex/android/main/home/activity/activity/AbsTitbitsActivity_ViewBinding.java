/*
 * Wires an AbsTitbitsActivity's title bar. It finds the back ImageButton and the title TextView in
 * the given root view, assigns them to navLeftIcon and navTitle, and routes back-button clicks to
 * target.onClick; unbind undoes all of this.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AbsTitbitsActivity_ViewBinding implements Unbinder {
    private AbsTitbitsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back button.
     */
    private View navLeftIconView;

    public AbsTitbitsActivity_ViewBinding(AbsTitbitsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AbsTitbitsActivity_ViewBinding(final AbsTitbitsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'navLeftIcon' and method 'onClick'");
        target.navLeftIcon = Utils.castView(view, R.id.ib_titleBar_back, "field 'navLeftIcon'", ImageButton.class);
        navLeftIconView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread finishes its
        // current pass, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.navTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'navTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AbsTitbitsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navLeftIcon = null;
        target.navTitle = null;

        navLeftIconView.setOnClickListener(null);
        navLeftIconView = null;
    }
}
