package com.beltetor.solo.live.models.http;

import java.util.List;

public class CreateTeacherV1Request {
    private String mobile;

    /**
     * 其他说明
     */
    private String otherInfo;

    /**
     * 申请的乐器
     */
    private List<TeacherVerify> teacherVerifyList;

    public CreateTeacherV1Request() {
    }

    public CreateTeacherV1Request(String mobile, String otherInfo, List<TeacherVerify> teacherVerifyList) {
        this.mobile = mobile;
        this.otherInfo = otherInfo;
        this.teacherVerifyList = teacherVerifyList;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public List<TeacherVerify> getTeacherVerifyList() {
        return teacherVerifyList;
    }

    public void setTeacherVerifyList(List<TeacherVerify> teacherVerifyList) {
        this.teacherVerifyList = teacherVerifyList;
    }
}
