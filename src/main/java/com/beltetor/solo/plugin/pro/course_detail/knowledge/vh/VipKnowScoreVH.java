/*
 * Binds a score item of a knowledge card: it sets the title from the response content, fills the
 * score widget from the cover and the extMap "musicId", and, when the chapter, lesson and plan
 * params are all present, makes the whole item open the "/member/score" route with that musicId.
 * The three KEY_ constants are the names used to query the inherited getParam.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vip_vh_knowledge_track)
public class VipKnowScoreVH extends BaseWaterfallViewHolder {

    private VipMusicScoreWidget vScore;

    private TextView tvTitle;

    /**
     * All three keys must map to non-null params for the item to get a click listener.
     */
    public final static String KEY_CHAPTER_ID = "CHAPTER_ID";
    public final static String KEY_LESSON_ID = "LESSON_ID";
    public final static String KEY_PLAN_ID = "PLAN_ID";

    public VipKnowScoreVH(View itemView, Context context) {
        super(itemView, context);

        vScore = (VipMusicScoreWidget) itemView.findViewById(R.id.v_score);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof PostsContentResponse) {
            final PostsContentResponse responseData = (PostsContentResponse) data;
            // A null content leaves the title text unchanged.
            if (responseData.getContent() != null) {
                tvTitle.setText(responseData.getContent());
            }
            // The map is raw, so musicId is cast to String; a non-String value throws
            // ClassCastException and a non-numeric string throws NumberFormatException.
            final Map extMap = responseData.getExtMap();
            if (extMap != null) {
                // The widget is updated only when both the cover and musicId are present.
                if (responseData.getContentCover() != null && extMap.get("musicId") != null) {
                    vScore.setData(false, true, Long.valueOf((String) extMap.get("musicId")), responseData.getContentCover(), 0);
                }
                // Only the presence of the three params is checked; their values are not passed
                // on, and the route gets only the musicId.
                if (getParam(KEY_CHAPTER_ID) != null && getParam(KEY_LESSON_ID) != null && getParam(KEY_PLAN_ID) != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // musicId is read again from the same map at click time, and a missing
                            // value makes the click do nothing.
                            if (extMap.get("musicId") != null){
                                Router.buildPostcard("/member/score")
                                        .withLong("musicId", Long.valueOf((String) extMap.get("musicId")))
                                        .navigation();
                            }
                        }
                    });
                }
            }
        }
    }

}
