/*
 * Renders the teacher center as one non-paged waterfall list. The first load fetches the
 * teacher-center response for the session user. On success the response is kept in a field, its
 * follower, following and visitor counts are copied into the session profile, the rows are rebuilt
 * by InnerFragment's assembly worker, and a UserProfileEvent and a ModeEvent are posted. Later
 * UserProfileEvents from other screens flow the other way, patching the kept response and
 * rebuilding the rows. The completeness flag from the fragment arguments travels through a static
 * field into the last row.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.ModeEvent;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.live.models.http.UserTeacherMiniCounter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.userdetail.vh.TeacherRecentLiveVH;
import com.beltetor.solo.viewholder.TeacherCenterHeadViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterInfoViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterManagerVH;
import com.beltetor.solo.viewholder.UserCenterHeaderOldViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class UserCenterTeacherFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Argument key read in initView and reused as the parameter key on the management row, so the
     * row's view holder sees the flag under the same name.
     */
    public static final String KEY_IS_TEACHER_DATA_COMPLETE = "IS_TEACHER_DATA_COMPLETE";

    /**
     * Last successful response; it stays null until the first load succeeds, which makes onEvent a
     * no-op until then.
     */
    private LiveTeacherCenterResponse teacherCenterResponse;
    private Button btPublish;
    /**
     * Static so the static InnerFragment can read it; it is shared by every instance and holds
     * whatever the most recently initialized view read from its arguments.
     */
    public static boolean isTeacherDataComplete = false;

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean requestDataIfViewCreated) {
                // Uses the callback built in initCallBack and passes this listener along with it.
                LiveApiClient.getInstance().getLiveTeacherCenter(getActivity(), UserSession.getInstance().getTokenUserId(), teacherCenterCallback, this);
            }

            // The teacher center is a single page, so there is nothing further to load; this
            // matches turning off the all-loaded footer in createFragment.
            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    @Override
    protected void initView(View v) {
        btPublish = (Button) v.findViewById(R.id.bt_publish);
        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntentUtils.getDeployCourseMainIntent(getActivity(), 0L));
            }
        });
        // Arguments must be present, as UserCenterTeacherActivity sets them; a missing key falls
        // back to false.
        isTeacherDataComplete = getArguments().getBoolean(KEY_IS_TEACHER_DATA_COMPLETE, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration spans onCreateView to onDestroy rather than just the view's lifetime.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    //监听事件更新数据
    public void onEvent(UserProfileEvent userProfileEvent) {
        //同步最新的用户计数和资料
        if (teacherCenterResponse != null) {
            // Only the three counts are patched here, while the outline is rebuilt from the
            // event's profile so the header nick and avatar follow the change too.
            UserTeacherMiniCounter miniCounter = teacherCenterResponse.getUserTeacherMiniCounter();
            UserCounter newCounter = userProfileEvent.getProfile().getUser().getUserCounter();
            miniCounter.setFollowingCount(newCounter.getFollowingCount());
            miniCounter.setFollowerCount(newCounter.getFollowerCount());
            miniCounter.setVisitorCount(newCounter.getVisitorCount());

            teacherCenterResponse.getCourseItemTeacherSummaryResponse().setUserOutlineResponse(new UserOutlineResponse(userProfileEvent.getProfile()));
            // Feeds the patched response back through InnerFragment's assembly worker to rebuild
            // every row.
            fragment.receiveData(teacherCenterResponse, true, true);
        }
    }

    /**
     * Built in initCallBack and handed to the API by the data provider on each load.
     */
    private OkHttpRequestCallBack<LiveTeacherCenterResponse> teacherCenterCallback;

    @Override
    public void initCallBack() {
        teacherCenterCallback = new OkHttpRequestCallBack<LiveTeacherCenterResponse>() {
            @Override
            public void onBizSuccess(LiveTeacherCenterResponse courseItemTeacherBigCounterResponse) {
                onTeacherCenterLoaded(courseItemTeacherBigCounterResponse);
            }

            private void onTeacherCenterLoaded(LiveTeacherCenterResponse courseItemTeacherBigCounterResponse) {
                // Kept first so that onEvent can patch it later.
                teacherCenterResponse = courseItemTeacherBigCounterResponse;
                //更新本地用户计数
                UserProfile profile = UserSession.getInstance().getProfile();
                UserCounter counter = profile.getUser().getUserCounter();
                counter.setFollowerCount(teacherCenterResponse.getUserTeacherMiniCounter().getFollowerCount());
                counter.setFollowingCount(teacherCenterResponse.getUserTeacherMiniCounter().getFollowingCount());
                counter.setVisitorCount(teacherCenterResponse.getUserTeacherMiniCounter().getVisitorCount());
                // The session profile is updated in place from the server's counts and saved back,
                // so on this screen the server is the source for these three numbers.
                UserSession.getInstance().setProfile(profile, true);

                //绑定数据
                fragment.receiveData(courseItemTeacherBigCounterResponse, true, true);

                //通知其他页面用户资料已更新，自身不接收该事件
                EventBusUtils.unregister(UserCenterTeacherFragment.this);
                // Unregistering around the post keeps this fragment's own onEvent from
                // re-rendering data it has just shown; registering again right after restores
                // updates from other screens.
                EventBusUtils.post(new UserProfileEvent(profile));
                EventBusUtils.register(UserCenterTeacherFragment.this);
                EventBusUtils.post(new ModeEvent(2));
            }

            @Override
            public void onBizFailure(TuoResult errorResult) {
                super.onBizFailure(errorResult);
                // Both failure paths end with an error footer; the business path runs the base
                // handling first.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorHint) {
                fragment.showErrorFooter();
            }
        };
        teacherCenterCallback
                .addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult tuoResult) {
                        // Ends the refresh state once the request's callback has run.
                        loadFinish();
                    }
                });
        teacherCenterCallback.setCacheResult(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view exists.
        initData();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        WaterfallListFragment fragment = new InnerFragment();
        // There is no paging here, so the all-loaded footer is turned off.
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    @Description(name = "【讲师】讲师中心")
    public static class InnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> dataList, boolean isReload, boolean isLoadFromCache) {
                    // Any other data type adds no rows.
                    if (data instanceof LiveTeacherCenterResponse) {
                        LiveTeacherCenterResponse liveTeacherCenterResponse = (LiveTeacherCenterResponse) data;
                        CourseItemTeacherSummaryResponse teacherSummary = liveTeacherCenterResponse.getCourseItemTeacherSummaryResponse();
                        UserOutlineResponse userOutline = teacherSummary.getUserOutlineResponse();

                        UserCenterHeaderOldViewHolder.HeaderViewVO headerViewVO = new UserCenterHeaderOldViewHolder.HeaderViewVO();
                        headerViewVO.userNick = userOutline.getUserNick();
                        // Total course time is divided by 60 with integer division, so 3599
                        // becomes 59 and 3600 becomes 60 in the minutes figure.
                        headerViewVO.userDesc = String.format("已售%d课时,上课%d分钟", teacherSummary.getTotalSoldOutPeriod(), (teacherSummary.getTotalCourseTime() / 60));
                        headerViewVO.userIconWidgetVO = userOutline.parseToUserIconWidgetVO();
                        UserCounter userCounter = new UserCounter();
                        userCounter.setVisitorCount(liveTeacherCenterResponse.getUserTeacherMiniCounter().getVisitorCount());
                        userCounter.setFollowerCount(liveTeacherCenterResponse.getUserTeacherMiniCounter().getFollowerCount());
                        userCounter.setFollowingCount(liveTeacherCenterResponse.getUserTeacherMiniCounter().getFollowingCount());
                        // Visitor, follower and following counts come from the response, while the
                        // unread-visit and new-follower badges come from the session profile,
                        // which the success callback refreshes before handing the data over.
                        userCounter.setUnReadVisitCount(UserSession.getInstance().getProfile().getUser().getUserCounter().getUnReadVisitCount());
                        userCounter.setNewFollowerCount(UserSession.getInstance().getProfile().getUser().getUserCounter().getNewFollowerCount());
                        headerViewVO.userCounter = userCounter;
                        // Row order: header, teacher info, thin split line, recent live only when
                        // a schedule exists, thick split line, then the management row.
                        dataList.add(new WaterfallItem(TeacherCenterHeadViewHolder.class, headerViewVO));
                        dataList.add(new WaterfallItem(TeacherCenterInfoViewHolder.class, data));
                        // A 0.5dp gray divider separates the info row from what follows, and a
                        // 10dp one comes before the management row.
                        dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.defaultBgGray)));
                        if (liveTeacherCenterResponse.getCourseItemBaseContentSkuScheduleResponse() != null) {
                            dataList.add(new WaterfallItem(TeacherRecentLiveVH.class, liveTeacherCenterResponse.getCourseItemBaseContentSkuScheduleResponse()));
                        }
                        dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.defaultBgGray)));
                        WaterfallItem item = new WaterfallItem(TeacherCenterManagerVH.class, data);
                        // The management row gets the completeness flag as a per-item parameter,
                        // read from the static field at assembly time.
                        item.putParam(KEY_IS_TEACHER_DATA_COMPLETE, isTeacherDataComplete);
                        dataList.add(item);
                    }
                }
            };
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_center_teacher;
    }

    /**
     * No query parameters are needed beyond the session user id read in the data provider.
     */
    @Override
    protected void initQuery() {

    }
}
