/*
 * View holder for the completion summary row. It shows the category icon, chapter name, tips and
 * formatted training time, and handles two buttons. bindData stores the context and next chapter
 * id that onClick later uses. The sign-in button opens the completion dialog through
 * TrainingSessionHolder. The next-chapter button closes the current activity and routes to the
 * play screen for the following chapter.
 */
package com.beltetor.solo.plugin.pgc.complete;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.TrainingCompleteInfoResponse;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.play.TrainingSessionHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_training_complete)
public class TrainingCompleteViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private SimpleDraweeView sdv_category_icon;

    private TextView tv_chapter_name;

    private TextView tv_training_time;

    private TextView tv_tips;

    private Button bt_sign_in;

    private Button bt_next_chapter;

    private Context mContext;

    private long mNextChapterId;

    public TrainingCompleteViewHolder(View itemView) {
        super(itemView);
        sdv_category_icon = (SimpleDraweeView)itemView.findViewById(R.id.sdv_category_icon);
        tv_chapter_name = (TextView)itemView.findViewById(R.id.tv_chapter_name);
        // The training time is shown in the view with id tv_influence.
        tv_training_time = (TextView)itemView.findViewById(R.id.tv_influence);
        tv_tips = (TextView)itemView.findViewById(R.id.tv_tips);
        bt_sign_in = (Button)itemView.findViewById(R.id.bt_sign_in);
        bt_next_chapter = (Button)itemView.findViewById(R.id.bt_next_chapter);
    }

    @Override
    public void bindData(int i, Object o, Context context) {
        this.mContext = context;
        TrainingCompleteInfoResponse response = null;
        // Data of any other type leaves the views unchanged and no listeners set.
        if (o instanceof TrainingCompleteInfoResponse) {
            response = (TrainingCompleteInfoResponse)o;
            if (response.getCategoryIcon() != null) {
                FrescoImageUtil.load(sdv_category_icon, response.getCategoryIcon());
            } else {
                FrescoImageUtil.loadResId(sdv_category_icon, R.drawable.default_cover);
            }
            // String concatenation turns a null chapter name into the literal text "null" inside
            // the brackets.
            tv_chapter_name.setText("「" + response.getChapterName() + "」");
            tv_tips.setText(response.getTips());
            // The formatter gets an apostrophe as its unit mark, and a double quote is appended
            // after its result.
            tv_training_time.setText(NumberFormatter.formatDuration(response.getTrainingChapterTime(), true, "\'") + "\"");
            bt_sign_in.setOnClickListener(this);
            mNextChapterId = response.getNextChapterId();
            // A next chapter id of 0 means there is none, so the button is hidden and never given
            // a listener.
            if (mNextChapterId != 0) {
                bt_next_chapter.setVisibility(View.VISIBLE);
                bt_next_chapter.setOnClickListener(this);
            } else {
                bt_next_chapter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bt_sign_in) {
            // Before bindData, mContext is null, so a click shows nothing.
            if (mContext != null && mContext instanceof TuoActivity) {
                TrainingSessionHolder.getInstance().showCompleteDialog((TuoActivity)mContext);
            }
        } else if (v == bt_next_chapter) {
            // The current screen is finished before navigating, so it is removed from the back
            // stack.
            if (mContext instanceof TuoActivity) {
                ((TuoActivity)mContext).finish();
            }
            Router.buildPostcard("/training/pgc_play")
                  .withLong("trainChapterId", mNextChapterId)
                  .withString("openSource", "完成课程按钮\"下一节\"")
                  .navigation();
        }
    }
}
