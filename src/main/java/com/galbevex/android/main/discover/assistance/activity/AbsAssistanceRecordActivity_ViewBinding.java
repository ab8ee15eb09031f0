/*
 * Binds the shared title bar and form views of AbsAssistanceRecordActivity. It assigns the back
 * button, the title text, the media RecyclerView and the title and content inputs into the
 * activity's fields. It also routes back-button clicks to the activity's onClick, passing the
 * clicked view. The one-argument constructor binds against the window's decor view. unbind nulls
 * those fields and the listener, and throws if it is called twice.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AbsAssistanceRecordActivity_ViewBinding implements Unbinder {
    private AbsAssistanceRecordActivity target;

    private View navLeftIconView;

    public AbsAssistanceRecordActivity_ViewBinding(AbsAssistanceRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AbsAssistanceRecordActivity_ViewBinding(final AbsAssistanceRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'navLeftIcon' and method 'onClick'");
        // The same view is both stored as an ImageButton field and given a click listener;
        // castView throws if it is not an ImageButton.
        target.navLeftIcon = Utils.castView(view, R.id.ib_titleBar_back, "field 'navLeftIcon'", ImageButton.class);
        navLeftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.navTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'navTitle'", TextView.class);
        target.mediaView = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'mediaView'", RecyclerView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.editText_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the activity's fields can still be cleared after this.target is
        // set to null.
        AbsAssistanceRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navLeftIcon = null;
        target.navTitle = null;
        target.mediaView = null;
        target.etTitle = null;
        target.etContent = null;

        navLeftIconView.setOnClickListener(null);
        navLeftIconView = null;
    }
}
