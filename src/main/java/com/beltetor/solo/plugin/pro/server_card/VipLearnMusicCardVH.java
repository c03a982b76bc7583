/*
 * Shows a user's study plans as a row of swipeable cards inside a waterfall list item. bindData
 * stores the bound response and records how many plans it holds. On the first bind it builds the
 * pager adapter; on later binds it drops the cached card views and asks the adapter to rebuild
 * every page. The adapter's instantiateItem picks a card view class for each plan from its
 * grading, custom-course and purchase-record flags, caches that view by position and adds it to
 * the pager. An optional category parameter then scrolls the pager to the matching plan.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsWithCouponResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vip_vh_learn_music_card)
public class VipLearnMusicCardVH extends BaseWaterfallViewHolder {
    @BindView(R.id.vp_card)
    ViewPager vpCard;
    @BindView(R.id.tpi_indicator)
    CirclePageIndicator cpiIndicator;
    /**
     * Card views already built, keyed by pager position. The cache is cleared on every rebind
     * after the first, so the following instantiateItem calls build fresh cards from the new data.
     */
    private SparseArray<View> mCardViews = new SparseArray<>();
    private PagerAdapter mCardAdapter;
    /**
     * Last bound response. instantiateItem and getIndexByCategoryId both read plans from it, so it
     * must be set before the adapter asks for pages.
     */
    private UserLearningHomeStatisticsWithCouponResponse mData;
    /**
     * Page count that the adapter's getCount returns. It is set from the plan list size before the
     * adapter is created or notified.
     */
    private int mCardSize;

    public VipLearnMusicCardVH(View view) {
        super(view);
    }


    @Override
    public void bindData(int adapterPosition, Object mData, Context context) {
        // Data of any other type, including null, leaves the pager exactly as it was last bound.
        if (mData != null && mData instanceof UserLearningHomeStatisticsWithCouponResponse) {
            this.mData = (UserLearningHomeStatisticsWithCouponResponse) mData;
            List<VipStudyPlanResponse> vipStudyPlanResponseList = this.mData.getVipStudyPlanResponseList();
            if (CollectionUtils.isNotEmpty(vipStudyPlanResponseList)) {
                mCardSize = vipStudyPlanResponseList.size();
                vpCard.setVisibility(View.VISIBLE);
                if (vpCard.getAdapter() == null) {
                    initViewPager();
                } else {
                    // The cache must be cleared first. getItemPosition returns POSITION_NONE, so
                    // notifyDataSetChanged makes the pager destroy and re-instantiate every page,
                    // and an uncleared cache would hand back cards built from the previous data.
                    mCardViews.clear();
                    mCardAdapter.notifyDataSetChanged();
                }
                // INVISIBLE rather than GONE keeps the indicator's space when there is a single
                // card. An empty plan list instead hides both views with GONE.
                cpiIndicator.setVisibility(mCardSize > 1 ? View.VISIBLE : View.INVISIBLE);
            } else {
                vpCard.setVisibility(View.GONE);
                cpiIndicator.setVisibility(View.GONE);
            }
            // The lookup runs even when the list is empty; it then finds no match and the pager is
            // left alone. A non-numeric parameter makes Long.parseLong throw
            // NumberFormatException.
            if (getParam("proCourseCardCategoryId") != null) {
                int index = getIndexByCategoryId(Long.parseLong(getParam("proCourseCardCategoryId").toString()));
                if (index >= 0) {//卡片切换到对应位置
                    vpCard.setCurrentItem(index);
                }
            }
        }
    }

    /**
     * Linear search that returns the position of the first plan whose category id equals param. It
     * returns -1 when there is no data, no plans or no match. For example, category ids 3, 7, 7
     * with param 7 give 1.
     */
    private int getIndexByCategoryId(Long param) {
        if (mData != null && CollectionUtils.isNotEmpty(mData.getVipStudyPlanResponseList())) {
            List<VipStudyPlanResponse> vipStudyPlanResponseList = mData.getVipStudyPlanResponseList();
            for (int i = 0; i < vipStudyPlanResponseList.size(); i++) {
                VipStudyPlanResponse vipStudyPlanResponse = vipStudyPlanResponseList.get(i);
                if (vipStudyPlanResponse.getCategoryId().equals(param)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Creates the adapter only once, then attaches it to the pager with the paging settings and
     * binds the indicator to the pager.
     */
    private void initViewPager() {
        if (mCardAdapter == null) {
            mCardAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return mCardSize;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getItemPosition(Object object) {
                    return PagerAdapter.POSITION_NONE;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Builds a card only when the cache has none for this position; otherwise the
                    // cached view is added again.
                    if (position >= mCardViews.size() || mCardViews.get(position) == null) {
                        List<VipStudyPlanResponse> vipStudyPlanResponseList = mData.getVipStudyPlanResponseList();
                        if (CollectionUtils.isEmpty(vipStudyPlanResponseList)) {
                            return null;
                        }
                        VipStudyPlanResponse vipStudyPlanResponse = vipStudyPlanResponseList.get(position);
                        if (vipStudyPlanResponse != null) {
                            GoodsBuyRecordResponse goodsBuyRecordResponse = vipStudyPlanResponse.getGoodsBuyRecordResponse();
                            boolean hasGoodsRecord = goodsBuyRecordResponse != null;
                            // Each integer flag counts as set only when it is present and equal to
                            // 1; null or any other value means not set.
                            boolean hasCustomCourse = vipStudyPlanResponse.getHasCustomCourse() != null && vipStudyPlanResponse.getHasCustomCourse() != null && 1 == vipStudyPlanResponse.getHasCustomCourse();
                            boolean hasGrading = vipStudyPlanResponse.getHasGrading() != null && vipStudyPlanResponse.getHasGrading() != null && 1 == vipStudyPlanResponse.getHasGrading();
                            // Active means a purchase record whose status is exactly 1. A null
                            // status or any other status makes an existing record inactive.
                            boolean hasActiveStatus = goodsBuyRecordResponse != null && goodsBuyRecordResponse.getStatus() != null && 1 == goodsBuyRecordResponse.getStatus();
                            // With grading and a custom course, an active record gives the course
                            // card and anything else gives the renew card. With grading but no
                            // custom course, an active record gives the bought card with true, an
                            // inactive record gives the renew card, and no record gives the
                            // subscribe card. Without grading, the same three cases give the
                            // bought card with false, the renew card and the level test card.
                            // Example: hasGrading 1, hasCustomCourse 0, status 1 gives
                            // VipServerCardBrought with true.
                            if (hasGrading) {
                                if (hasCustomCourse) {
                                    if (hasActiveStatus) {
                                        //有课程日历
                                        VipServerCardToCourse vipServerCardToCourse = new VipServerCardToCourse(context);
                                        vipServerCardToCourse.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardToCourse);
                                    } else {
                                        //过期
                                        VipServerCardRenew vipServerCardRenew = new VipServerCardRenew(context);
                                        vipServerCardRenew.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardRenew);
                                    }
                                } else {
                                    if (hasGoodsRecord) {
                                        if (hasActiveStatus) {
                                            //已购买 待制定计划
                                            VipServerCardBrought vipServerCardBrought = new VipServerCardBrought(context);
                                            vipServerCardBrought.setPlan(vipStudyPlanResponse, true);
                                            mCardViews.put(position, vipServerCardBrought);
                                        } else {
                                            //过期
                                            VipServerCardRenew vipServerCardRenew = new VipServerCardRenew(context);
                                            vipServerCardRenew.setData(vipStudyPlanResponse);
                                            mCardViews.put(position, vipServerCardRenew);
                                        }
                                    } else {
                                        //去订阅
                                        VipServerCardSubscribe vipServerCardSubscribe = new VipServerCardSubscribe(context);
                                        vipServerCardSubscribe.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardSubscribe);
                                    }
                                }
                            } else {
                                if (hasGoodsRecord) {
                                    if (hasActiveStatus) {
                                        //已购买 待测试
                                        VipServerCardBrought vipServerCardBrought = new VipServerCardBrought(context);
                                        vipServerCardBrought.setPlan(vipStudyPlanResponse, false);
                                        mCardViews.put(position, vipServerCardBrought);
                                    } else {
                                        //过期
                                        VipServerCardRenew vipServerCardRenew = new VipServerCardRenew(context);
                                        vipServerCardRenew.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardRenew);
                                    }
                                } else {
                                    //免费测试
                                    VipServerCardLevelTest vipServerCardExperience = new VipServerCardLevelTest(context);
                                    vipServerCardExperience.setData(vipStudyPlanResponse);
                                    mCardViews.put(position, vipServerCardExperience);
                                }
                            }
                        }
                    }
                    // The added view is also the page object that isViewFromObject compares and
                    // destroyItem removes.
                    container.addView(mCardViews.get(position));
                    return mCardViews.get(position);
                }

                @Override
                public void destroyItem(View container, int position, Object object) {
                    ((ViewGroup) container).removeView((View) object);
                }
            };
        }
        vpCard.setAdapter(mCardAdapter);
        // Keeps up to three pages on each side of the current page alive, so nearby cards are not
        // rebuilt while swiping.
        vpCard.setOffscreenPageLimit(3);
        vpCard.setPageMargin(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10));
        cpiIndicator.setViewPager(vpCard);
    }
}
