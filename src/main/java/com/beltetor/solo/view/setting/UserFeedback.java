/*
 * Feedback screen where the user types text and submits it to the server. Every text change
 * updates a length counter. The send button rejects blank input; otherwise it shows a progress
 * indicator and passes the text to CommonServerManager.sendFeedback along with a callback built
 * once in onCreate. On success the callback shows a toast, hides the progress indicator and closes
 * the screen. On failure it shows a toast and hides the progress indicator, leaving the text in
 * place for another try.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;

public class UserFeedback extends CommonActionBar implements TextWatcher, View.OnClickListener {

    private EditText feedBack;
    private Button send;
    private TextView counter;
    private CommonServerManager commonServerManager;
    /**
     * Created once in onCreate and reused for every submission, so onClick must not run before
     * onCreate.
     */
    private TuoRequestCallBack<Void> callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("用户反馈").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.user_feedback);

        feedBack = (EditText) findViewById(R.id.feed_back);
        send = (Button) findViewById(R.id.send);
        counter = (TextView) findViewById(R.id.counter);

        // The activity is its own watcher, and only afterTextChanged does any work.
        feedBack.addTextChangedListener(this);

        send.setOnClickListener(this);

        commonServerManager = CommonServerManager.getInstance();
        callBack = new TuoRequestCallBack<Void>(null) {
            @Override
            public void onBizSuccess(Void result) {
                Toast.makeText(TuoApplication.instance, "提交成功", Toast.LENGTH_SHORT).show();
                UserFeedback.this.hideProgress();
                // The screen is closed only on success; the failure path keeps it open.
                UserFeedback.this.finish();
            }

            @Override
            public void onBizFailure(HttpException error, String msg) {
                Toast.makeText(TuoApplication.instance, "提交失败", Toast.LENGTH_SHORT).show();
                UserFeedback.this.hideProgress();
            }
        };

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 400; for example, 12 characters display as "12/400".
        counter.setText(s.length() + "/400");
    }

    @Override
    public void onClick(View v) {
        String content = feedBack.getText().toString();
        // Only content that StringUtils2.isBlank rejects as blank stays local, with a hint toast
        // and no request.
        if (StringUtils2.isBlank(content)) {
            Toast.makeText(TuoApplication.instance, "您还没有填写建议哦", Toast.LENGTH_SHORT).show();
        } else {
            // The progress indicator is shown before the request starts, and both callback paths
            // hide it.
            showProgress("", "正在提交", false);
            commonServerManager.sendFeedback(content, "0", callBack);
        }
    }
}
