package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AbsActivityDetail$TitbitsView_ViewBinding implements Unbinder {
  private AbsActivityDetail.TitbitsView target;

  private View viewMore;

  public AbsActivityDetail$TitbitsView_ViewBinding(final AbsActivityDetail.TitbitsView target, View source) {
    this.target = target;

    View view;
    target.fixedList = Utils.findRequiredViewAsType(source, R.id.fixedNum, "field 'fixedList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'onMoreClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AbsActivityDetail.TitbitsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixedList = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
