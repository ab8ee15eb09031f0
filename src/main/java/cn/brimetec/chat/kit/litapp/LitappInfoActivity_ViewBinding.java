/*
 * Binds a LitappInfoActivity's name, portrait and action-button fields to views found by id under
 * a root view, and makes taps on the action button call the activity's action method through a
 * debounced listener. unbind reverses this and then lets the parent binding clear its own part; a
 * second call throws.
 */
package cn.brimetec.chat.kit.litapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class LitappInfoActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private LitappInfoActivity target;

    /**
     * Kept so unbind can remove the click listener from the action button.
     */
    private View view7f080119;

    public LitappInfoActivity_ViewBinding(LitappInfoActivity target) {
        // The window's decor view is the root, so any id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public LitappInfoActivity_ViewBinding(final LitappInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.groupNameTextView, "field 'groupNameTextView'", TextView.class);
        target.groupPortraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'groupPortraitImageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'action'");
        target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", Button.class);
        view7f080119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.action();
            }
        });
    }

    @Override
    public void unbind() {
        LitappInfoActivity target = this.target;
        // target serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupNameTextView = null;
        target.groupPortraitImageView = null;
        target.actionButton = null;

        view7f080119.setOnClickListener(null);
        view7f080119 = null;

        // The parent binding is cleared only after this class's own fields and listener.
        super.unbind();
    }
}
