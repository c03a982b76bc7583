/*
 * Share popup for a training lesson or a lesson set. The constructor fires a forwardText request,
 * and a successful response stores per-channel share entries. Each getter first looks for an entry
 * whose type matches the share channel, then falls back to the name, picture and category given to
 * the constructor. Until the request returns, or if it fails, the fallbacks are used, and no error
 * is displayed. The link depends on levelType: 1 selects a set URL and anything else a
 * single-chapter URL. After a share completes, progress is saved for levelType and levelTypeId.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ForwardTextRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;

public class TrainingLessonForwardPopup extends BaseForwardPopup implements View.OnClickListener {
    private String shareLevelName;
    private String shareLevelPic;
    private String contentType;

    private Integer levelType;
    private Long levelTypeId;
    private String categoryName;
    private TrainingApiManager trainingManager;
    /**
     * Null until the forwardText request succeeds; the whole list is replaced on success.
     */
    private ArrayList<ForwardTextResponse> forwardTextResponses;
    private OkHttpRequestCallBack<ArrayList<ForwardTextResponse>> callBack;

    public TrainingLessonForwardPopup(Activity parent, String shareLevelName, String shareLevelPic, String categoryName, int levelType, Long levelTypeId) {
        super(parent);
        this.parent = parent;
        this.levelType = levelType;
        this.levelTypeId = levelTypeId;
        this.shareLevelName = shareLevelName;
        this.shareLevelPic = shareLevelPic;
        this.categoryName = categoryName;
        trainingManager = TrainingApiManager.getInstance();
        //获取分享信息
        callBack = new OkHttpRequestCallBack<ArrayList<ForwardTextResponse>>(parent) {
            @Override
            public void onBizSuccess(ArrayList<ForwardTextResponse> forwardTextResponses) {
                TrainingLessonForwardPopup.this.forwardTextResponses = forwardTextResponses;
            }
        };
        // Errors from this request are not shown to the user, and the fallback texts cover that
        // case.
        callBack.setDisableErrorInfo(true);
        callBack.setDisableSystemErrorInfo(true);
        ForwardTextRequest request = new ForwardTextRequest();
        request.setLevelType(levelType);
        request.setLevelTypeId(levelTypeId);
        request.setForwardType(1);
        // The request is tied to the current session's user.
        request.setUserId(UserSession.getInstance().getTokenUserId());
        trainingManager.forwardText(parent, request, callBack);
    }

    private ForwardTextResponse getForwardTextResponseByType(ForwardType type) {
        // Linear scan in which the first entry whose type equals the channel's value wins. Returns
        // null when the list is empty or missing, or when the type is null.
        if (CollectionUtils.isNotEmpty(forwardTextResponses) && type != null)
            for (int index = 0; index < forwardTextResponses.size(); index++) {
                if (forwardTextResponses.get(index).getType().equals(type.getValue())) {
                    return forwardTextResponses.get(index);
                }
            }
        return null;
    }

    @Override
    public void onForwardComplete(Platform platform) {
        if (levelType != null) {
            // Reports progress for the shared level. Success is ignored, and unlike the
            // forwardText call, errors are displayed.
            trainingManager.saveProgress(parent, levelType, levelTypeId, new OkHttpRequestCallBack<Long>(parent) {
                @Override
                public void onBizSuccess(Long aLong) {
                    //成功上传进度
                }
            }.setDisableErrorInfo(false).setDisableSystemErrorInfo(false), this);

        }
    }

    @Override
    public String getAnalyseContentType() {
        return contentType;
    }

    public void setAnalyseContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public ShareImage getImage(ForwardType type) {
        ForwardTextResponse forwardTextResponseByType = getForwardTextResponseByType(type);
        if (forwardTextResponseByType != null) {
            // The server picture for the channel takes priority, then shareLevelPic, then the
            // default drawable.
            return new ShareImage(parent, StringUtils2.toImageUrl(forwardTextResponseByType.getPic()), true);
        } else {
            if (StringUtils2.isNotEmpty(shareLevelPic)) {
                return new ShareImage(parent, StringUtils2.toImageUrl(shareLevelPic), true);
            } else {
                return new ShareImage(parent, R.drawable.forward_default_cover);
            }
        }
    }

    @Override
    public String getShareTitle(ForwardType type) {
        ForwardTextResponse forwardTextResponseByType = getForwardTextResponseByType(type);
        if (forwardTextResponseByType != null) {
            if (type == ForwardType.wechat_timeline) {
                // 微信朋友圈的显示规范: title + " " + text
                return forwardTextResponseByType.getTitle() + " " + forwardTextResponseByType.getText();
            } else {
                return forwardTextResponseByType.getTitle();
            }
        } else {
            if (type == ForwardType.wechat_timeline) {
                // Timeline fallback: the level name, a space, then the invitation sentence with
                // shareLevelName and categoryName filled in.
                return shareLevelName + " " + String.format("这是我刚发现的%s教程，点开你就离%s大师又近了一步。", shareLevelName, categoryName);
            } else {
                return shareLevelName;
            }
        }
    }

    @Override
    public String getShareDesc(ForwardType type) {
        ForwardTextResponse forwardTextResponseByType = getForwardTextResponseByType(type);
        if (forwardTextResponseByType != null) {
            return forwardTextResponseByType.getText();
        } else {
            // The same sentence as the timeline title fallback, without the leading name.
            return String.format("这是我刚发现的%s教程，点开你就离%s大师又近了一步。", shareLevelName, categoryName);
        }
    }

    @Override
    public String getWeiboDesc(ForwardType type) {
        // Description, link and tail are joined with no separators between them.
        return getShareDesc(type) + getTargetUrl(type) + ApiUrlBuilder.getShareWeiboTail();
    }

    @Override
    public String getTargetUrl(ForwardType type) {
        String url = "";
        // levelType is unboxed here. 1 selects the set URL and any other value the chapter URL,
        // both built with the channel of the given type.
        if (levelType == 1/* 套课*/) {
            url = ApiUrlBuilder.getTrainingSetShareUrl(levelTypeId, type.getChannel());
        } else {// 单课
            url = ApiUrlBuilder.getTrainingChapterShareUrl(levelTypeId, type.getChannel());
        }
        return url;
    }

    @Override
    public void afterForwardClick(Platform platform) {
        super.afterForwardClick(platform);
        switch (platform) {
            default:
                break;
        }
    }
}
