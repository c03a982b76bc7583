/*
 * Holds the image paths, optional titles, starting page and orientation flag for an image pager,
 * and also acts as the router's JSON serialization service at the route path shown. The router's
 * calls to json2Object, object2Json and parseObject go straight to fastjson's static methods, so
 * the bean fields play no part in serialization.
 */
package com.beltetor.purchase.homework.ui.vo;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 图片浏览数据，同时作为路由的 JSON 序列化服务
 */
@Route(path = "/service/json")
public class ImageViewPagerData implements SerializationService ,Serializable {
    public ArrayList<String> picPathList; //图片路径列表
    /**
     * Neither constructor sets the titles, so titleList stays null until setTitleList is called.
     */
    public ArrayList<String> titleList; //图片标题列表

    public ArrayList<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(ArrayList<String> titleList) {
        this.titleList = titleList;
    }

    public int currentPosition; //当前页面位置
    /**
     * Package-private, unlike the public fields above, so code outside the package reaches it only
     * through isLandscape and setLandscape.
     */
    boolean landscape;      //横屏标志

    public ImageViewPagerData() {
    }

    public ImageViewPagerData(ArrayList<String> picPathList, int currentPosition, boolean landscape) {
        this.picPathList = picPathList;
        this.currentPosition = currentPosition;
        this.landscape = landscape;
    }

    public ArrayList<String> getPicPathList() {
        return picPathList;
    }

    public void setPicPathList(ArrayList<String> picPathList) {
        this.picPathList = picPathList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Left empty, because the conversions need nothing from the context.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    /**
     * Takes a reflect Type rather than a Class, so generic targets such as a parameterized list
     * can be parsed.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input, clazz);
    }

}
