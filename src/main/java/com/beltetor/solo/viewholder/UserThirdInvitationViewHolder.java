/*
 * Shows a third-party contact's remark and, for one relation value, an icon. Tapping the relation
 * text sends that contact an invitation by SMS. bindData stores the response that the click
 * listener set up in the constructor reads later, so a tap before the first bind does nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserThirdRelationResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.helper.PhoneHelper;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_user_third_invitation, addToViewGroup = true)
public class UserThirdInvitationViewHolder extends BaseWaterfallViewHolder{
    private UserIconWidget uiw_userIcon;
    private TextView tv_userNick;
    private TextView tv_userRelation;
    private PhoneHelper phoneHelper;
    private UserThirdRelationResponse thirdRelationResponse;

    public UserThirdInvitationViewHolder(View itemView) {
        super(itemView, false);
        uiw_userIcon = (UserIconWidget) itemView.findViewById(R.id.uiw_userIcon);
        tv_userNick = (TextView) itemView.findViewById(R.id.tv_userNick);
        tv_userRelation = (TextView) itemView.findViewById(R.id.tv_userRelation);
        // Built once per holder with the base class context and reused for every send.
        phoneHelper = new PhoneHelper(context);
        tv_userRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers taps made before any data has been bound.
                if(thirdRelationResponse != null){
                    // Sends the response's invite text to its relation account number.
                    phoneHelper.sendSms(thirdRelationResponse.getRelationAccountNo(),thirdRelationResponse.getInviteText());
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        thirdRelationResponse = (UserThirdRelationResponse) data;
        // Only a relation value of 1 shows the icon and every other value hides it. Both cases are
        // set because holders are reused.
        if(thirdRelationResponse.getRelation() != 1){
            uiw_userIcon.setVisibility(View.GONE);
        }else {
            uiw_userIcon.setVisibility(View.VISIBLE);
        }
        // The nickname view shows the remark.
        tv_userNick.setText(thirdRelationResponse.getRemark());
    }
}
