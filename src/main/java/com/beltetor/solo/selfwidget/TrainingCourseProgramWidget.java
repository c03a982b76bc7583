/*
 * A clickable row for one training chapter. It shows the chapter name, a right icon when the
 * chapter is completed, and a PreDownloadWidget fed with the chapter id, the name and a JSON
 * download descriptor. setData stores the chapter and the params map. Clicking the row opens the
 * play route with the chapter id, but only when both of those were set to non-null values. The
 * params map supplies the category name and id for the download record.
 */
package com.beltetor.solo.selfwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.dto.TrainingChapterInfoResponse;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NumberFormatter;

import java.util.HashMap;

public class TrainingCourseProgramWidget extends RelativeLayout {

    private Context context;
    private ImageView iv_iconRight;
    private TextView tv_centerText;
    private PreDownloadWidget progressWidget;
    private View v_splitLine;

    /**
     * Raw map, read by exactly the key strings "categoryName" and "categroyId".
     */
    private HashMap params;
    private TrainingChapterInfoResponse chapterInfoResponse;

    public TrainingCourseProgramWidget(Context context) {
        this(context, null);
    }

    public TrainingCourseProgramWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingCourseProgramWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrainingCourseProgramWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot set to true into this layout, so the views found below are
        // children of this widget.
        LayoutInflater.from(context).inflate(R.layout.rl_iti_merge, this, true);
        iv_iconRight = (ImageView) findViewById(R.id.iv_iconRight);
        tv_centerText = (TextView) findViewById(R.id.tv_centerText);
        progressWidget = (PreDownloadWidget) findViewById(R.id.widget_download_progress);
        v_splitLine = findViewById(R.id.view_splitLine);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both values, clicks do nothing. params is only checked here and is not
                // passed in the navigation.
                if (params != null && chapterInfoResponse != null) {
                    Router.buildPostcard("/training/pgc_play")
                            .withLong("trainChapterId", chapterInfoResponse.getChapterId())
                            .withString("openSource", AppActivityTracker.getApplication().getString(R.string.trainingAnalyzeProgramList))
                            .navigation();
                }
            }
        });
    }

    public void setText(String content) {
        tv_centerText.setText(content);
    }

    public void setRightIcon(int resId) {
        iv_iconRight.setImageResource(resId);
    }

    public void setRightIconVisibility(int visibility) {
        iv_iconRight.setVisibility(visibility);
    }

    public void setData(TrainingChapterInfoResponse trainingChapterInfoResponse, boolean isSelected, HashMap params, Context mContext) {
        this.chapterInfoResponse = trainingChapterInfoResponse;
        this.params = params;
        // The fields are assigned before the null check. A null chapter therefore disables click
        // navigation but leaves the displayed views as they were.
        if (trainingChapterInfoResponse == null) return;
        setText(trainingChapterInfoResponse.getChapterName());
        tv_centerText.setSelected(isSelected);
        // A completed value of 0 hides the icon; any other value shows it.
        if (trainingChapterInfoResponse.getCompleted() == 0) {
            setRightIconVisibility(View.GONE);
        } else {
            setRightIconVisibility(View.VISIBLE);
        }
        TrainingDownloadDO tddo = null;
        // With null params, tddo stays null and the download widget receives the serialization of
        // null.
        if (params != null) {
            tddo = new TrainingDownloadDO(trainingChapterInfoResponse.getChapterId());
            tddo.setChapterName(trainingChapterInfoResponse.getChapterName());
            tddo.setCoverPath(trainingChapterInfoResponse.getCoursePic());
            // String.valueOf on a missing key yields "null", so the category name becomes that
            // text.
            tddo.setCategoryName(String.valueOf(params.get("categoryName")));
            // A missing or non-numeric value is handed to parseLongSafe, and its result for such
            // input is decided there.
            tddo.setCategoryId(NumberFormatter.parseLongSafe(String.valueOf(params.get("categroyId"))));
        }
        progressWidget.setData(trainingChapterInfoResponse.getChapterId(), trainingChapterInfoResponse.getChapterName(), JSON.toJSONString(tddo), mContext);
    }
}
