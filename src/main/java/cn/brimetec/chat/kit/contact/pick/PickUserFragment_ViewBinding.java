/*
 * Binds a PickUserFragment's picked-user list, search box, search frame and hint view to its
 * fields, on top of whatever the parent binding sets up. Focus changes and finished text edits on
 * the search box are forwarded to the fragment's handlers. The search view and its text watcher
 * are kept so that unbind can detach exactly those listeners. Unbind clears this class's fields
 * and listeners before handing over to the parent's unbind, and a second call throws.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.BaseUserListFragment_ViewBinding;

public class PickUserFragment_ViewBinding extends BaseUserListFragment_ViewBinding {
    private PickUserFragment target;

    private View searchView;
    private TextWatcher searchTextWatcher;

    /**
     * The parent constructor runs first, so its own bindings exist before these. Each required
     * lookup fails if source lacks that id.
     */
    public PickUserFragment_ViewBinding(final PickUserFragment target, View source) {
        super(target, source);

        this.target = target;

        target.pickedUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.pickedUserRecyclerView, "field 'pickedUserRecyclerView'", RecyclerView.class);
        View view;
        // A single lookup serves the field, the focus handler and the text watcher, which is why
        // the message names all three.
        view = Utils.findRequiredView(source, R.id.searchEditText, "field 'searchEditText', method 'onSearchEditTextFocusChange', and method 'search'");
        target.searchEditText = Utils.castView(view, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        searchView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSearchEditTextFocusChange(v, hasFocus);
            }
        });
        // Only afterTextChanged forwards anything, so search gets the whole edited text once per
        // change.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.search(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        target.searchUserFrameLayout = Utils.findRequiredViewAsType(source, R.id.searchFrameLayout, "field 'searchUserFrameLayout'", FrameLayout.class);
        target.hintView = Utils.findRequiredView(source, R.id.hint_view, "field 'hintView'");
    }

    @Override
    public void unbind() {
        PickUserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind hit the check above and throw.
        this.target = null;

        target.pickedUserRecyclerView = null;
        target.searchEditText = null;
        target.searchUserFrameLayout = null;
        target.hintView = null;

        // Both listeners are removed so the view stops calling into the fragment after unbinding.
        searchView.setOnFocusChangeListener(null);
        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;

        // The parent's unbind runs last, after this class's own references are dropped.
        super.unbind();
    }
}
