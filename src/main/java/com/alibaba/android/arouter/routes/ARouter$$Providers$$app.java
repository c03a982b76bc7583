package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * Providers by the interface they are asked for (ARouter.navigation(Class)).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, com.beltetor.purchase.homework.ui.vo.ImageViewPagerData.class, "/service/json", "service", null, -1, -2147483648));
    providers.put("com.beltetor.protocol.c2c.C2CProviderService", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.live.output.C2COutputService.class, "/live/output", "live", null, -1, -2147483648));
    providers.put("com.beltetor.protocol.mini_video.MiniVideoProviderService", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.minivideo.output.MiniVideoOutputService.class, "/short_video/output", "short_video", null, -1, -2147483648));
    providers.put("com.beltetor.protocol.pgc.PgcProviderService", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.pgc.output.PgcOutputService.class, "/training/output", "training", null, -1, -2147483648));
    providers.put("com.beltetor.protocol.pro.ProProviderService", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.pro.output.ProOutPutService.class, "/member/output", "member", null, -1, -2147483648));
    providers.put("com.beltetor.protocol.qrscan.QrScanProviderService", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.qrscan.output.QrscanOutputService.class, "/qrscan/output", "qrscan", null, -1, -2147483648));
    providers.put("com.beltetor.protocol.score.ScoreProviderService", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.score.output.ScoreOutputService.class, "/tools/output", "tools", null, -1, -2147483648));
  }
}
