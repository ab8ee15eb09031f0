/*
 * Maps the group names common and im to the classes whose loadInto fills in each group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key here matches the group argument in that group's route metadata.
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("im", ARouter$$Group$$im.class);
  }
}
