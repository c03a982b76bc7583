/*
 * Shows the follow-state icon for a UserRelationship on an ImageView, and computes the
 * relationship that results from a follow or unfollow action given as FOCUS or CANCEL_FOCUS.
 */
package com.beltetor.solo.utils;

import android.view.View;
import android.widget.ImageView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserRelationship;

public class RelationshipUtils {
    /**
     * Action codes that getNextStatus accepts as its operate argument.
     */
    public static final int FOCUS = 0;
    public static final int CANCEL_FOCUS = 1;

    /**
     * null and ONESELF hide the icon, while NONE and FOLLOWER both show the add icon. A value that
     * matches no branch stays visible with whatever image it had before.
     */
    public static void setRelationshipIcon(UserRelationship userRelationship, ImageView imageView) {
        if (userRelationship == null) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (userRelationship == UserRelationship.NONE || userRelationship == UserRelationship.FOLLOWER) {
                imageView.setImageResource(R.drawable.new_relationship_add);
            } else if (userRelationship == UserRelationship.BOTH) {
                imageView.setImageResource(R.drawable.relationship_both);
            } else if (userRelationship == UserRelationship.FOLLOWING) {
                imageView.setImageResource(R.drawable.relationship_following);
            } else if (userRelationship == UserRelationship.ONESELF) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * A follow adds this side's link, turning NONE into FOLLOWING and FOLLOWER into BOTH. An
     * unfollow removes it, turning FOLLOWING into NONE and BOTH into FOLLOWER. Following while
     * already FOLLOWING, or unfollowing while NONE, returns the state unchanged.
     */
    public static UserRelationship getNextStatus(UserRelationship current, int operate) {
        if (current == UserRelationship.FOLLOWING && operate == CANCEL_FOCUS) {
            current = UserRelationship.NONE;
        } else if (current == UserRelationship.FOLLOWER && operate == FOCUS) {
            current = UserRelationship.BOTH;
        } else if (current == UserRelationship.NONE && operate == FOCUS) {
            current = UserRelationship.FOLLOWING;
        } else if (current == UserRelationship.BOTH && operate == CANCEL_FOCUS) {
            current = UserRelationship.FOLLOWER;
        } else if (current == UserRelationship.FOLLOWING && operate == FOCUS) {
            current = UserRelationship.FOLLOWING;
        } else if (current == UserRelationship.NONE && operate == CANCEL_FOCUS) {
            current = UserRelationship.NONE;
        } else {
            // Every other pair throws, including BOTH with FOCUS, FOLLOWER with CANCEL_FOCUS, any
            // ONESELF, and any operate code other than the two constants.
            throw new RuntimeException("none result,current:" + current.name() + ",operate:" + operate);
        }

        return current;
    }
}
