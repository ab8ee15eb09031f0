// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader): marks a View used as the pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
