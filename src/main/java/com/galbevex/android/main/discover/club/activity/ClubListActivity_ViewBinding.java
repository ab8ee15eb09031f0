/*
 * Wires ClubListActivity's views to its fields and handlers. The constructor looks up the content
 * list, refresh layout and search box under a root view. It attaches an editor-action listener
 * that forwards to onEditTextSearchAction and a debounced click listener on the back button. It
 * keeps the two views that carry listeners so unbind can detach them later. unbind may run only
 * once: it clears the target reference first and throws if that reference is already gone.
 */
package com.galbevex.android.main.discover.club.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClubListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ClubListActivity target;

  private View viewClubQuerySearch;

  private View viewButtonNavBack;

  public ClubListActivity_ViewBinding(ClubListActivity target) {
    // Searches from the window's decor view, so every bound id must lie somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ClubListActivity_ViewBinding(final ClubListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    // Fetched as a plain View because it serves both a field and a listener; findRequiredView
    // fails with the quoted description if the id is absent.
    view = Utils.findRequiredView(source, R.id.editText_club_query_search, "field 'editTextFilterSearch' and method 'onEditTextSearchAction'");
    target.editTextFilterSearch = Utils.castView(view, R.id.editText_club_query_search, "field 'editTextFilterSearch'", EditText.class);
    // Stored only so unbind can remove the editor-action listener from this same view.
    viewClubQuerySearch = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean is passed straight back, so the activity decides whether the
        // editor action counts as consumed.
        return target.onEditTextSearchAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClubListActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit fields and views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;
    target.editTextFilterSearch = null;

    ((TextView) viewClubQuerySearch).setOnEditorActionListener(null);
    viewClubQuerySearch = null;

    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
