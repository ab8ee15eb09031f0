/*
 * Adds the im group's only route, which points to IMUserInfoActivity, to the atlas map that the
 * caller passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route is built the same way as the common one, with a mixed-case key and a lower-cased
    // stored path.
    atlas.put("/im/IMUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, IMUserInfoActivity.class, "/im/imuserinfoactivity", "im", null, -1, -2147483648));
  }
}
