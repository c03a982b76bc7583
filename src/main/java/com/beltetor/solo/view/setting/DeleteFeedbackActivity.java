package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 删除反馈：作品（3）、评论（6）、用户（7）、曲谱（11）被删除或处理后，用户写下说明提交给客服。
 * feedbackType 是反馈类型，id 是被处理对象的 id，commentType 是评论的类型，feedbackTitle 是被处理对象的标题。
 */
@Route(path = "/user/feed_back")
public class DeleteFeedbackActivity extends CommonActionBar {

    private int feedbackType;
    private long id;
    private Integer commentType;

    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_delete_feedback);
        feedbackType = getIntent().getIntExtra("feedbackType", 0);
        id = getIntent().getLongExtra("id", 0L);
        commentType = getIntent().hasExtra("commentType") ? (Integer) getIntent().getSerializableExtra("commentType") : null;
        String feedbackTitle = getIntent().getStringExtra("feedbackTitle");

        setCenterText("删除反馈");
        setLeftImage(R.drawable.publish_return, null);
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        TextView titleView = (TextView) findViewById(R.id.tv_feedback_title);
        titleView.setText(TextUtils.isEmpty(feedbackTitle) ? "" : feedbackTitle);
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
    }

    private void submit() {
        String desc = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastHelper.showToast(this, "请填写反馈内容");
            return;
        }
        String content;
        switch (feedbackType) {
            case 3:
                content = String.format("opusId:%d,desc:%s", id, desc);
                break;
            case 6:
                content = String.format("commentId:%d,desc:%s,commentType:%s", id, desc, commentType);
                break;
            case 7:
                content = String.format("userId:%d,desc:%s", id, desc);
                break;
            case 11:
                content = String.format("musicId:%d,desc:%s", id, desc);
                break;
            default:
                content = String.format("id:%d,desc:%s", id, desc);
                break;
        }
        showProgress("正在提交信息");
        OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastHelper.showToast(DeleteFeedbackActivity.this, "反馈成功");
                finish();
            }
        };
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        });
        NewCommonServerManager.getInstance().sendFeedback(this, content, feedbackType, callBack);
    }
}
