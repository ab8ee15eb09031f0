/*
 * Binds a LitappViewHolder's portrait image and name text fields to views found by id in the given
 * item view, and clears them on unbind.
 */
package cn.brimetec.chat.kit.litapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class LitappViewHolder_ViewBinding implements Unbinder {
    private LitappViewHolder target;

    public LitappViewHolder_ViewBinding(LitappViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail instead of leaving the
        // field null.
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LitappViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portraitImageView = null;
        target.nameTextView = null;
    }
}
