/*
 * Plain holder for a group member list in which each member carries an ID, a remark and a list of
 * key/value attributes. MemberListConverter copies the attributes whose keys match the three
 * constants here into profile fields.
 */
package com.beltetor.chatview.view.chatroom.bean;

import java.util.List;

public class GroupMemberList {

    //群里成员user attr中的key
    public static final String TAG_NICK_KEY = "Tag_Profile_IM_Nick";
    /**
     * MemberListConverter matches these keys with exact, case-sensitive equals; TAG_VICON_KEY is
     * the same string as ChatConstants.VICON_KEY.
     */
    public static final String TAG_IMAGE_KEY = "Tag_Profile_IM_Image";
    public static final String TAG_VICON_KEY = "Tag_Profile_Custom_VIcon";

    /**
     * Stays null until setMembers is called, and MemberListConverter iterates it directly, so it
     * must be set before conversion.
     */
    private List<GroupMember> members = null;

    public List<GroupMember> getMembers() {
        return members;
    }

    public void setMembers(List<GroupMember> members) {
        this.members = members;
    }

    /**
     * An inner, non-static class, so each instance is tied to an instance of the enclosing class;
     * the same holds for MemberAttribute.
     */
    public class GroupMember
    {
        private String userId;
        private String remark;
        private List<MemberAttribute> attributes = null;

        public String getUserId() {
            return userId;
        }

        public void setAttributes(List<MemberAttribute> attributes) {
            this.attributes = attributes;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<MemberAttribute> getAttributes() {
            return attributes;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public class MemberAttribute {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

}
