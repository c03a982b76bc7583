/*
 * Turns one page of search results into the flat row list of a waterfall list, grouped into
 * sections by result type. The worker returned by setDataAssemblyWorker reads a
 * SearchResultResponse and appends rows in a fixed order: an optional warning row, then the
 * pro-recommend resource rows, then rows for each search detail. Most details become a section
 * made of a header, at most two item rows from an add...ToOutputs helper, an optional view-all row
 * and a blank bar. The helpers turn each raw fastjson detail into a row through
 * getViewHolderByType. The needShowAllVh field carries state across details and across calls.
 */
package com.beltetor.solo.view.search.general;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.protocol.pgc.PgcProviderService;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchPromotionResponse;
import com.beltetor.solo.dto.SearchResourcesResponse;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.TextEvent2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItem;
import com.beltetor.solo.viewholder.CommonListHeaderVH;
import com.beltetor.solo.viewholder.DiscoveryPostRecommendedVH;
import com.beltetor.solo.viewholder.SearchH5PromotionViewHolder;
import com.beltetor.solo.viewholder.WaterfallListBlankBarVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;
import com.beltetor.solo.viewholder.generalSearch.GeneralSearchModuleViewAllVH;
import com.beltetor.solo.viewholder.generalSearch.GeneralSearchUserItemVH;
import com.beltetor.solo.viewholder.impl.SearchH5PromotionImpl;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralSearchSubTabRecommendInnerFragment extends WaterfallListFragment {

    /**
     * Set by the ARouter injector, which throws when no ScoreProviderService is registered;
     * getViewHolderByType still checks it for null.
     */
    @Autowired
    ScoreProviderService scoreProviderService;

    /**
     * Starts true and decides whether sections get a view-all row; assembly sets it to false on a
     * -1 detail and this class never sets it back, so every later section of this fragment
     * instance omits that row, on later pages too.
     */
    boolean needShowAllVh = true;

    /**
     * Maps a result type code to one row. Details must be a fastjson JSONObject; it is written
     * back to JSON text and parsed into the DTO for that type. Codes 0, 1, 4 and 3 always give a row.
     * Code 2 gives a row only when the score service returns a WaterfallItem. Every other code
     * returns null.
     */
    private WaterfallItem getViewHolderByType(Long type, Object details) {
        String json = ((JSONObject) details).toJSONString();
        // type is a boxed Long, so each == comparison unboxes it and a null type throws
        // NullPointerException.
        if (type == 0L) {
            return new WaterfallItem(CourseItemListStyleVH.class, JSON.parseObject(json, CourseItemInfoResponse.class));
        } else if (type == 1L) {
            // Code 1 rows come from PgcProviderService, looked up through ARouter on each call,
            // and the returned object is cast to WaterfallItem.
            return (WaterfallItem) ARouter.getInstance().navigation(PgcProviderService.class).createCourseItem(JSON.parseObject(json, TrainingMiniSetResponse.class));
        } else if (type == 4L) {
            return new WaterfallItem(DiscoveryPostRecommendedVH.class, JSON.parseObject(json, PostWaterfallResponse.class));
        } else if (type == 3L) {
            return new WaterfallItem(GeneralSearchUserItemVH.class, JSON.parseObject(json, UserOutlineResponse.class));
        } else if (type == 2L) {
            if (scoreProviderService != null) {
                Object musicTrackViewData = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItem(JSON.parseObject(json, MusicTrackResponse.class)));
                if (musicTrackViewData != null && musicTrackViewData instanceof WaterfallItem) {
                    return (WaterfallItem) musicTrackViewData;
                }
            }
        }

        return null;
    }

    /**
     * Appends at most two live-course rows (code 0), each followed by a split line with 15dp
     * padding on both sides unless it is the last entry of the whole list.
     */
    private void addLivingCourseListToOutputs(ArrayList<WaterfallItem> waterfallItems, ArrayList<?> courseItems) {
        int sizeToShow = getSizeToShow(courseItems);
        for (int i = 0; i < sizeToShow; ++i) {
            Object object = courseItems.get(i);
            waterfallItems.add(getViewHolderByType(0L, object));
            // The check uses the full list size, not the shown count: with five courses both shown
            // rows get a split line (0 < 4 and 1 < 4); with two only the first does; with one,
            // none.
            if (i < courseItems.size() - 1) {
                SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config();
                splitLineConfig.paddingLeft = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                splitLineConfig.paddingRight = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
            }
        }
    }

    /**
     * Appends at most two video-course rows (code 1), each followed by an empty GapVH row, the
     * last one included; the section header adds another GapVH before the first.
     */
    private void addVideoCourseListToOutputs(ArrayList<WaterfallItem> waterfallItems, ArrayList<?> videoCourseItems) {
        int sizeToShow = getSizeToShow(videoCourseItems);
        for (int i = 0; i < sizeToShow; ++i) {
            Object object = videoCourseItems.get(i);
            waterfallItems.add(getViewHolderByType(1L, object));
            waterfallItems.add(new WaterfallItem(GapVH.class, null));
        }
    }

    /**
     * Appends at most two post rows (code 4) with no separators between them.
     */
    private void addPostListToOutputs(ArrayList<WaterfallItem> waterfallItems, ArrayList<?> postListItems) {
        int sizeToShow = getSizeToShow(postListItems);
        for (int i = 0; i < sizeToShow; ++i) {
            Object object = postListItems.get(i);
            waterfallItems.add(getViewHolderByType(4L, object));
        }
    }

    /**
     * Same split-line rule as the live-course list: three users give two shown rows, each followed
     * by a separator, since 0 and 1 are both below 2.
     */
    private void addUserListToOutputs(ArrayList<WaterfallItem> waterfallItems, ArrayList<?> userListItems) {
        int sizeToShow = getSizeToShow(userListItems);
        for (int i = 0; i < sizeToShow; ++i) {
            Object object = userListItems.get(i);
            waterfallItems.add(getViewHolderByType(3L, object));
            if (i < userListItems.size() - 1) {
                SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config();
                splitLineConfig.paddingLeft = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                splitLineConfig.paddingRight = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
            }
        }
    }

    /**
     * Appends at most two score rows (code 2); when the score service gives no WaterfallItem,
     * getViewHolderByType returns null and that null is still added.
     */
    private void addStaffToOutputs(ArrayList<WaterfallItem> waterfallItems, ArrayList<?> staffListItems) {
        int sizeToShow = getSizeToShow(staffListItems);
        for (int i = 0; i < sizeToShow; ++i) {
            Object object = staffListItems.get(i);
            waterfallItems.add(getViewHolderByType(2L, object));
        }
    }

    private void addItemsToOutputs(ArrayList<WaterfallItem> waterfallItems, ArrayList<?> itemListItems) {
        int sizeToShow = getSizeToShow(itemListItems);
        for (int i = 0; i < sizeToShow; ++i) {
            Object object = itemListItems.get(i);
            waterfallItems.add(getViewHolderByType(5L, object));
        }
    }

    /**
     * Caps a section at two entries: sizes 0, 1 and 2 pass through unchanged, while 5 gives 2. The
     * list must not be null.
     */
    private int getSizeToShow(ArrayList<?> listItems) {
        int sizeToShow = listItems.size();
        if (sizeToShow <= 2) {
            return sizeToShow;
        }

        return 2;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object responseData, ArrayList<WaterfallItem> outputs, int lastPageIndex, boolean isFirstPageData, boolean hasMoreData) {
                // Any other response type leaves outputs unchanged; rows are only ever appended,
                // never removed.
                if (responseData instanceof SearchResultResponse) {
                    SearchResultResponse searchResult = (SearchResultResponse) responseData;

                    //添加提示
                    if (searchResult.isWarning()) {//是否敏感
                        // The warning row is added before everything else so it sits above all
                        // results.
                        outputs.add(new WaterfallItem(SearchShieldVH.class, new SearchWarningItem(searchResult)));
                    }
                    if (ListUtils.isNotEmpty(searchResult.getSearchResourcesResponses())) {
                        // The close button of SearchProRecommendVH sets this preference; while it
                        // reads true, no resource rows are added.
                        if(!AppPreferences.getCloseSearchProRecommend()) {
                            for (SearchResourcesResponse resourceResult : searchResult.getSearchResourcesResponses()) {
                                outputs.add(new WaterfallItem(SearchProRecommendVH.class, new SearchResourceItem(resourceResult)));
                            }
                        }
                    }

                    if (ListUtils.isNotEmpty(searchResult.getSearchResults())) {
                        //添加Title和内容列表
                        for (SearchDetailsResponse searchDetail : searchResult.getSearchResults()) {
                            // A promotion detail adds no header: only its first promotion is
                            // shown, framed by two identical split lines built from dp_10 and
                            // color_6, and an empty list adds nothing. The detail then runs
                            // through the checks below.
                            if (searchDetail.getType() == 6L) {//促销
                                final SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.color_6);
                                // The details are turned into text with String.valueOf and parsed
                                // again as a JSON array of promotions.
                                List<SearchPromotionResponse> searchPromotionList = JSON.parseArray(String.valueOf(searchDetail.getDetails()), SearchPromotionResponse.class);
                                if (!ListUtils.isEmpty(searchPromotionList)) {
                                    outputs.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                                    outputs.add(new WaterfallItem(SearchH5PromotionViewHolder.class, new SearchH5PromotionImpl(searchPromotionList.get(0))));
                                    outputs.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                                }
                            }
                            // A recent detail shows a header and only its first entry, then ends
                            // the whole assembly, so any details after it are not shown.
                            if (searchDetail.isRecentFlag()) {
                                outputs.add(new WaterfallItem(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_module_title_recent)).setShowBlackFlag(Boolean.TRUE)));
                                // The details list needs at least one entry here, and that entry
                                // must be a JSONObject for the cast in getViewHolderByType.
                                outputs.add(getViewHolderByType(searchDetail.getType(), searchDetail.getDetails().get(0)));
                                outputs.add(new WaterfallItem(WaterfallListBlankBarVH.class, null));
                                return;
                            }

                            // Code -1 adds only the empty-hint row and switches off view-all rows
                            // for every section after it.
                            if (searchDetail.getType() == -1L) {
                                needShowAllVh = false;
                                outputs.add(new WaterfallItem(GeneralSearchEmptyHintVH.class, null));
                            } else if (searchDetail.getType() == 0L) {
                                // Each section below has the same shape: a header with the tab
                                // title, up to two rows, a view-all row while needShowAllVh is
                                // true, and a blank bar.
                                outputs.add(new WaterfallItem(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_living_course)).setShowBlackFlag(Boolean.TRUE)));
                                addLivingCourseListToOutputs(outputs, searchDetail.getDetails());
                                if (needShowAllVh) {
                                    // The view-all click posts a TextEvent2 carrying the same tab
                                    // title used in the header, read again from resources when the
                                    // click happens.
                                    outputs.add(new WaterfallItem(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBusUtils.post(new TextEvent2(getResources().getString(R.string.general_search_tab_living_course)));
                                        }
                                    }));
                                }
                                outputs.add(new WaterfallItem(WaterfallListBlankBarVH.class, null));
                            } else if (searchDetail.getType() == 1L) {
                                outputs.add(new WaterfallItem(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_video_course)).setShowBlackFlag(Boolean.TRUE)));
                                // Video courses get an extra GapVH between the header and the
                                // first row.
                                outputs.add(new WaterfallItem(GapVH.class, null));
                                addVideoCourseListToOutputs(outputs, searchDetail.getDetails());
                                if (needShowAllVh) {
                                    outputs.add(new WaterfallItem(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBusUtils.post(new TextEvent2(getResources().getString(R.string.general_search_tab_video_course)));
                                        }
                                    }));
                                }
                                outputs.add(new WaterfallItem(WaterfallListBlankBarVH.class, null));
                            } else if (searchDetail.getType() == 4L) {
                                outputs.add(new WaterfallItem(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_post)).setShowBlackFlag(Boolean.TRUE)));
                                addPostListToOutputs(outputs, searchDetail.getDetails());
                                if (needShowAllVh) {
                                    outputs.add(new WaterfallItem(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBusUtils.post(new TextEvent2(getResources().getString(R.string.general_search_tab_post)));
                                        }
                                    }));
                                }
                                outputs.add(new WaterfallItem(WaterfallListBlankBarVH.class, null));
                            } else if (searchDetail.getType() == 3L) {
                                outputs.add(new WaterfallItem(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_user)).setShowBlackFlag(Boolean.TRUE)));
                                addUserListToOutputs(outputs, searchDetail.getDetails());
                                if (needShowAllVh) {
                                    outputs.add(new WaterfallItem(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBusUtils.post(new TextEvent2(getResources().getString(R.string.general_search_tab_user)));
                                        }
                                    }));
                                }
                                outputs.add(new WaterfallItem(WaterfallListBlankBarVH.class, null));
                            } else if (searchDetail.getType() == 2L) {
                                // Score section; its item rows can be null, as addStaffToOutputs
                                // explains.
                                outputs.add(new WaterfallItem(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_staff)).setShowBlackFlag(Boolean.TRUE)));
                                addStaffToOutputs(outputs, searchDetail.getDetails());
                                if (needShowAllVh) {
                                    outputs.add(new WaterfallItem(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBusUtils.post(new TextEvent2(getResources().getString(R.string.general_search_tab_staff)));
                                        }
                                    }));
                                }
                                outputs.add(new WaterfallItem(WaterfallListBlankBarVH.class, null));
                            }
                        }
                    }
                }
            }
        };
    }
}
