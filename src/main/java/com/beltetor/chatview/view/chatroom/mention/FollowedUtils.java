/*
 * Wires a text button to follow or unfollow the user in a profile. bindFollowAction first paints
 * the button from the profile's current relationship, then on click calls the FollowAction
 * registered in ChatStatusInstance. The matching callback, on success, advances the profile's
 * relationship through RelationshipUtils, repaints the button and refreshes the list adapter. The
 * button and adapter are held through soft references, so a callback that arrives after they are
 * reclaimed updates only the profile.
 */
package com.beltetor.chatview.view.chatroom.mention;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltetor.chatview.dto.ChatViewUserRelationship;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.utils.RelationshipUtils;
import com.beltetor.chatview.view.chatroom.bean.UserProfile2;
import com.beltetor.chatview.view.chatroom.callback.FollowAction;

import java.lang.ref.SoftReference;

public class FollowedUtils {

    public static final String TAG = "d";

    /******************************************处理关注相关************************************************/

    public void bindFollowAction(TextView button, final UserProfile2 profile, RecyclerView.Adapter adapter){
        if (profile == null) {
            return;
        }

        // Soft references let the button and the adapter be reclaimed while a request is pending;
        // setFollowButton and notifyAdapter both skip a null.
        final SoftReference<RecyclerView.Adapter> adapterRef = new SoftReference<>(adapter);
        final SoftReference<TextView> buttonRef = new SoftReference<>(button);
        setFollowButton(buttonRef.get(), profile.getRelationship());
        button.getContext();
        final FollowAction.FollowCallback followCallbackListener = new FollowAction.FollowCallback() {
            @Override
            public void onResult(boolean success) {
                LogUtils.logDebug("TAG_CHAT", "FollowedUtils->onBizSuccess 关注返回");
                if (!success) {
                    return;
                }
                // The relationship is read when the result arrives, not when the click happened;
                // the follow path passes 0 to RelationshipUtils and the unfollow path passes 1.
                ChatViewUserRelationship newRelationship = RelationshipUtils.nextRelationship(profile.getRelationship(), 0);
                LogUtils.logDebug("TAG_CHAT", "FollowedUtils->" + profile.getNickName() + "的新关系 = " + newRelationship);
                profile.setRelationship(newRelationship);
                setFollowButton(buttonRef.get(), newRelationship);
                notifyAdapter(adapterRef.get());
            }
        };

        final FollowAction.FollowCallback unfollowCallbackListener = new FollowAction.FollowCallback() {
            @Override
            public void onResult(boolean success) {
                LogUtils.logDebug("TAG_CHAT", "FollowedUtils->onBizSuccess 取消关注返回");
                if (!success) {
                    return;
                }
                ChatViewUserRelationship newRelationship = RelationshipUtils.nextRelationship(profile.getRelationship(), 1);
                LogUtils.logDebug("TAG_CHAT", "FollowedUtils->" + profile.getNickName() + "的新关系 = " + newRelationship);
                profile.setRelationship(newRelationship);
                setFollowButton(buttonRef.get(), newRelationship);
                notifyAdapter(adapterRef.get());
            }
        };

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when there is no relationship or user ID, and a non-numeric
                // ID makes Long.parseLong throw. The current user ID comes from the info provider
                // set by init.
                if (profile.getRelationship() == null ||
                        TextUtils.isEmpty(profile.getUserId())) {
                    return;
                }
                long userId = Long.parseLong(profile.getUserId());
                long currentUserId = ChatStatusInstance.getInstance().getInfoProvider().getUserId();
                // The followed states BOTH and FOLLOWING trigger unfollow, NONE and FOLLOWER
                // trigger follow, and any other value does nothing.
                switch (profile.getRelationship()) {
                    case BOTH:
                    case FOLLOWING:
                        LogUtils.logDebug("TAG_CHAT", "FollowedUtils->onClick 取消关注");
                        ChatStatusInstance.getInstance().getListener()
                                .unfollow(currentUserId, userId, unfollowCallbackListener);
                        break;
                    case NONE:
                    case FOLLOWER:
                        LogUtils.logDebug("TAG_CHAT", "FollowedUtils->onClick 加关注");
                        ChatStatusInstance.getInstance().getListener()
                                .follow(currentUserId, userId, followCallbackListener);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A null button or relationship is a no-op. Not-followed states show the follow text in white
     * with selected false, followed states show the followed text in #ec5455 with selected true,
     * and other values leave the button as it is.
     */
    public void setFollowButton(TextView button, ChatViewUserRelationship relationship) {
        if (button == null || relationship == null) {
            return;
        }
        switch (relationship) {
            case FOLLOWER:
            case NONE:
                LogUtils.logDebug("TAG_CHAT", "FollowedUtils->setCareButton 设置button待关注状态");
                button.setText("+关注");
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setSelected(false);
                break;
            case BOTH:
            case FOLLOWING:
                LogUtils.logDebug("TAG_CHAT", "FollowedUtils->setCareButton 设置button已关注状态");
                button.setText("已关注");
                button.setTextColor(Color.parseColor("#ec5455"));
                button.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * A failure from notifyDataSetChanged is logged and does not propagate out of the follow
     * callback.
     */
    private void notifyAdapter(RecyclerView.Adapter adapter) {
        LogUtils.logDebug("TAG_CHAT", "FollowedUtils->notifyDataChanged ");
        if (adapter != null) {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                LogUtils.logDebug("TAG_CHAT", "FollowedUtils->setCareButton " + e.toString());
            }
        } else {
            LogUtils.logDebug("TAG_CHAT", "FollowedUtils->notifyDataChanged adapter == null");
        }
    }
}
