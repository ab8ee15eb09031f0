/*
 * Binds recharge history rows into the same row layout as the points list. Each row shows a fixed
 * recharge label, the completion time and the amount as a negative value in yuan.
 */
package com.galbevex.android.main.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.common.model.RechargeRecordModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 描述：充值记录
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordModel, BaseViewHolder> {

	public RechargeRecordAdapter() {
		super(R.layout.item_common_integral);
	}

	@Override
	protected void convert(BaseViewHolder helper, RechargeRecordModel item) {
		if(null != item){
		  // Every row shows the same string resource as its name, whatever the record holds.
		  helper.setText(R.id.tv_name, mContext.getString(R.string.string_recharge));
			if (null != item.getFulfilTime()) {
		    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				helper.setText(R.id.tv_time, formatter.format(item.getFulfilTime()));
			}
			// An amount of 50 shows as "-¥50".
			helper.setText(R.id.tv_number, "-\u00A5" + item.getRechargeMoney());
		}
	}
}
