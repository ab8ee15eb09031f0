/*
 * Binds a SearchAndPickUserFragment's user list and tip text view to its fields, and sends taps on
 * the tip view to onTipTextViewClick. It implements Unbinder itself, with no parent binding.
 * Unbind nulls the fields and removes the click listener, and throws if bindings were already
 * cleared.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class SearchAndPickUserFragment_ViewBinding implements Unbinder {
    private SearchAndPickUserFragment target;

    private View tipView;

    public SearchAndPickUserFragment_ViewBinding(final SearchAndPickUserFragment target, View source) {
        this.target = target;

        target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.usersRecyclerView, "field 'contactRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tipTextView, "field 'tipTextView' and method 'onTipTextViewClick'");
        target.tipTextView = Utils.castView(view, R.id.tipTextView, "field 'tipTextView'", TextView.class);
        tipView = view;
        // The debouncing listener ignores a second tap that follows the first too quickly, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTipTextViewClick();
            }
        });
    }


    @Override
    public void unbind() {
        SearchAndPickUserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here means a repeated unbind throws instead of running twice.
        this.target = null;

        target.contactRecyclerView = null;
        target.tipTextView = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // points back at the fragment.
        tipView.setOnClickListener(null);
        tipView = null;
    }
}
