/*
 * Shows one author's live courses as a horizontal list inside a waterfall row. The constructor
 * finds the header and list views and builds a horizontal layout manager. bindData wraps the post
 * response in a new UserLiveCourseListAdapter, gives it the source tag read from the row params,
 * and attaches it. Tapping the header opens a page for the post's author, and the exposure key is
 * built from the same tag.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * 直播课
 */
@TuoViewHolder(layoutId = R.layout.vh_user_live_course)
public class UserLiveCourseVH extends BaseWaterfallViewHolder{
    private RecyclerView rvUserLiveCourseList;
    private RelativeLayout rlUserLiveCourseHead;
    private UserLiveCourseListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private String analyseMsg;
    public UserLiveCourseVH(View itemView) {
        super(itemView);
        rlUserLiveCourseHead = (RelativeLayout) itemView.findViewById(R.id.rl_user_live_course_head);
        rvUserLiveCourseList = (RecyclerView) itemView.findViewById(R.id.rv_user_live_course_list);
        // Uses the context field from BaseWaterfallViewHolder, and the same manager is reused on
        // every bind.
        linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;
        // A new adapter is made on each bind, so a recycled row never shows the previous post's
        // courses.
        adapter = new UserLiveCourseListAdapter(postWaterfallResponse,context);
        // The tag is set before the adapter is attached because both its show and click events use
        // it.
        analyseMsg = StringUtils2.toSafeString(this.params.get("anaylyzeSourse"));
        adapter.setAnalyseMsg(analyseMsg);
        rvUserLiveCourseList.setLayoutManager(linearLayoutManager);
        rvUserLiveCourseList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        rlUserLiveCourseHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getEmptyIntent(context,postWaterfallResponse.getUser().getUserId()));
            }
        });
    }

    @Override
    public String getExposureAnalyzeContent() {
        // Returns the key for the tag from the last bind; analyseMsg is null before the first
        // bind.
        return ResourceKeys.liveCourseRecommendKey(analyseMsg);
    }
}
