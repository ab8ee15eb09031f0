/*
 * Binds a GroupInfoActivity's name text, portrait image and action button by resource id with
 * ButterKnife helpers, and routes button clicks to its action method. The constructor fails if a
 * view is missing or has the wrong type, and keeps the button view so unbind can detach its
 * listener. unbind clears the fields, removes the listener, then lets the superclass release its
 * own bindings.
 */
package cn.brimetec.chat.kit.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class GroupInfoActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private GroupInfoActivity target;

    private View view7f08014c;

    public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
        // Uses the window's decor view as the source, so ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.groupNameTextView, "field 'groupNameTextView'", TextView.class);
        target.groupPortraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'groupPortraitImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'action'");
        target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", Button.class);
        view7f08014c = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
        // action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action();
            }
        });
    }

    @Override
    public void unbind() {
        GroupInfoActivity target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupNameTextView = null;
        target.groupPortraitImageView = null;
        target.actionButton = null;

        view7f08014c.setOnClickListener(null);
        view7f08014c = null;

        super.unbind();
    }
}
