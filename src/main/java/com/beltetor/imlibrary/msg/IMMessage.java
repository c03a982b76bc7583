package com.beltetor.imlibrary.msg;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 对 TIMMessage 的包装，另外记录本地的发送状态
 */
public class IMMessage {

    /**
     * 本地发送状态
     */
    public enum SATUS {
        SENDING, RETRY, SUCCESS, FAILURE
    }

    private final TIMMessage timMessage;

    private SATUS status;

    public IMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public SATUS getStatus() {
        return status;
    }

    public void setStatus(SATUS status) {
        this.status = status;
    }

    public boolean isSelf() {
        return timMessage != null && timMessage.isSelf();
    }

    /**
     * 按顺序取出消息的所有元素
     */
    public List<TIMElem> getElements() {
        List<TIMElem> elems = new ArrayList<>();
        if (timMessage == null) {
            return elems;
        }
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            if (elem != null) {
                elems.add(elem);
            }
        }
        return elems;
    }

    /**
     * 是否是对方“正在输入”的状态消息（自定义消息，userAction 2001）
     */
    public boolean isInputStatus() {
        if (timMessage == null || timMessage.getElementCount() <= 0) {
            return false;
        }
        TIMElem elem = timMessage.getElement(0);
        if (elem == null || elem.getType() != TIMElemType.Custom) {
            return false;
        }
        try {
            IMCustomData data = JSON.parseObject(new String(((TIMCustomElem) elem).getData(), "UTF-8"), IMCustomData.class);
            return data != null && data.getUserAction() == IMCustomData.ACTION_INPUT_STATUS;
        } catch (Exception e) {
            return false;
        }
    }
}
