/*
 * Binds points-history rows, each showing the rule name, the creation time formatted as date and
 * time, and the points earned with a plus sign. The row layout is shared with the recharge record
 * list.
 */
package com.galbevex.android.main.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.common.model.IntegralListModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 描述：积分明细
 */
public class IntegralListAdapter extends BaseQuickAdapter<IntegralListModel, BaseViewHolder> {

  public IntegralListAdapter() {
    super(R.layout.item_common_integral);
  }

  @Override
  protected void convert(BaseViewHolder helper, IntegralListModel item) {
    if (null != item) {
      helper.setText(R.id.tv_name, item.getRuleName());
      // Only a non-null creation time is formatted into the time view; a null one leaves that view
      // untouched.
      if (null != item.getCreateTime()) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        helper.setText(R.id.tv_time, formatter.format(item.getCreateTime()));
      }
      // An amount of 10 shows as "+10"; a null amount shows as "+null".
      helper.setText(R.id.tv_number, "+" + item.getIntegralMeasure());
    }
  }
}
