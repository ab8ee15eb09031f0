package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AbsActivityDetail$HistoryActiveView_ViewBinding implements Unbinder {
  private AbsActivityDetail.HistoryActiveView target;

  private View viewMore;

  public AbsActivityDetail$HistoryActiveView_ViewBinding(final AbsActivityDetail.HistoryActiveView target, View source) {
    this.target = target;

    View view;
    target.fixedList = Utils.findRequiredViewAsType(source, R.id.fixedNum, "field 'fixedList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'tvMore' and method 'onMoreClick'");
    target.tvMore = Utils.castView(view, R.id.more, "field 'tvMore'", TextView.class);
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
    AbsActivityDetail.HistoryActiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixedList = null;
    target.tvMore = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
