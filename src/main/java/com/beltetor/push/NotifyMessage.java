package com.beltetor.push;

/**
 * 一条要显示在通知栏的推送：标题、内容和点击时使用的原始数据
 */
public class NotifyMessage {
    private String title;
    private String content;
    private String data;

    public NotifyMessage() {
    }

    public NotifyMessage(String title, String content, String data) {
        this.title = title;
        this.content = content;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
