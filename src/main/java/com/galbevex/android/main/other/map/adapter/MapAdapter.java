/*
 * Shows each POI search result as a list row with its title and a one-line address.
 */
package com.galbevex.android.main.other.map.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public MapAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        holder.setText(R.id.textView_item_map_title, item.getTitle());
        // The address joins the province, city, district, business area and snippet in that order
        // with no separator, and any null or empty part becomes an empty string. For example, a
        // province and a city with the other three parts empty give just those two names run
        // together.
        holder.setText(R.id.textView_item_map_address, (!TextUtils.isEmpty(item.getProvinceName()) ? item.getProvinceName() : "")
                + (!TextUtils.isEmpty(item.getCityName()) ? item.getCityName() : "") + (!TextUtils.isEmpty(item.getAdName()) ? item.getAdName() : "")
                + (!TextUtils.isEmpty(item.getBusinessArea()) ? item.getBusinessArea() : "") + (!TextUtils.isEmpty(item.getSnippet()) ? item.getSnippet() : ""));
    }
}
