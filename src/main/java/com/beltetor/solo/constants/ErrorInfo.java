package com.beltetor.solo.constants;

/**
 * 请求失败时给用户看的提示。
 */
public enum ErrorInfo {
    NET_WORK_EXCEPTION("网络异常，请稍后重试"),
    OPERATE_ERROR("操作失败，请稍后重试"),
    LOGIN_EXCEPTION("登录失败，请稍后重试"),
    USER_CHECK_EXCEPTION("账号校验失败，请稍后重试"),
    GET_USERINFO_EXCEPTION("获取用户信息失败"),
    GET_COMMEND_TOPIC_ERROR("获取推荐话题失败"),
    CREATE_TAG_EXCEPTION("创建话题失败"),
    SEND_COMMENT_EXCEPTION("评论发送失败"),
    DELETE_COMMENT_ERROR("评论删除失败"),
    OPERATE_SEARCH_HISTORY_EXCEPTION("搜索历史读写失败");

    private final String errorMessage;

    ErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
