/*
 * Shows one training chapter in a list: name, description, cover image, a completed mark and a
 * skill-level star bar. bindData stores the chapter id and difficulty in fields. The click
 * listener, set once in the constructor, reads those fields later, so a tap always acts on the
 * chapter bound most recently. A logged-in user is routed to the play screen with those values,
 * and a logged-out user is sent to login instead.
 */
package com.beltetor.solo.plugin.pgc.set.course_arrange.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_training_chapter, addToViewGroup = true)
public class TrainingChapterViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_chapterName;
    private TextView tv_chapterDes;
    private SimpleDraweeView iv_chapterCover;
    private ImageView iv_chapterCompleted;
    private RatingBar rb_skill_level;
    /**
     * -1 means no chapter has been bound yet, and taps are ignored until bindData sets a real id.
     */
    private long chapterId = -1;
    private int difficultyLevel;

    public TrainingChapterViewHolder(View itemView) {
        super(itemView, false);
        tv_chapterName = (TextView) itemView.findViewById(R.id.tv_chapterName);
        tv_chapterDes = (TextView) itemView.findViewById(R.id.tv_chapterDes);
        iv_chapterCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_chapterCover);
        iv_chapterCompleted = (ImageView) itemView.findViewById(R.id.iv_chapterCompleted);
        rb_skill_level = (RatingBar) itemView.findViewById(R.id.rb_chapter_skill_level);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserSession.getInstance().isLoggedIn()) {
                    if (chapterId != -1) {
                        // params and context come from the base view holder; openSource is the
                        // string form of the value stored under "anaylyzeSourse".
                        Router.buildPostcard("/training/pgc_play").withLong("trainChapterId", chapterId)
                                .withString("openSource", String.valueOf(params.get("anaylyzeSourse")))
                                .withInt("difficultyLevel", difficultyLevel)
                                .navigation();
                    }
                } else {
                    if (context != null) {
                        context.startActivity(IntentUtils.getLoginIntent(context));
                    }
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data returns before anything changes, so the views and the id and difficulty fields
        // keep their values from the previous bind.
        if (data == null) {
            return;
        }
        TrainingSpecialChapterResponse response = (TrainingSpecialChapterResponse) data;
        // A missing difficulty is passed to the play screen as -1.
        difficultyLevel = response.getDifficultLevel() != null ? response.getDifficultLevel().intValue() : -1;
        chapterId = response.getId();
        tv_chapterName.setText(response.getName());
        tv_chapterDes.setText(response.getDescription());
        // Only status 2 shows the completed mark; any other status hides it.
        iv_chapterCompleted.setVisibility(response.getStatus() == 2 ? View.VISIBLE : View.GONE);
        FrescoImageUtil.load(iv_chapterCover, response.getCoursePic());
        int doLevel = NumberFormatter.clampNonNegative(response.getSkillLevel()).intValue();
        int maxLevel = NumberFormatter.clampNonNegative(response.getMaxSkillLevel()).intValue();
        int fullLevel = NumberFormatter.clampNonNegative(response.getFullSkillLevel()).intValue();
        // Past the full level, the bar grows to the max level and fills up to full, and secondary
        // progress marks the extra. With level 4, full 3 and max 5, it draws 5 stars with 3 filled
        // and a secondary fill to 4.
        if (doLevel > fullLevel) {
            rb_skill_level.setNumStars(maxLevel);
            // Keeping max equal to the star count makes each progress unit one whole star.
            rb_skill_level.setMax(rb_skill_level.getNumStars());
            rb_skill_level.setRating(response.getFullSkillLevel());
            rb_skill_level.setSecondaryProgress(doLevel);
        } else {
            // Otherwise the bar has exactly full-level stars and fills the achieved level: level 2
            // with full 3 draws 3 stars with 2 filled.
            rb_skill_level.setNumStars(response.getFullSkillLevel());
            rb_skill_level.setMax(rb_skill_level.getNumStars());
            rb_skill_level.setRating(doLevel);
            // Clearing secondary progress stops a recycled row from keeping the overflow fill of
            // an earlier chapter.
            rb_skill_level.setSecondaryProgress(0);
        }
    }
}
