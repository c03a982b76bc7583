/*
 * Supplies the share content for a series: title, description, target link, cover image and a
 * separate microblog text, each built from the current seriesVO when it is asked for. The
 * completion, cancel and failure callbacks do nothing, and no analytics content type is given.
 */
package com.beltetor.instrument.dictionary.detail.ui;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.SeriesVO;
import com.beltetor.instrument.dictionary.detail.ui.vo.ColorValue;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.widget.ForwardPopup;
import com.beltetor.social.widget.ForwardType;

import java.util.List;

public class DetailForwardPopupWindow extends ForwardPopup {
    private SeriesVO seriesVO;

    public DetailForwardPopupWindow(Activity activity, SeriesVO seriesVO) {
        super(activity);
        this.seriesVO = seriesVO;
    }

    /**
     * Lets one popup be reused for another series; later calls read the new value.
     */
    public void setSeriesVO(SeriesVO seriesVO) {
        this.seriesVO = seriesVO;
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        // The weibo share gets an empty title, and getWeiboDesc builds its full text instead.
        if (forwardType == ForwardType.weibo) {
            return "";
        } else {
            return "看看这款" + seriesVO.getCategory().getName() + ":" + seriesVO.getHeadStructure().getTitle();
        }
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        return "数据来自Tunebox乐器词典";
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        // The link is the series page path with the series id appended, and the weibo text reuses
        // it.
        return "https://www.tunebox.example/mobile/series/" + seriesVO.getSeriesId();
    }


    @Override
    public ShareImage getImage(ForwardType forwardType) {
        ShareImage defaultImage = new ShareImage(parent, R.drawable.ic_default);
        // The head colour's view value holds a JSON array of colour entries. The first entry's
        // cover is used, with the image query appended except for weibo, and an empty result falls
        // back to the bundled default image.
        List<ColorValue> colorValues = JSONArray.parseArray(seriesVO.getHeadStructure().getColor().getViewValue().toString(), ColorValue.class);
        if (CollectionUtils.isNotEmpty(colorValues)) {
            return new ShareImage(parent, colorValues.get(0).getCoverUrl() + (forwardType == ForwardType.weibo ? "" : "?imageView2/1/w/120/q/100/format/jpg"), true);
        }
        return defaultImage;
    }

    @Override
    public String getAnalyseContentType() {
        return null;
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // Uses the same pieces as the title, joined with a full-width colon after a hashtag
        // prefix, followed by the target link.
        return "#Tunebox#看看这款" + seriesVO.getCategory().getName() + "：" + seriesVO.getHeadStructure().getTitle() + getTargetUrl(forwardType);
    }

    @Override
    public void onForwardComplete(Platform platform) {

    }

    @Override
    public void onForwardCancel() {

    }

    @Override
    public void onForwardFailure(String errMsg) {

    }
}
