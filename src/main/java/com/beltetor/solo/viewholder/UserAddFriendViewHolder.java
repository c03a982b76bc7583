/*
 * Shows one user row with avatar, nickname, contact remark and a follow button. bindData stores
 * the relation account number and user outline that the click handlers read later, so the handlers
 * act on the item bound last. Tapping the avatar or nickname opens that user's detail screen. The
 * button passes the current relationship to the follow helper, and onEvent refreshes the button
 * when an event for the same user id arrives.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserThirdRelationResponse;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * The factory uses only addToViewGroup from this annotation: the parent is passed to inflate. The
 * layout comes from the name in UserAddFriendViewHolder_Info.
 */
@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_user_friend_info)
public class UserAddFriendViewHolder extends WaterfallEventBusRecyclerViewHolder {

    private UserIconWidget uiw_userIcon;
    private TextView tv_userNick;
    private RelationButtonWidget rbw_userAddFocus;
    private TextView tv_userContactName;

    private UserOutlineResponse userOutlineResponse;
    /**
     * Field initializers run after the super constructor returns, so this sees the context field
     * as the superclass left it.
     */
    private BehaviourCounterHelper behaviourCounterHelper = new BehaviourCounterHelper(context);

    private String relationAccountNo;

    public UserAddFriendViewHolder(View itemView) {
        super(itemView, false);

        uiw_userIcon = (UserIconWidget) itemView.findViewById(R.id.uiw_userIcon);
        tv_userNick = (TextView) itemView.findViewById(R.id.tv_userNick);
        tv_userContactName = (TextView) itemView.findViewById(R.id.tv_userContactName);
        rbw_userAddFocus = (RelationButtonWidget) itemView.findViewById(R.id.rbw_userAddFocus);

        rbw_userAddFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first bind there is no user, so the click does nothing.
                if (userOutlineResponse == null) {
                    return;
                }
                // The last argument is a fixed source label, sent along with the relationship,
                // relation account number and user id of the bound item.
                behaviourCounterHelper.followUser(userOutlineResponse.getRelationship(), relationAccountNo, userOutlineResponse.getUserId(), "通讯录");
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userOutlineResponse != null && userOutlineResponse.getUserId() != null) {
                    context.startActivity(IntentUtils.getUserDetailIntentById(userOutlineResponse.getUserId(), context));
                }
            }
        };
        tv_userNick.setOnClickListener(listener);
        uiw_userIcon.setOnClickListener(listener);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // A null item returns early, so the row keeps showing, and the listeners keep using,
        // whatever was bound before.
        if (data == null) {
            return;
        }
        UserThirdRelationResponse item = (UserThirdRelationResponse) data;
        relationAccountNo = item.getRelationAccountNo();
        userOutlineResponse = item.getUserOutlineResponse();
        // String.format renders a null remark as the text "null" after the prefix.
        tv_userContactName.setText(String.format("联系人:%s", item.getRemark()));
        uiw_userIcon.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
        tv_userNick.setText(userOutlineResponse.getUserNick());
        rbw_userAddFocus.receiveData(userOutlineResponse.parseToRelationButtonWidgetVO());
    }

    public void onEvent(UserIdCountEvent userIdCountEvent) {
        // Only events whose userId equals the bound user's id are applied; with no bound user or
        // no id, the event is ignored.
        if (userOutlineResponse != null && userIdCountEvent != null && userOutlineResponse.getUserId() != null && userOutlineResponse.getUserId().equals(userIdCountEvent.userId)) {
            // Applies the event's count to the stored relationship so the object the follow click
            // reads stays in step with the button redrawn on the next line.
            userOutlineResponse.setRelationship(RelationshipIconHelper.applyRelationshipOperation(userOutlineResponse.getRelationship(), userIdCountEvent.count));
            rbw_userAddFocus.receiveData(userOutlineResponse.parseToRelationButtonWidgetVO());
        }
    }
}
