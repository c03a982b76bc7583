/*
 * Shared keys and type codes for chat custom messages and user profile fields.
 */
package com.beltetor.chatview.view.chatroom.mention;

public class ChatConstants {

    public static final String TAG = "e";

    //用户基本信息key
    public static final String VICON_KEY = "Tag_Profile_Custom_VIcon";
    /**
     * ChatProfileUtils parses the bytes of this profile entry as JSON role info and takes the role
     * icon from it.
     */
    public static final String VTYPE_KEY = "Tag_Profile_Custom_Vtype";

    /************************************通用自定义消息存储字段************************************/

    public static final String USER_ACTION_KEY = "userAction";
    public static final String ACTION_PARAM_KEY = "actionParam";


    /*************************************自定义消息类型定义****************************************/

    public static final int TYPE_TEXT_CUSTOM        = 1000;
    public static final int TYPE_ACTION             = 1001;
    public static final int TYPE_GROUP              = 1002;

    public static final String CUSTOM_TYPE_KEY = "custom_type";

    /***********************************文本消息使用字段*********************************************/
    public static final int TYPE_MEMBER_LIST        = 2000;
    public static final int TYPE_CHAPTER            = 2001;

    /**
     * TextMessageConverter reads these keys from a custom message's JSON to build a TextMessage.
     */
    public static final String TEXT_CONTENT_KEY = "text_content";
    public static final String CHAPTER_ID_KEY = "chapter_id";
    public static final String CHAPTER_NAME_KEY = "chapter_name";
    public static final String CIC_KEY = "cic";
}
