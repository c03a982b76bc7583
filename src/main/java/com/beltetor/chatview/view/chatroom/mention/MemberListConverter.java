/*
 * Builds a MemberListMessage from a group member list, turning each member into a UserProfile2 in
 * the same order.
 */
package com.beltetor.chatview.view.chatroom.mention;

import com.beltetor.chatview.view.chatroom.bean.GroupMemberList;
import com.beltetor.chatview.view.chatroom.bean.UserProfile2;
import com.beltetor.chatview.view.chatroom.bean.message.MemberListMessage;

import java.util.ArrayList;
import java.util.List;

public class MemberListConverter {
    public final static String TAG = "g";

    /**
     *
     * @param members 群成员列表
     */
    public final static MemberListMessage convert(GroupMemberList members) {
        List<UserProfile2> profiles = new ArrayList<>();
        // A null input yields a message with an empty list. Otherwise the inner member list, each
        // member's attributes and each attribute key must be non-null, or the loops throw.
        if (members != null) {
            for (GroupMemberList.GroupMember member : members.getMembers()) {
                UserProfile2 profile = new UserProfile2();
                profile.setUserId(member.getUserId());
                profile.setRemark(member.getRemark());
                for (GroupMemberList.GroupMember.MemberAttribute attr : member.getAttributes()) {
                    // Only the three known keys are copied and others are ignored. A repeated key
                    // keeps its last value: nick attributes "A" then "B" leave the nickname "B".
                    if (attr.getKey().equals(GroupMemberList.TAG_VICON_KEY)) {
                        profile.setRoleIcon(attr.getValue());
                    } else if (attr.getKey().equals(GroupMemberList.TAG_IMAGE_KEY)) {
                        profile.setAvatarUrl(attr.getValue());
                    } else if (attr.getKey().equals(GroupMemberList.TAG_NICK_KEY)) {
                        profile.setNickName(attr.getValue());
                    }
                }
                profiles.add(profile);
            }
        }
        MemberListMessage memberListMessage = new MemberListMessage();
        memberListMessage.setMembers(profiles);
        return memberListMessage;
    }

}
