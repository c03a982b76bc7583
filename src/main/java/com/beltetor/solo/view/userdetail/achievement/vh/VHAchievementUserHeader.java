/*
 * Shows the user's avatar, nickname, level number, level name and influence amount, and opens the
 * level system page when the header is tapped. The tap handler is set once at construction, and
 * each bind only refreshes the text and icon from a UserOutlineResponse.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_achievement_user_header)
public class VHAchievementUserHeader extends BaseWaterfallViewHolder {

    @BindView(R.id.iv_achievement_user_head)
    UserIconWidget userIconWidget;
    @BindView(R.id.tv_achievement_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_achievement_score)
    TextView tvUserInfluenceScore;
    @BindView(R.id.tv_achievement_user_level_value)
    TextView tvUserLevelValue;
    @BindView(R.id.tv_achievement_user_achieve)
    TextView tvUserAchieve;

    public VHAchievementUserHeader(View itemView) {
        super(itemView);
        // Set once here because it does not depend on bound data; it uses the holder's context
        // field, not the one passed to bindData.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getUserLevelSystemIntent(context));
            }
        });
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        UserOutlineResponse userInfo = (UserOutlineResponse) o;
        // The cast expects a UserOutlineResponse. getLevelResponse is read three times below, and
        // a null level makes the bind throw.
        userIconWidget.showIcon(userInfo.parseToUserIconWidgetVO());
        tvUserName.setText(userInfo.getUserNick());
        // String.valueOf turns the level id into display text; an int passed straight to setText
        // would be read as a string resource id.
        tvUserLevelValue.setText(String.valueOf(userInfo.getLevelResponse().getId()));
        tvUserAchieve.setText(userInfo.getLevelResponse().getName());
        // The amount is joined to a fixed label, so its default string form is what appears.
        tvUserInfluenceScore.setText("影响力："+ userInfo.getLevelResponse().getAmount());

    }


}
