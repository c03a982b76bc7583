/*
 * Mutable holder for the text, icon paths and QR bitmap that ShareImgWidget shows on a share card.
 * The widget reads the class name, the three statistic texts, the tips, the user name, both icon
 * paths and the QR bitmap. It does not read categoryId, classTypeName or qrCodePath. All values
 * are read once when the widget is built, so they must be set before construction.
 */
package com.beltetor.solo.widgetlibrary.shareImgWidget;

import android.graphics.Bitmap;

public class ShareImgWidgetVO {

    //商品类别ID
    private Long categoryId;
    //商品类别名称
    private String classTypeName;
    //商品名称
    private String className;
    //商品累计学习人数文案
    private String totalStudy;
    //商品累计学习时长文案
    private String totalTime;
    //商品完成课时文案
    private String completeClass;
    //课客提示文案
    private String tips;
    //商品图片
    private String classIconPath;
    //用户名
    private String userName;
    //分享二维码连接
    private String qrCodePath;
    //用户头像
    private String userIconPath;

    /**
     * The widget displays this bitmap directly; a null value leaves the QR area blank.
     */
    private Bitmap qrCodeBmp;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Bitmap getQrCodeBmp() {
        return qrCodeBmp;
    }

    public void setQrCodeBmp(Bitmap qrCodeBmp) {
        this.qrCodeBmp = qrCodeBmp;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTotalStudy() {
        return totalStudy;
    }

    public void setTotalStudy(String totalStudy) {
        this.totalStudy = totalStudy;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getCompleteClass() {
        return completeClass;
    }

    public void setCompleteClass(String completeClass) {
        this.completeClass = completeClass;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Treated as a local file path and decoded with BitmapFactory.decodeFile; a null or empty
     * value skips the class icon.
     */
    public String getClassIconPath() {
        return classIconPath;
    }

    public void setClassIconPath(String classIconPath) {
        this.classIconPath = classIconPath;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    /**
     * Like the class icon path, a null or empty value skips decoding, so the user icon keeps its
     * layout default.
     */
    public String getUserIconPath() {
        return userIconPath;
    }

    public void setUserIconPath(String userIconPath) {
        this.userIconPath = userIconPath;
    }
}
