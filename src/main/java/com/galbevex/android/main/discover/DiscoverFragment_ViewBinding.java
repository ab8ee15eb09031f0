/*
 * Wires the three tappable regions of DiscoverFragment's layout to its click methods and detaches
 * them again. The constructor looks up each region in the source view and fails if it is missing.
 * It then keeps a reference and installs a DebouncingOnClickListener that calls the fragment's
 * handler. unbind clears the fragment reference and every listener, and may run only once per
 * binding.
 */
package com.galbevex.android.main.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    private View constraintLayoutAssistancesView;
    private View constraintLayoutClubView;
    private View constraintLayoutSponsorView;

    public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.constraintLayout_assistances, "method 'onConstraintLayoutAssistancesClick'");
        constraintLayoutAssistancesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConstraintLayoutAssistancesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayout_club, "method 'onConstraintLayoutClubClick'");
        constraintLayoutClubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConstraintLayoutClubClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayout_sponsor, "method 'onConstraintLayoutSponsorClick'");
        constraintLayoutSponsorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConstraintLayoutSponsorClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException, because a null target marks the bindings
        // as already cleared.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        constraintLayoutAssistancesView.setOnClickListener(null);
        constraintLayoutAssistancesView = null;
        constraintLayoutClubView.setOnClickListener(null);
        constraintLayoutClubView = null;
        constraintLayoutSponsorView.setOnClickListener(null);
        constraintLayoutSponsorView = null;
    }
}
