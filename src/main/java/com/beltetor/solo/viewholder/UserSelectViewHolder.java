/*
 * Shows one user with an icon, nickname, description and selection checkbox, and reports taps as
 * events. Each tap posts a UserOutlineEvent carrying the last bound user and position. The
 * checkbox only mirrors isSelect, so a selection change appears only once the row is bound again.
 * A singleSelect row param hides the checkbox and adds right padding to both texts.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserOutlineEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_user_select)
public class UserSelectViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    /**
     * Row param key: true hides the checkbox, and the default of false shows it.
     */
    public static final String SINGLE_SELECT = "singleSelect";
    private UserIconWidget iv_icon;
    private EmojiconTextView tv_usernick;
    private EmojiconTextView tv_desc;
    private CheckBox cb_select;
    private UserOutlineResponse userOutlineResponse;
    private int position;
    /**
     * The mode last applied to the views. It starts false, so the layout's own checkbox and
     * padding stand for the default mode.
     */
    private boolean singleSelect;

    public UserSelectViewHolder(View itemView) {
        super(itemView);
        iv_icon = (UserIconWidget) itemView.findViewById(R.id.iv_icon);
        tv_usernick = (EmojiconTextView) itemView.findViewById(R.id.tv_usernick);
        tv_desc = (EmojiconTextView) itemView.findViewById(R.id.tv_desc);
        cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userOutlineResponse = (UserOutlineResponse) data;
        // Views change only when the mode differs from the one last applied. For example, false
        // then true hides the checkbox and adds padding once, and later true binds skip this
        // block.
        if (getParam(SINGLE_SELECT, false) != singleSelect) {
            singleSelect = getParam(SINGLE_SELECT, false);
            cb_select.setVisibility(singleSelect ? View.GONE : View.VISIBLE);
            // In single-select mode both texts get dp_15 of right padding; otherwise it is set to
            // 0.
            tv_usernick.setPadding(tv_usernick.getPaddingLeft(), tv_usernick.getPaddingTop(), singleSelect ? DisplayUtils.getDimensionPx(R.dimen.dp_15) : 0, tv_usernick.getPaddingBottom());
            tv_desc.setPadding(tv_desc.getPaddingLeft(), tv_desc.getPaddingTop(), singleSelect ? DisplayUtils.getDimensionPx(R.dimen.dp_15) : 0, tv_desc.getPaddingBottom());
        }
        // Stored so onClick can send it with the user.
        this.position = position;
        iv_icon.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
        tv_desc.setText(userOutlineResponse.getUserDesc());
        tv_usernick.setText(userOutlineResponse.getUserNick());
        cb_select.setChecked(userOutlineResponse.isSelect());
    }

    @Override
    public void onClick(View v) {
        EventBusUtils.post(new UserOutlineEvent(userOutlineResponse, position));
    }
}
