package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class TeacherQARequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String question;

    private String answer;

    /**
     * 0:新增 1:修改 2:删除
     */
    private Integer operateType = 0;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }
}
