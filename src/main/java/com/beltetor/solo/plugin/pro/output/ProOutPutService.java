/*
 * Exposes the pro module to other modules through a router service registered at /member/output.
 * It records learning time against the current progress state and wraps data into waterfall items
 * tied to this module's view holders. init must run before setProDuration, because the stored
 * context is what the learning-time store is obtained with.
 */
package com.beltetor.solo.plugin.pro.output;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.pro.ProProviderService;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.plugin.pro.coupon.CouponInfoWrapper;
import com.beltetor.solo.plugin.pro.coupon.VipCouponVH;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.plugin.pro.level_test.user_center.LevelTestUserCenterItemVH;
import com.beltetor.solo.plugin.pro.level_test.user_center.UserProfileItemData;
import com.beltetor.solo.plugin.pro.server_card.VipLearnMusicCardVH;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

@Route(name = "pro模块对外服务",path = "/member/output")
public class ProOutPutService implements ProProviderService {
    private Context context;
    @Override
    public void init(Context context) {
        this.context=context;
    }

    @Override
    public void setProDuration(long seconds) {
        long chapterId = LearningProgressState.getInstance().getChapterId();
        long lessonId = LearningProgressState.getInstance().getLessonId();
        long planId = LearningProgressState.getInstance().getPlanId();
        // bizType does not decide whether time is recorded; only the three ids do. For example,
        // chapter 0, lesson 0 and plan 5 still records.
        int bizType = LearningProgressState.getInstance().getBizType();
        // record only when some learning progress is set
        if (0L != chapterId || 0L != lessonId || 0L != planId ) {
            LearningTimeDao.getInstance(context).recordLearningTime(chapterId,lessonId, bizType,planId, seconds);
        }
    }

    @Override
    public Object createLearnMusicCardItem(Object o) {
        return new WaterfallItem(VipLearnMusicCardVH.class, o);
    }

    @Override
    public Object fetchProState() {
        // A new UserProfileItemData is created on each call, but it reads the session profile
        // lazily, so the item's content is resolved when bound.
        return new WaterfallItem(LevelTestUserCenterItemVH.class, new UserProfileItemData());
    }

    @Override
    public Object createCouponItem(Object o) {
        // The argument must be a UserCouponInfoResponse; anything else fails here with a
        // ClassCastException.
        return new WaterfallItem(VipCouponVH.class, new CouponInfoWrapper((UserCouponInfoResponse) o));
    }
}
