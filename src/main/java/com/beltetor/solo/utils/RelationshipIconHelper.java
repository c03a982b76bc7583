/*
 * Maps a user relationship to an icon, parses relationship names sent as text, and computes the
 * relationship that follows a follow or unfollow. Relationships are seen from the viewer's side:
 * following a FOLLOWER gives BOTH, and unfollowing from BOTH leaves FOLLOWER.
 */
package com.beltetor.solo.utils;

import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.host.R;

public class RelationshipIconHelper {


    /**
     * A null relationship hides the icon with INVISIBLE, which keeps its layout space. NONE and
     * FOLLOWER both show the add icon, since the viewer does not follow either. ONESELF is hidden,
     * so no follow icon appears on the viewer's own entries.
     */
    public static void setRelationshipIcon(UserRelationship relationship, ImageView ivIcon){
        if(relationship == null){
            ivIcon.setVisibility(View.INVISIBLE);
            return;
        }
        ivIcon.setVisibility(View.VISIBLE);
        if(relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER){
            ivIcon.setImageResource(R.drawable.relationship_add);
        }else if(relationship == UserRelationship.BOTH){
            ivIcon.setImageResource(R.drawable.relationship_both);
        }else if(relationship == UserRelationship.FOLLOWING){
            ivIcon.setImageResource(R.drawable.relationship_following);
        }else if(relationship == UserRelationship.ONESELF){
            ivIcon.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Exact, case-sensitive match on the five constant names; empty or unknown text returns null,
     * which setRelationshipIcon shows as hidden.
     */
    public static UserRelationship parseRelationship(String relationshipStr){
        if(StringUtils2.isNotEmpty(relationshipStr)){
            if(relationshipStr.equals("NONE")){
                return UserRelationship.NONE;
            }else if(relationshipStr.equals("FOLLOWING")){
                return UserRelationship.FOLLOWING;
            }else if(relationshipStr.equals("FOLLOWER")){
                return UserRelationship.FOLLOWER;
            }else if(relationshipStr.equals("BOTH")){
                return UserRelationship.BOTH;
            }else if(relationshipStr.equals("ONESELF")){
                return UserRelationship.ONESELF;
            }
        }
        return null;
    }


    public static final int OPERATE_FOLLOW = 0;
    public static final int OPERATE_UNFOLLOW = 1;

    /**
     * An operation changes only the viewer's own side. Follow takes NONE or null to FOLLOWING and
     * FOLLOWER to BOTH; unfollow takes FOLLOWING to NONE and BOTH to FOLLOWER. Repeating the
     * state's current operation returns it unchanged. ONESELF, or an operation other than 0 or 1,
     * falls through to the RuntimeException.
     */
    public static UserRelationship applyRelationshipOperation(UserRelationship userRelationship, int operation){
        if(userRelationship == UserRelationship.FOLLOWING && operation == OPERATE_UNFOLLOW){
            return UserRelationship.NONE;
        }
        if(userRelationship == UserRelationship.FOLLOWING && operation == OPERATE_FOLLOW){
            return UserRelationship.FOLLOWING;
        }
        if(userRelationship == UserRelationship.FOLLOWER && operation == OPERATE_FOLLOW){
            return UserRelationship.BOTH;
        }
        if(userRelationship == UserRelationship.FOLLOWER && operation == OPERATE_UNFOLLOW){
            return UserRelationship.FOLLOWER;
        }
        if(userRelationship == UserRelationship.BOTH && operation == OPERATE_UNFOLLOW){
            return UserRelationship.FOLLOWER;
        }
        if(userRelationship == UserRelationship.BOTH && operation == OPERATE_FOLLOW){
            return UserRelationship.BOTH;
        }
        if((userRelationship == UserRelationship.NONE || userRelationship == null) && operation == OPERATE_FOLLOW){
            return UserRelationship.FOLLOWING;
        }
        if((userRelationship == UserRelationship.NONE || userRelationship == null) && operation == OPERATE_UNFOLLOW){
            return UserRelationship.NONE;
        }
        throw new RuntimeException("none result,current:"+userRelationship.name()+",operate:"+operation);
    }
}
