/*
 * Adapts the shared identity form to the teacher application. It fills the form from the model
 * held in TeacherApplyCache, writes edits back into that same cached model, and supplies the
 * example picture URLs from the init response passed in the intent. createModel must run before
 * saveDraft, because createModel is what sets teacherModel. A verification-code request first
 * sends the captcha to the server and calls sendVerifyCode only on business success; submitting
 * logs an analytics event, saves the draft and opens the ability step.
 */
package com.beltetor.solo.plugin.live.apply;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherVerifyInitResponse;
import com.beltetor.solo.live.models.model.BaseApplyIdentifyModel;
import com.beltetor.solo.live.models.model.CreateTeacherModel;
import com.beltetor.solo.plugin.live.apply.cache.TeacherApplyCache;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

@Description(name = "【讲师入驻】提交身份信息")
@Route(path = "/live/teacher_apply_identify")
public class TeacherApplyIdentifyActivity extends ApplyIdentifyActivity {

    private TeacherVerifyInitResponse initResponse;
    private CreateTeacherModel teacherModel;

    @Override
    public String getFontExampleUrl() {
        // All three example getters dereference initResponse and its example response, so the
        // intent must carry both.
        return initResponse.getTeacherCardExampleResponse().getFrontCardPicExample();
    }

    @Override
    public String getBackExampleUrl() {
        return initResponse.getTeacherCardExampleResponse().getBackCardPicExample();
    }

    @Override
    public String getHandExampleUrl() {
        return initResponse.getTeacherCardExampleResponse().getPeopleCardPicExample();
    }

    @Override
    public BaseApplyIdentifyModel createModel() {
        // Kept in a field so that saveDraft writes back into the same cached object; the form gets
        // a separate model whose nine fields are set from it.
        teacherModel = TeacherApplyCache.getInstance().getModel();
        BaseApplyIdentifyModel applyIdentifyModel = new BaseApplyIdentifyModel();
        applyIdentifyModel.setFrontOpus(teacherModel.getFrontOpus());
        applyIdentifyModel.setBackOpus(teacherModel.getBackOpus());
        applyIdentifyModel.setPeopleOpus(teacherModel.getPeopleOpus());
        applyIdentifyModel.setFrontCardPic(teacherModel.getFrontCardPic());
        applyIdentifyModel.setBackCardPic(teacherModel.getBackCardPic());
        applyIdentifyModel.setPeopleCardPic(teacherModel.getPeopleCardPic());
        applyIdentifyModel.setRealName(teacherModel.getRealName());
        applyIdentifyModel.setMobile(teacherModel.getMobile());
        applyIdentifyModel.setCardNumber(teacherModel.getCardNumber());
        return applyIdentifyModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything the base class calls during its own setup already
        // sees it.
        initResponse = (TeacherVerifyInitResponse) getIntent().getSerializableExtra("teacherApplyInit");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void saveDraft(BaseApplyIdentifyModel teacherApplyIdentifyModel) {
        copyToTeacherModel(teacherApplyIdentifyModel);
        TeacherApplyCache.getInstance().setModel(teacherModel);
    }

    /**
     * Mirrors createModel field for field; a field added in one direction must be added in the
     * other, or it is lost between the form and the draft.
     */
    private void copyToTeacherModel(BaseApplyIdentifyModel applyIdentifyModel) {
        teacherModel.setFrontOpus(applyIdentifyModel.getFrontOpus());
        teacherModel.setBackOpus(applyIdentifyModel.getBackOpus());
        teacherModel.setPeopleOpus(applyIdentifyModel.getPeopleOpus());
        teacherModel.setFrontCardPic(applyIdentifyModel.getFrontCardPic());
        teacherModel.setBackCardPic(applyIdentifyModel.getBackCardPic());
        teacherModel.setPeopleCardPic(applyIdentifyModel.getPeopleCardPic());
        teacherModel.setRealName(applyIdentifyModel.getRealName());
        teacherModel.setMobile(applyIdentifyModel.getMobile());
        teacherModel.setCardNumber(applyIdentifyModel.getCardNumber());
    }

    @Override
    public void onVerifyCodeRequested(String captcha) {
        showProgress();
        // Progress is shown before the request and hidden in the after-callback listener rather
        // than in onBizSuccess.
        LiveApiClient.getInstance().fetchByString(this, captcha, new OkHttpRequestCallBack<Void>() {

            @Override
            public void onBizSuccess(Void data) {
                sendVerifyCode();
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult parseData) {
                hideProgress();
            }
        }));
    }

    @Override
    public void onApplySubmitted(BaseApplyIdentifyModel teacherApplyIdentifyModel) {
        AnalyticsManager.dispatchEvent(this, EventCatalog.submitIdentity);
        // The draft is saved before navigating, so the cache already holds this step's fields when
        // the ability screen opens.
        saveDraft(teacherApplyIdentifyModel);
        Router.buildPostcard("/live/teacher_apply_ability").navigation();
    }

    @Override
    public String getCheckErrorMessage() {
        // Returns null, adding no message of its own.
        return null;
    }
}
