// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header.WaterDropHeader): a spinning indicator shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends ProgressBar implements RefreshHeader {

    public WaterDropHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
