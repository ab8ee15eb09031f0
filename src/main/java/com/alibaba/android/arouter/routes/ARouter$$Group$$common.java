/*
 * Adds the common group's only route, which points to ComplaintActivity, to the atlas map that the
 * caller passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galbevex.android.main.common.activity.ComplaintActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the metadata stores a lower-cased copy of it.
    atlas.put("/common/ComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintActivity.class, "/common/complaintactivity", "common", null, -1, -2147483648));
  }
}
