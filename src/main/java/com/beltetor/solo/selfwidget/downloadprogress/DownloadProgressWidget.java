package com.beltetor.solo.selfwidget.downloadprogress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.listener.DownloadListener;
import com.golshadi.majid.report.listener.DownloadListenerModerator;
import com.beltetor.solo.widgetlibrary.cycleprogress.CycleProgressWidget;

/**
 * Progress ring and state of one download. A tap first goes to the WidgetClickListener; when it
 * does not handle the tap, a running download is paused and a paused or failed one resumed.
 * While attached, the widget follows the download manager's events for its task.
 */
public class DownloadProgressWidget extends FrameLayout {

    private final CycleProgressWidget progressWidget;

    private final TextView stateView;
    private int initDownloadIconResId;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected DownloadProgressVO data;

    private WidgetClickListener widgetClickListener;

    private final DownloadListenerModerator moderator = new DownloadListenerModerator(new DownloadListener() {
        @Override
        public void OnDownloadStarted(int id, long state) {
            update(id, DownloadManagerPro.STATE_DOWNLOADING, -1);
        }

        @Override
        public void OnDownloadPaused(int id, long state) {
            update(id, DownloadManagerPro.STATE_PAUSED, -1);
        }

        @Override
        public void onDownloadProcess(int id, long state, double percent, long downloadedSpeed) {
            update(id, DownloadManagerPro.STATE_DOWNLOADING, percent);
        }

        @Override
        public void OnDownloadFinished(int id, long state) {
            update(id, DownloadManagerPro.STATE_DOWNLOAD_FINISHED, 100);
        }

        @Override
        public void OnDownloadRebuildStart(int id, long state) {
        }

        @Override
        public void OnDownloadRebuildFinished(int id, long state) {
        }

        @Override
        public void OnDownloadCompleted(int id, long state) {
            update(id, DownloadManagerPro.STATE_END, 100);
        }

        @Override
        public void OnDownloadReady(int id, long state) {
            update(id, DownloadManagerPro.STATE_READY, -1);
        }

        @Override
        public void OnDownloadError(int id, long errorCode) {
            update(id, DownloadManagerPro.STATE_ERROR, -1);
        }
    });

    public DownloadProgressWidget(Context context) {
        this(context, null);
    }

    public DownloadProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressWidget = new CycleProgressWidget(context);
        addView(progressWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView = new com.beltetor.solo.widgetlibrary.iconfonttextview.IconFontTextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onWidgetClicked();
            }
        });
    }

    /**
     * Icon-font glyph (a string resource) shown instead of the text "缓存" while nothing is
     * downloaded; 0 keeps the text.
     */
    public void setInitDownloadIconResId(int initDownloadIconResId) {
        this.initDownloadIconResId = initDownloadIconResId;
        show();
    }

    public void setWidgetClickListener(WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void receiveData(DownloadProgressVO data) {
        this.data = data;
        show();
    }

    private void onWidgetClicked() {
        if (data == null) {
            return;
        }
        if (widgetClickListener != null && widgetClickListener.onClick(data.getStatus())) {
            return;
        }
        switch (data.getStatus()) {
            case DownloadManagerPro.STATE_DOWNLOADING:
                if (data.getBizId() != null) {
                    DownloadManagerPro.getInstance().pauseDownload(data.getBizType(), data.getBizId());
                }
                data.setStatus(DownloadManagerPro.STATE_PAUSED);
                show();
                break;
            case DownloadManagerPro.STATE_INIT:
            case DownloadManagerPro.STATE_READY:
            case DownloadManagerPro.STATE_PAUSED:
            case DownloadManagerPro.STATE_ERROR:
                restartDownload();
                break;
            default:
                break;
        }
    }

    /**
     * Resumes the existing task of this widget's business object.
     */
    protected void restartDownload() {
        if (data == null || data.getBizId() == null) {
            return;
        }
        DownloadManagerPro manager = DownloadManagerPro.getInstance();
        manager.registerListener(moderator);
        manager.startDownload(data.getBizType(), data.getBizId());
        data.setStatus(DownloadManagerPro.STATE_DOWNLOADING);
        show();
    }

    private void update(final int taskId, final int status, final double percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.getTaskId() != taskId) {
                    return;
                }
                data.setStatus(status);
                if (percent >= 0) {
                    data.setPercent(percent);
                }
                show();
            }
        });
    }

    private void show() {
        if (data == null) {
            return;
        }
        progressWidget.setProgress((int) data.getPercent());
        switch (data.getStatus()) {
            case DownloadProgressVO.STATUS_NOT_DOWNLOADED:
            case DownloadProgressVO.STATUS_REQUEST_FAILED:
                if (initDownloadIconResId != 0) {
                    stateView.setText(initDownloadIconResId);
                } else {
                    stateView.setText("缓存");
                }
                progressWidget.setVisibility(INVISIBLE);
                break;
            case DownloadManagerPro.STATE_DOWNLOADING:
                stateView.setText("");
                progressWidget.setVisibility(VISIBLE);
                break;
            case DownloadManagerPro.STATE_PAUSED:
                stateView.setText("暂停");
                progressWidget.setVisibility(VISIBLE);
                break;
            case DownloadManagerPro.STATE_ERROR:
                stateView.setText("重试");
                progressWidget.setVisibility(INVISIBLE);
                break;
            case DownloadManagerPro.STATE_DOWNLOAD_FINISHED:
            case DownloadManagerPro.STATE_END:
                stateView.setText("已缓存");
                progressWidget.setVisibility(INVISIBLE);
                break;
            default:
                stateView.setText("等待");
                progressWidget.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DownloadManagerPro.getInstance().registerListener(moderator);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadManagerPro.getInstance().unRegisterListener(moderator);
    }

    /**
     * Return true when the tap was handled and the widget should do nothing more.
     */
    public interface WidgetClickListener {
        boolean onClick(int widgetStatus);
    }
}
