/*
 * Runs the dialog shown when a training chapter is completed: it collects optional feedback text
 * and at most one share target, then submits them. setFeedBackRequest stores the request and
 * starts two background calls, one for share texts and one for a share image; their results are
 * cached in fields and read later through getForwardTextFromServer and getForwardImgResponse. The
 * five share buttons behave as a radio group that can be cleared: the selected view is kept as the
 * tag of the share container, and getCompleteForwardType maps that tag to a ForwardType.
 * setFeedBackRequest must be called before getFeedBackRequest, sendFeedBack or shareTraining,
 * because each of them dereferences feedBackRequest.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ForwardTextRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CustomTrainingCompleteDialog extends CustomDialog {

    private TextView tv_trainingProgressShareWechatCycle;
    private TextView tv_trainingProgressShareWeibo;
    private TextView tv_trainingProgressShareQzone;
    private TextView tv_trainingProgressShareQQ;
    private TextView tv_trainingProgressShareWechat;

    private EditText et_trainingProgressCompleteExp;

    private LinearLayout ll_trainingProgressShare;

    private TrainingChapterInfo trainingChapterResponse;

    private Context context;

    private TrainingFeedBackRequest feedBackRequest;

    /**
     * Filled by the callback of the background call that setFeedBackRequest starts; it stays null
     * until that call succeeds.
     */
    private OkHttpRequestCallBack<TrainingForwardImgResponse> forwardImgCallback;
    private TrainingForwardImgResponse forwardImgResponse;

    /**
     * Holds the share texts from the server; getForwardTextFromServer searches this list.
     */
    private OkHttpRequestCallBack<ArrayList<ForwardTextResponse>> forwardTextCallback;
    private ArrayList<ForwardTextResponse> forwardTextResponses;

    /**
     * When false, getUserInput returns null, so the submitted feedback has no content even if the
     * user typed some.
     */
    private boolean isFeedback2Post = true;

    /**
     * All setup runs here, not in onCreate, so the views and listeners exist as soon as the dialog
     * is constructed, before show().
     */
    public CustomTrainingCompleteDialog(Activity context) {
        super(context);
        this.context = context;
        this.setCancelable(true);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key; on key up onBackPressed() posts the
                // time-sync event (CustomDialog's back does nothing) and dismiss() closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressed();
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        // initView must run before initListener: it calls setContentView, and without it the
        // findViewById calls in initListener would return null and the setOnClickListener calls
        // would throw.
        setPortPropotion();
        initView();
        initListener();
        initData();
    }

    public void setTrainingChapterResponse(TrainingChapterInfo trainingChapterResponse) {
        this.trainingChapterResponse = trainingChapterResponse;
    }

    /**
     * Left empty and without a super call, so CustomDialog's onCreate does not run; the
     * constructor has already done the setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        this.setContentView(R.layout.training_chapter_complete_dialog);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // The height is the screen height minus the top of the visible frame (the status bar
        // area). For example, a 1920 px screen with a frame top of 63 gives 1857.
        attributes.height = dm.heightPixels - outRect.top;
        attributes.width = dm.widthPixels;

        // Fills fields inherited from CustomDialog with the repeat-lesson and next-lesson buttons.
        iv_dialog_cancel = (View) findViewById(R.id.iv_trainingProgressRepeatLesson);
        iv_dialog_confirm = (View) findViewById(R.id.iv_trainingProgressNextLesson);

        et_trainingProgressCompleteExp = (EditText) findViewById(R.id.et_trainingProgressCompleteExp);

        ll_trainingProgressShare = (LinearLayout) findViewById(R.id.ll_trainingProgressShare);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Makes the share buttons act as a single choice that can be cleared. For example, tapping
        // Weibo and then QQ moves the tag from Weibo to QQ and deselects Weibo; tapping QQ again
        // clears the tag, so the forward type falls back to solo.
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    v.setSelected(false);
                    ll_trainingProgressShare.setTag(null);
                } else {
                    v.setSelected(true);
                    // The previous choice is read from the container tag, which avoids having to
                    // scan all five buttons.
                    if (ll_trainingProgressShare.getTag() != null)
                        ((View) ll_trainingProgressShare.getTag()).setSelected(false);
                    ll_trainingProgressShare.setTag(v);
                }
            }
        };

        tv_trainingProgressShareWechatCycle = (TextView) findViewById(R.id.tv_trainingProgressShareWechatCycle);
        tv_trainingProgressShareWechatCycle.setOnClickListener(shareClickListener);

        tv_trainingProgressShareWeibo = (TextView) findViewById(R.id.tv_trainingProgressShareWeibo);
        tv_trainingProgressShareWeibo.setOnClickListener(shareClickListener);

        tv_trainingProgressShareQzone = (TextView) findViewById(R.id.tv_trainingProgressShareQzone);
        tv_trainingProgressShareQzone.setOnClickListener(shareClickListener);

        tv_trainingProgressShareQQ = (TextView) findViewById(R.id.tv_trainingProgressShareQQ);
        tv_trainingProgressShareQQ.setOnClickListener(shareClickListener);

        tv_trainingProgressShareWechat = (TextView) findViewById(R.id.tv_trainingProgressShareWechat);
        tv_trainingProgressShareWechat.setOnClickListener(shareClickListener);
    }

    /********************* 提交反馈 *****************/
    public String getUserInput() {
        // Returns null when feedback posting is turned off, or when the input view was never
        // found.
        if (et_trainingProgressCompleteExp != null && isFeedback2Post) {
            return et_trainingProgressCompleteExp.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Compares by view identity against the five share buttons; a null tag or a tag that matches
     * none of them yields solo.
     */
    public ForwardType getCompleteForwardType() {
        if (ll_trainingProgressShare.getTag() == null) {
            return ForwardType.solo;
        } else if (ll_trainingProgressShare.getTag() == tv_trainingProgressShareWechatCycle) {
            return ForwardType.wechat_timeline;
        } else if (ll_trainingProgressShare.getTag() == tv_trainingProgressShareWeibo) {
            return ForwardType.weibo;
        } else if (ll_trainingProgressShare.getTag() == tv_trainingProgressShareQzone) {
            return ForwardType.qq_zone;
        } else if (ll_trainingProgressShare.getTag() == tv_trainingProgressShareQQ) {
            return ForwardType.qq_session;
        } else if (ll_trainingProgressShare.getTag() == tv_trainingProgressShareWechat) {
            return ForwardType.wechat_session;
        }
        return ForwardType.solo;
    }

    /**
     * Updates and returns the same stored request object instead of a copy. The finish time is
     * taken at the moment of this call, not when the chapter ended.
     */
    public TrainingFeedBackRequest getFeedBackRequest() {
        feedBackRequest.setContent(getUserInput());
        feedBackRequest.setFinishTime(new Date());
        feedBackRequest.setForwardType(getCompleteForwardType().getValue());
        return feedBackRequest;
    }

    /**
     * Submits the feedback. On business success it posts a TrainingFeedBack event; in the
     * after-callback listener it clears the input and the share choice, so the next use of the
     * dialog starts empty.
     */
    public void sendFeedBack(Context context) {
        TrainingApiManager.getInstance().submitFeedback(context, getFeedBackRequest(), new OkHttpRequestCallBack<TrainingFeedBackResponse>(context) {
            @Override
            public void onBizSuccess(TrainingFeedBackResponse feedBackResponse) {
                EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.TrainingFeedBack));
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult bizResult) {
                if (et_trainingProgressCompleteExp != null) {
                    et_trainingProgressCompleteExp.setText(null);
                }
                // Deselects the remembered view before clearing the tag; clearing the tag alone
                // would leave its button showing as selected.
                if (ll_trainingProgressShare != null && ll_trainingProgressShare.getTag() != null) {
                    if (ll_trainingProgressShare.getTag() != null && ll_trainingProgressShare.getTag() instanceof View)
                        ((View) ll_trainingProgressShare.getTag()).setSelected(false);
                    ll_trainingProgressShare.setTag(null);
                }
            }
        }));
    }

    /**
     * Replaces the request and starts fresh share-text and share-image calls. The old cached
     * responses are not cleared here, so until the new calls succeed the getters still return the
     * previous chapter's data.
     */
    public void setFeedBackRequest(TrainingFeedBackRequest feedBackRequest) {
        this.feedBackRequest = feedBackRequest;
        if (et_trainingProgressCompleteExp != null) {
            et_trainingProgressCompleteExp.setText("");
        }
        getForwardText(feedBackRequest);
        getForwardImg(feedBackRequest);
    }

    // 调接口获取文案
    private void getForwardText(TrainingFeedBackRequest feedBackRequest) {
        // The chain first sets both error flags to false, and then the two calls below set them to
        // true, so true is their final value.
        forwardTextCallback = new OkHttpRequestCallBack<ArrayList<ForwardTextResponse>>(context) {
            @Override
            public void onBizSuccess(ArrayList<ForwardTextResponse> response) {
                forwardTextResponses = response;
            }
        }.setDisableErrorInfo(false).setDisableSystemErrorInfo(false);
        forwardTextCallback.setDisableErrorInfo(true);
        forwardTextCallback.setDisableSystemErrorInfo(true);
        ForwardTextRequest request = new ForwardTextRequest();
        request.setLevelType(feedBackRequest.getLevelType());
        // The forward type is always 0 here, whichever share target the user later picks; the
        // matching entry is chosen afterwards in getForwardTextFromServer.
        request.setForwardType(0);
        request.setLevelTypeId(feedBackRequest.getLevelTypeId());
        request.setUserId(UserSession.getInstance().getTokenUserId());
        HashMap<String, Object> extraInfo = new HashMap<>();
        // Only positive values are sent. For example, rankInc 3 with totalTime 0 gives extend info
        // {"incrRank": 3}; null or zero values leave their key out.
        if (feedBackRequest.getRankInc() != null && feedBackRequest.getRankInc() > 0) {
            extraInfo.put("incrRank", feedBackRequest.getRankInc());
        }
        if (feedBackRequest.getTotalTime() != null && feedBackRequest.getTotalTime() > 0) {
            extraInfo.put("totalTime", feedBackRequest.getTotalTime());
        }
        request.setExtendInfo(extraInfo);
        TrainingApiManager.getInstance().forwardText(context, request, forwardTextCallback);
    }

    // 调接口获取图片
    private void getForwardImg(TrainingFeedBackRequest feedBackRequest) {
        // Unlike the text callback, this one is built without a context.
        forwardImgCallback = new OkHttpRequestCallBack<TrainingForwardImgResponse>() {
            @Override
            public void onBizSuccess(TrainingForwardImgResponse response) {
                forwardImgResponse = response;
            }
        };
        forwardImgCallback.setDisableErrorInfo(true);
        forwardImgCallback.setDisableSystemErrorInfo(true);
        ForwardTextRequest request = new ForwardTextRequest();
        request.setLevelType(feedBackRequest.getLevelType());
        request.setForwardType(0);
        request.setLevelTypeId(feedBackRequest.getLevelTypeId());
        request.setUserId(UserSession.getInstance().getTokenUserId());
        // The image request also carries the category id, which the text request does not.
        request.setCategoryId(feedBackRequest.getCategoryId());

        HashMap<String, Object> extraInfo = new HashMap<>();
        if (feedBackRequest.getRankInc() != null && feedBackRequest.getRankInc() > 0) {
            extraInfo.put("incrRank", feedBackRequest.getRankInc());
        }
        if (feedBackRequest.getTotalTime() != null && feedBackRequest.getTotalTime() > 0) {
            extraInfo.put("totalTime", feedBackRequest.getTotalTime());
        }
        request.setExtendInfo(extraInfo);
        TrainingApiManager.getInstance().forwardImage(context, request, forwardImgCallback);
    }

    /********************* 共享 *****************/

    public void shareTraining(Context context, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        // Uses the level type and id from the stored request; it throws if setFeedBackRequest was
        // not called first or if levelTypeId is null.
        TrainingApiManager.getInstance().submitRecord(context, feedBackRequest.getLevelType(), feedBackRequest.getLevelTypeId().longValue(), okHttpRequestCallBack);
    }

    // 从接口返回的数据中取出给定类型的forward
    public ForwardTextResponse getForwardTextFromServer(ForwardType forwardType) {
        // Returns the first entry whose type equals the value of the given forward type. It
        // returns null if the texts have not arrived, if the list is empty, or if no entry
        // matches.
        if (CollectionUtils.isNotEmpty(forwardTextResponses)) {
            for (int i = 0; i < forwardTextResponses.size(); i++) {
                if (forwardTextResponses.get(i).getType().equals(forwardType.getValue()))
                    return forwardTextResponses.get(i);
            }
        }
        return null;
    }

    /**
     * Stays null until the image call started by setFeedBackRequest succeeds.
     */
    public TrainingForwardImgResponse getForwardImgResponse() {
        return forwardImgResponse;
    }

    @Override
    public void onBackPressed() {
        // Posts the time-sync event before the dialog's own back handling runs.
        EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.TrainingTimeSync));
        super.onBackPressed();
    }

    public void setIsFeedback2Post(boolean isFeedback2Post) {
        this.isFeedback2Post = isFeedback2Post;
    }


}
