/*
 * Header row of a cart group showing the teacher's avatar and nickname plus an edit toggle. The
 * toggle's on/off state lives in tvEdit's tag as a Boolean and starts false. Each tap flips the
 * label and the tag and passes the new state to the EditListener taken from the "edit" param,
 * which ShoppingCartVH uses to show or hide delete panels on the course rows. A tap on the avatar
 * opens that user's detail page.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.vh_shopping_cart_user_info)
public class ShoppingCartUserInfoVH extends BaseWaterfallViewHolder implements View.OnClickListener {
    public EditListener mListener;
    private UserIconWidget vUserIcon;
    private TextView tvName;
    private TextView tvEdit;
    private long mUserId;

    public ShoppingCartUserInfoVH(View itemView) {
        super(itemView);
        // The row height is forced to 55dp in code, overriding whatever height the layout set.
        int height = DisplayUtils.getDimensionPx(R.dimen.dp_55);
        itemView.getLayoutParams().height = height;
        vUserIcon = (UserIconWidget) itemView.findViewById(R.id.v_user_icon);
        vUserIcon.setOnClickListener(this);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
        // Must be set before any tap, because onClick unboxes this tag as a Boolean.
        tvEdit.setTag(false);
        tvEdit.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object clickedItem, Context context) {
        if (clickedItem instanceof UserOutlineResponse) {
            // ShoppingCartVH passes courseType 1 only for groups of ShoppingCartCourseExpireVH
            // rows, and this branch greys the header. Other cases recolour the name but leave the
            // background as it was.
            if (getParam("courseType") != null && getParam("courseType") instanceof Integer && (Integer) getParam("courseType") == 1) {
                tvName.setTextColor(DisplayUtils.getColorValue(R.color.color_3));
                itemView.setBackgroundResource(R.color.color_6);
            } else {
                tvName.setTextColor(DisplayUtils.getColorValue(R.color.color_1));
            }

            if (getParam("edit") != null && getParam("edit") instanceof EditListener) {
                mListener = (EditListener) getParam("edit");
            }

            UserOutlineResponse data = (UserOutlineResponse) clickedItem;
            vUserIcon.showIcon(new UserIconWidgetVO(null, data.getIconPath(), data.getUserRoleInfo().getRoleIcon()));
            tvName.setText(data.getUserNick());
            // Kept so a later avatar tap can open this user's page.
            mUserId = data.getUserId();
        }
    }

    @Override
    public void onClick(View v) {
        if (tvEdit == v) {
            if ((Boolean) tvEdit.getTag()) {
                tvEdit.setText("编辑");
                tvEdit.setTag(false);
                if (mListener != null) {
                    mListener.onEditToggled(false);
                }
            } else {
                tvEdit.setText("取消");
                tvEdit.setTag(true);
                if (mListener != null) {
                    mListener.onEditToggled(true);
                }
            }

        } else if (vUserIcon == v) {
            context.startActivity(IntentUtils.getUserDetailIntentById(mUserId, context));
        }
    }

    public interface EditListener {
        void onEditToggled(boolean editToggleOn);
    }
}
