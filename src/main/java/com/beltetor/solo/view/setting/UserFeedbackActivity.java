/*
 * Collects a text feedback message under one of three categories and posts it to the server. Each
 * category has a title, an input field and a character counter. The category value (0, 8 or 9) is
 * stored as the title's tag and tracked in currentType, and refreshCurrent points the three
 * "current" fields at the matching views and shows them. Tapping send reads the current input,
 * escapes it into a small JSON body and passes body, category and one shared callback to
 * NewCommonServerManager. Intent extras can preselect the category and a chapter id.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;

import org.json.JSONObject;

import java.util.ArrayList;

public class UserFeedbackActivity extends CommonActionBar implements View.OnClickListener {
    //记录当前反馈类型 -1代表未选择
    private int currentType = -1;
    //三种反馈类型的ui

    //反馈内容中EditText、TextView对象的名称统一采用et/tv开头，后面是基于反馈类型的后缀命名
    private EditText et_feedBackSuggestContent;
    private EditText et_feedBackLessonContent;
    private EditText et_feedBackOtherContent;

    private Button bt_feedBackSend;
    private TextView tv_feedBackSuggestTitle;
    private TextView tv_feedBackLessonTitle;
    private TextView tv_feedBackOtherTitle;


    private TextView tv_feedBackSuggestCounter;
    private TextView tv_feedBackLessonCounter;
    private TextView tv_feedBackOtherCounter;
    private TextView tv_feedBackInfo;
    /**
     * Read from the intent with a default of 0, so lesson feedback opened without a chapter still
     * sends chapterId 0.
     */
    private Long chapterId;//训练营各课程章节号

    //选中的反馈ui
    private EditText et_currentContent;
    /**
     * These point at the selected category's views, or are all null when none is selected; only
     * refreshCurrent assigns them, while onClick, the category listener and the counter watcher
     * read them.
     */
    private TextView tv_currentCounter;
    private TextView tv_currentTitle;

    /**
     * The %s slot takes the escaped text and %d the Long chapterId; only category 8 uses this, the
     * others send commonFeedBack with the text alone.
     */
    private final String lessonFeedBack = "{\"feedback\":\"%s\",\"chapterId\":%d}";//chapterId非必须，有chapterId和无chapterId有两种格式
    private final String commonFeedBack = "{\"feedback\":\"%s\"}";

    /**
     * Reused for every submit: success shows a toast and closes the screen, and the after-callback
     * listener hides the progress dialog that onClick opens.
     */
    private OkHttpRequestCallBack<Void> callBack;//请求回调对象


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCenterText("用户反馈").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.user_feedback_aty);
        setLeftImage(R.drawable.publish_return, null);
        // A missing extra gives -1, and like any value other than 0, 8 or 9 it leaves nothing
        // selected.
        currentType = getIntent().getIntExtra("feedbackType", -1);
        chapterId = getIntent().getLongExtra("trainChapterId", 0L);
        // Must run before initListener and refreshCurrent, which both use the view fields it
        // fills.
        initLayoutView();
        initListener();
        refreshCurrent();

        callBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void aVoid) {
                ToastHelper.showToast(AppActivityTracker.getApplication(), "提交成功");
                finish();
            }
        };
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                hideProgress();
            }
        });
    }

    private void initLayoutView() {
        //edittext
        et_feedBackSuggestContent = ((EditText) findViewById(R.id.et_feedBackSuggestContent));
        et_feedBackLessonContent = ((EditText) findViewById(R.id.et_feedBackLessonContent));
        et_feedBackOtherContent = ((EditText) findViewById(R.id.et_feedBackOtherContent));
        //textview
        tv_feedBackSuggestCounter = ((TextView) findViewById(R.id.tv_feedBackSuggestCounter));
        tv_feedBackLessonCounter = ((TextView) findViewById(R.id.tv_feedBackLessonCounter));
        tv_feedBackOtherCounter = ((TextView) findViewById(R.id.tv_feedBackOtherCounter));
        tv_feedBackLessonTitle = (TextView) findViewById(R.id.tv_feedBackLessonTitle);
        tv_feedBackSuggestTitle = (TextView) findViewById(R.id.tv_feedBackSuggestTitle);
        tv_feedBackOtherTitle = (TextView) findViewById(R.id.tv_feedBackOtherTitle);
        //为了分类方便，将三种反馈类型在反馈类型服务器参数用tag固定下
        tv_feedBackLessonTitle.setTag(8);
        tv_feedBackSuggestTitle.setTag(0);
        tv_feedBackOtherTitle.setTag(9);

        //设置产品qq群
        tv_feedBackInfo = (TextView) findViewById(R.id.tv_feedBackInfo);
        // Each config pairs start and end offsets in the info text with a colour; 14 ends the
        // label at its colon and 30 ends the number, copy hint and line break, so the number gets
        // the primary colour.
        ArrayList<ColorSpanConfig> list = new ArrayList<>();
        ColorSpanConfig colorSpan1 = new ColorSpanConfig(this, 0, 14, R.color.secondaryTextColor);
        ColorSpanConfig colorSpan2 = new ColorSpanConfig(this, 14, 30, R.color.primaryColor);
        ColorSpanConfig colorSpan3 = new ColorSpanConfig(this, 30, 41, R.color.secondaryTextColor);
        list.add(colorSpan1);
        list.add(colorSpan2);
        list.add(colorSpan3);
        AtTextSpans.setColorSpans(tv_feedBackInfo, "Melody用户qq吐槽群:100000001(点击复制)\n" +
                "您的反馈我们将第一时间跟进和解决！", list);

        bt_feedBackSend = (Button) findViewById(R.id.bt_feedBackSend);
        //默认可点击
        bt_feedBackSend.setSelected(true);
    }


    private void initListener() {

        tv_feedBackInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击复制
                StringUtils2.copyToClipboard(UserFeedbackActivity.this, "100000001");
                ToastHelper.showToast(UserFeedbackActivity.this, "已复制");
            }
        });

        //确认提交
        bt_feedBackSend.setOnClickListener(this);
        /**
         * 都用一个控制器，type为固定的tag；click时，如果没选中即设置选中状态；
         * 并且currentType供选中和提交相应的各种ui
         */
        View.OnClickListener onSelectTypeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title that is already selected does nothing, so its views are not
                // hidden and shown again.
                if (currentType == (int) v.getTag()) {
                    return;
                }
                //原来选中的恢复原位
                if (et_currentContent != null) {
                    et_currentContent.setVisibility(View.GONE);
                    tv_currentCounter.setVisibility(View.GONE);
                    tv_currentTitle.setSelected(false);
                }
                //赋值新选中的

                currentType = (int) v.getTag();
                refreshCurrent();

            }
        };
        findViewById(R.id.tv_feedBackSuggestTitle).setOnClickListener(onSelectTypeClickListener);
        findViewById(R.id.tv_feedBackLessonTitle).setOnClickListener(onSelectTypeClickListener);
        findViewById(R.id.tv_feedBackOtherTitle).setOnClickListener(onSelectTypeClickListener);

        //counter 计数
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_currentCounter.setText(String.format("%d/140", editable.length()));
            }
        };
        et_feedBackLessonContent.addTextChangedListener(textWatcher);
        et_feedBackOtherContent.addTextChangedListener(textWatcher);
        et_feedBackSuggestContent.addTextChangedListener(textWatcher);

    }

    @Override
    public void onClick(View view) {
        // With no valid category, et_currentContent is null and the user is asked to pick one
        // instead.
        if (et_currentContent != null && currentType != -1) {
            String feedBackString = et_currentContent.getText().toString();
            if (!StringUtils2.isEmpty(feedBackString)) {
                showProgress("", "正在提交", false);
                //转义后再放入json字符串
                String quoted = JSONObject.quote(feedBackString);
                String escaped = quoted.substring(1, quoted.length() - 1);
                String feedback = "";
                if (currentType == 8) {
                    feedback = String.format(lessonFeedBack, escaped, chapterId);
                } else {
                    feedback = String.format(commonFeedBack, escaped);
                }
                NewCommonServerManager.getInstance().sendFeedback(this, feedback, currentType, callBack);
            } else {
                ToastHelper.showToast(this, "您还没有填写建议哦");
            }
        } else {
            ToastHelper.showToast(this, "请选择建议类别");
        }

    }

    /**
     * 刷新选中的反馈type的ui并赋值到相关变量：重置并显示当前ui/显示当前选中type/ui区分课程type
     */
    private void refreshCurrent() {
        // Only maps and shows views. The category listener hides the old selection before calling
        // this, and onCreate calls it once with the intent's type.
        switch (currentType) {
            case 0: {
                et_currentContent = et_feedBackSuggestContent;
                tv_currentCounter = tv_feedBackSuggestCounter;
                tv_currentTitle = tv_feedBackSuggestTitle;
                break;
            }
            case 8: {
                et_currentContent = et_feedBackLessonContent;
                tv_currentCounter = tv_feedBackLessonCounter;
                tv_currentTitle = tv_feedBackLessonTitle;
                break;
            }
            case 9: {
                et_currentContent = et_feedBackOtherContent;
                tv_currentCounter = tv_feedBackOtherCounter;
                tv_currentTitle = tv_feedBackOtherTitle;
                break;
            }
            default: {
                et_currentContent = null;
                tv_currentCounter = null;
                tv_currentTitle = null;
                break;
            }
        }
        if (et_currentContent != null) {
            et_currentContent.setVisibility(View.VISIBLE);
            tv_currentCounter.setVisibility(View.VISIBLE);
            tv_currentTitle.setSelected(true);
        }

    }
}
