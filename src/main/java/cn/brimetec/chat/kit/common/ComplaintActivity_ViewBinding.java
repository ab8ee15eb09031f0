/*
 * Wires a complaint screen's views to its activity: finds the content field and submit button
 * under a root view, sends debounced clicks to the activity's onClick, and releases both on
 * unbind.
 */
package cn.brimetec.chat.kit.common;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class ComplaintActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private ComplaintActivity target;

    private View btnSubmit;

    public ComplaintActivity_ViewBinding(ComplaintActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ComplaintActivity target = this.target;
        // A second unbind fails here, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;

        // Removing the listener drops its reference to the activity.
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;

        super.unbind();
    }
}
