/*
 * A message carrying a list of user profiles, which MemberListConverter builds from a group member
 * list; the list stays null until it is set.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.beltetor.chatview.view.chatroom.bean.UserProfile2;

import java.util.List;

public class MemberListMessage extends BaseMessage {

    public static final String TAG2 = "b";

    List<UserProfile2> members;

    public MemberListMessage() {
        super(null);
    }

    public List<UserProfile2> getMembers() {
        return members;
    }

    public void setMembers(List<UserProfile2> members) {
        this.members = members;
    }
}
