/*
 * Attaches ClubMemberActivity's text field and its back and submit buttons under a root view. Each
 * button goes through a debounced click listener to the matching activity method, and the submit
 * listener passes along the view that was clicked. unbind undoes this exactly once: it nulls the
 * target and field, removes both listeners and drops the stored views. A second call throws
 * IllegalStateException.
 */
package com.galbevex.android.main.discover.club.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ClubMemberActivity_ViewBinding implements Unbinder {
  private ClubMemberActivity target;

  private View viewButtonNavBack;

  private View viewButtonNavSubmit;

  public ClubMemberActivity_ViewBinding(ClubMemberActivity target) {
    // Uses the decor view as the root, so the ids must be in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClubMemberActivity_ViewBinding(final ClubMemberActivity target, View source) {
    this.target = target;

    View view;
    target.editTextMember = Utils.findRequiredViewAsType(source, R.id.editText_club_member, "field 'editTextMember'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmitClick'");
    viewButtonNavSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked button lets onButtonNavSubmitClick disable that same view and
        // re-enable it on failure.
        target.onButtonNavSubmitClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClubMemberActivity target = this.target;
    // The target is cleared before anything else, so any later call fails here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextMember = null;

    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;

    viewButtonNavSubmit.setOnClickListener(null);
    viewButtonNavSubmit = null;
  }
}
