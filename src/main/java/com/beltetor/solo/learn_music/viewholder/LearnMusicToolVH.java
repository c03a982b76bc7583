/*
 * Drives the learning-tools row. bindData chooses between a statistics block for signed-in users
 * and a login prompt with a promotion tip for guests, then recolours the row for VIP or regular
 * users. Taps on the tools, score, statistics and login views arrive through the annotated
 * handlers. Three of them open Router paths, and one shows a tools dialog that is built on first
 * use and kept for later taps. Login state is read from UserSession only while binding, so a
 * change to it appears only after the row is bound again.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.index.index.CouponPromotionHelper;
import com.beltetor.solo.selfwidget.DialogShowTools;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.finger_vh_learn_music_tool)
public class LearnMusicToolVH extends BaseWaterfallViewHolder {

    /**
     * Supplied on each bind: isVip picks the colour theme, and getTimeText is read only for
     * signed-in users.
     */
    public interface LearnMusicToolData {
        boolean isVip();

        SpannableString getTimeText();
    }

    @BindView(R.id.tv_learning_time_des)
    TextView tvLearningTimeDes;
    @BindView(R.id.tv_tools)
    TextView tvTools;
    @BindView(R.id.tv_music_score)
    TextView tvMusicScore;
    @BindView(R.id.tv_pop)
    TextView tvPop;
    @BindView(R.id.tv_learning_time)
    TextView tvLearningTime;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_statistics)
    LinearLayout llStatistics;

    /**
     * Null until the first tools tap; after that, the same dialog is shown again rather than
     * rebuilt.
     */
    private DialogShowTools toolsDlg;

    public LearnMusicToolVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null items, and items of another type, leave every view as previously bound, theme
        // included.
        if (data != null && data instanceof LearnMusicToolData) {
            LearnMusicToolData learnMusicToolData = (LearnMusicToolData) data;
            // Both branches set the visibility of the statistics block and the login prompt, but
            // tvPop is hidden only here. In the guest branch tvPop is left to
            // CouponPromotionHelper.bindPromotionTip.
            if (UserSession.getInstance().isLoggedIn()) {
                llStatistics.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.GONE);
                tvPop.setVisibility(View.GONE);
                // Guests skip this step, so tvLearningTime keeps any text it had before.
                tvLearningTime.setText(learnMusicToolData.getTimeText());
            } else {
                llStatistics.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
                CouponPromotionHelper.bindPromotionTip(tvPop);
            }
            // Applied to signed-in users and guests alike, after the visibility choice.
            changeTheme(learnMusicToolData.isVip());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.tv_tools)
    public void onToolClicked() {
        showToolsDlg();
    }

    @OnClick(R.id.tv_music_score)
    public void onScoreClicked() {
        Router.buildPostcard("/tools/finger_musicScoreZone").navigation();
    }

    @OnClick(R.id.ll_statistics)
    public void onStatisticsClicked() {
        Router.buildPostcard("/user/learn_record").navigation();
    }

    @OnClick(R.id.tv_login)
    public void onLoginClicked() {
        Router.buildPostcard("/user/main_login").navigation();
    }

    private void showToolsDlg() {
        if (toolsDlg == null) {
            // Built with the holder's inherited context, so the dialog belongs to the context this
            // holder was created with.
            toolsDlg = DialogHelper2.createShowToolsDialog(context, "");
        }
        toolsDlg.show();
    }

    /**
     * Sets the text colours, the arrow after tvLearningTimeDes, and the icon and background of the
     * score and tools buttons from either VIP or regular resources. Each branch sets the same
     * properties, so re-theming a recycled row leaves nothing from the other theme.
     */
    private void changeTheme(boolean isVip) {
        if (isVip) {
            tvLearningTimeDes.setTextColor(DisplayUtils.getColorValue(context, R.color.learning_time_time_des));
            tvLearningTime.setTextColor(DisplayUtils.getColorValue(context, R.color.learning_time_time));
            tvTools.setTextColor(DisplayUtils.getColorValue(context, R.color.learning_time_tool));
            tvMusicScore.setTextColor(DisplayUtils.getColorValue(context, R.color.learning_time_tool));

            Drawable arrow = DisplayUtils.getDrawableValue(context, R.drawable.ic_learn_music_rank_arrow_vip);
            // setCompoundDrawables draws with whatever bounds the drawable already has, so each
            // icon is given its minimum size first; with empty bounds it would not appear.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            tvLearningTimeDes.setCompoundDrawables(null, null, arrow, null);

            Drawable bg = DisplayUtils.getDrawableValue(context, R.drawable.dw_learn_music_tool_vip_bg);
            bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());

            Drawable scoreIc = DisplayUtils.getDrawableValue(context, R.drawable.ic_learn_music_score_vip);
            scoreIc.setBounds(0, 0, scoreIc.getMinimumWidth(), scoreIc.getMinimumHeight());
            tvMusicScore.setCompoundDrawables(scoreIc, null, null, null);
            tvMusicScore.setBackground(bg);

            Drawable toolsIc = DisplayUtils.getDrawableValue(context, R.drawable.ic_learn_music_tool_vip);
            toolsIc.setBounds(0, 0, toolsIc.getMinimumWidth(), toolsIc.getMinimumHeight());
            tvTools.setCompoundDrawables(toolsIc, null, null, null);
            // tvTools gets a drawable fetched fresh from the resource rather than bg, which
            // tvMusicScore already uses.
            tvTools.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.dw_learn_music_tool_vip_bg));
        } else {
            tvLearningTimeDes.setTextColor(DisplayUtils.getColorValue(context, R.color.percent_30_color_10));
            tvLearningTime.setTextColor(DisplayUtils.getColorValue(context, R.color.color_10));
            tvTools.setTextColor(DisplayUtils.getColorValue(context, R.color.color_10));
            tvMusicScore.setTextColor(DisplayUtils.getColorValue(context, R.color.color_10));

            Drawable arrow = DisplayUtils.getDrawableValue(context, R.drawable.ic_learn_music_rank_arrow);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            tvLearningTimeDes.setCompoundDrawables(null, null, arrow, null);

            Drawable bg = DisplayUtils.getDrawableValue(context, R.drawable.dw_learn_music_tool_bg);
            bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());

            Drawable scoreIc = DisplayUtils.getDrawableValue(context, R.drawable.ic_learn_music_score);
            scoreIc.setBounds(0, 0, scoreIc.getMinimumWidth(), scoreIc.getMinimumHeight());
            tvMusicScore.setCompoundDrawables(scoreIc, null, null, null);
            tvMusicScore.setBackground(bg);

            Drawable toolsIc = DisplayUtils.getDrawableValue(context, R.drawable.ic_learn_music_tool);
            toolsIc.setBounds(0, 0, toolsIc.getMinimumWidth(), toolsIc.getMinimumHeight());
            tvTools.setCompoundDrawables(toolsIc, null, null, null);
            tvTools.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.dw_learn_music_tool_bg));
        }
    }
}
