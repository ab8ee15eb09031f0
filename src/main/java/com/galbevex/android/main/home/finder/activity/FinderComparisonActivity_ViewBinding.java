/*
 * Connects FinderComparisonActivity to its inflated layout. The constructor looks up four views
 * into the activity's fields and wires four clickable views to its handler methods. It keeps those
 * clickable views so that unbind can detach them. unbind may run only once; it clears the
 * activity's view fields and every listener it set, so no reference to the layout outlives the
 * binding.
 */
package com.galbevex.android.main.home.finder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.galbevex.android.common.view.AnnulusView;

public class FinderComparisonActivity_ViewBinding implements Unbinder {

    public FinderComparisonActivity target;

    public View viewNavBack;

    public View viewUpload;

    public View viewSendResult;

    public View viewComparison;

    public FinderComparisonActivity_ViewBinding(final FinderComparisonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // puts the quoted description in the message. A layout mismatch therefore shows up at bind
        // time rather than on first use.
        target.imageViewOrigin = Utils.findRequiredViewAsType(source, R.id.imageView_finder_comparison_origin, "field 'imageViewOrigin'", ImageView.class);
        target.imageViewUpload = Utils.findRequiredViewAsType(source, R.id.imageView_finder_comparison_upload, "field 'imageViewUpload'", ImageView.class);
        target.annulusViewProgress = Utils.findRequiredViewAsType(source, R.id.annulusView_finder_comparison_progress, "field 'annulusViewProgress'", AnnulusView.class);
        target.textViewSimilarity = Utils.findRequiredViewAsType(source, R.id.textView_finder_comparison_similarity, "field 'textViewSimilarity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        viewNavBack = view;
        // DebouncingOnClickListener drops a further click that arrives before the first one has
        // been dispatched, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayout_finder_comparison_upload, "method 'onConstraintLayoutUploadClick'");
        viewUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConstraintLayoutUploadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_finder_comparison_send_result, "method 'onTextViewSendResultClick'");
        viewSendResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewSendResultClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_finder_comparison, "method 'onButtonComparisonClick'");
        viewComparison = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonComparisonClick();
            }
        });
    }

    @Override
    public void unbind() {
        FinderComparisonActivity target = this.target;
        // A second call throws because target has already been nulled; nulling it before anything
        // else also leaves the binding unusable from this point on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewOrigin = null;
        target.imageViewUpload = null;
        target.annulusViewProgress = null;
        target.textViewSimilarity = null;

        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewUpload.setOnClickListener(null);
        viewUpload = null;
        viewSendResult.setOnClickListener(null);
        viewSendResult = null;
        viewComparison.setOnClickListener(null);
        viewComparison = null;
    }
}
