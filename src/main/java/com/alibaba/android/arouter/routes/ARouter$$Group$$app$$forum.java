package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "forum" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$forum implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/forum/focus_fragment", RouteMeta.build(RouteType.FRAGMENT, com.beltetor.solo.plugin.community.focus.CommunityFocusFragment.class, "/forum/focus_fragment", "forum", null, -1, -2147483648));
    atlas.put("/forum/free_knowledge", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.community.free_knowledge.view.CommunityFreeKnowledgeActivity.class, "/forum/free_knowledge", "forum", null, -1, -2147483648));
    atlas.put("/forum/hot_fragment", RouteMeta.build(RouteType.FRAGMENT, com.beltetor.solo.plugin.community.hot.view.CommunityHotFragment.class, "/forum/hot_fragment", "forum", null, -1, -2147483648));
    atlas.put("/forum/post_categoryPostList", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.community.topic.CommunityForumDetailActivity.class, "/forum/post_categoryPostList", "forum", new java.util.HashMap<String, ParamInfo>() {{put("forumId", new ParamInfo(false, "forumId", 4));put("forumName", new ParamInfo(false, "forumName", 8));}}, -1, -2147483648));
    atlas.put("/forum/post_categoryPostList_Best", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.forum.ForumDetailRecommendActivity.class, "/forum/post_categoryPostList_Best", "forum", new java.util.HashMap<String, ParamInfo>() {{put("forumId", new ParamInfo(false, "forumId", 4));}}, -1, -2147483648));
    atlas.put("/forum/post_detail", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.community.detail.ui.PostDetailActivity.class, "/forum/post_detail", "forum", new java.util.HashMap<String, ParamInfo>() {{put("postId", new ParamInfo(false, "postId", 4));put("playingEvent", new ParamInfo(false, "playingEvent", 8));}}, -1, -2147483648));
    atlas.put("/forum/post_draft", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.setting.PostDraftBoxActivity.class, "/forum/post_draft", "forum", null, -1, -2147483648));
    atlas.put("/forum/post_newest_tab", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.community.newest.CommunityNewestActivity.class, "/forum/post_newest_tab", "forum", null, -1, -2147483648));
    atlas.put("/forum/post_teacher_c2c_course", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.deploy.PostChooseLiveCourseActivity.class, "/forum/post_teacher_c2c_course", "forum", null, -1, -2147483648));
    atlas.put("/forum/topic_detail_web", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.community.topic.CommunityTopicHtml5Activity.class, "/forum/topic_detail_web", "forum", new java.util.HashMap<String, ParamInfo>() {{put("url", new ParamInfo(false, "url", 8));}}, -1, -2147483648));
  }
}
