package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "tools" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$tools implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tools/finger_Create_PhotoMusicScore", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.upload.PicScoreEditActivity.class, "/tools/finger_Create_PhotoMusicScore", "tools", null, -1, -2147483648));
    atlas.put("/tools/finger_musicScoreZone", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.square.MusicTrackPageActivity.class, "/tools/finger_musicScoreZone", "tools", null, -1, -2147483648));
    atlas.put("/tools/music_pic_detail", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.score.pic.PicScoreActivity.class, "/tools/music_pic_detail", "tools", new java.util.HashMap<String, ParamInfo>() {{put("musicId", new ParamInfo(false, "musicId", 4));}}, -1, -2147483648));
    atlas.put("/tools/music_score_mine", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.mine.MyMusicTrackActivity.class, "/tools/music_score_mine", "tools", null, -1, -2147483648));
    atlas.put("/tools/music_source_detail", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.score.gtp.TGActivity.class, "/tools/music_source_detail", "tools", new java.util.HashMap<String, ParamInfo>() {{put("musicId", new ParamInfo(false, "musicId", 4));}}, -1, -2147483648));
    atlas.put("/tools/output", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.score.output.ScoreOutputService.class, "/tools/output", "tools", null, -1, -2147483648));
    atlas.put("/tools/score_recommend_course", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.score.course.RecommendCourseActivity.class, "/tools/score_recommend_course", "tools", null, -1, -2147483648));
    atlas.put("/tools/vip_score_inner", RouteMeta.build(RouteType.FRAGMENT, com.beltetor.solo.plugin.score.score.pic.VipPicScoreInnerFragment.class, "/tools/vip_score_inner", "tools", null, -1, -2147483648));
  }
}
