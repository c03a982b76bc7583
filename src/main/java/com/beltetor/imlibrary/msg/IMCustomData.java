package com.beltetor.imlibrary.msg;

/**
 * 自定义消息的数据（JSON）。userAction 为 2001 时是输入状态，customInfo.inputStatus 为 onInput 或 stopInput
 */
public class IMCustomData {

    public static final int ACTION_INPUT_STATUS = 2001;
    public static final String INPUT_STATUS_ON = "onInput";
    public static final String INPUT_STATUS_STOP = "stopInput";

    private int userAction;

    private CustomInfo customInfo;

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public CustomInfo getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(CustomInfo customInfo) {
        this.customInfo = customInfo;
    }

    public static class CustomInfo {
        private String inputStatus;

        public String getInputStatus() {
            return inputStatus;
        }

        public void setInputStatus(String inputStatus) {
            this.inputStatus = inputStatus;
        }
    }
}
