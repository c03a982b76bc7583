/*
 * A compound RelativeLayout for a lesson page that switches between a text mode (tv_start plus a
 * right icon) and a download mode (progress bar plus description), and records which STATUS_
 * constant it is showing. Each public status method sets currentBtnStatus, picks the mode through
 * modelTraining or modelDownload, sets the background and clickability through btnBgd, canClick or
 * canNotClick, and then sets the text. The mode helpers change visibility only when
 * tv_progress_desc shows that the mode is really changing, so repeated progress updates only move
 * the bar. curProgress keeps the last downloading progress so that pausing with 0 and resuming can
 * reuse it.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

/**
 * Desc :下载课程详情页组合按钮
 */
public class DownLoadLessonButton extends RelativeLayout {
    /**
     * The status codes are stored in currentBtnStatus and read back through getCurrentBtnStatus.
     */
    public static final int STATUS_LOCK = 0;
    public static final int STATUS_START_PLAY = 1;//可点击播放
    public static final int STATUS_UNLOCK_BUT_NOT_DOWNLOAD = 2;//已解锁但还没下载
    public static final int STATUS_NEED_CONDITION = 3;//需要满足条件
    public static final int STATUS_DOWNLOADING = 4;//正在下载
    public static final int STATUS_DOWNLOAD_PAUSE = 5;//暂停
    public static final int STATUS_DOWNLOAD_LOW_VERSION = 6;//低于适用版本
    public static final int STATUS_DOWNLOAD_WAIT = 7;//等待下载中
    public static final int STATUS_DOWNLOAD_ERROR = 8;//下载出错

    //当前按钮状态
    public int currentBtnStatus;

    /**
     * The only constructor sets this to true.
     */
    private final boolean alreadyUnlock;//本课程是否已经解锁
    private TextView tv_start; // 下载的时候不会占用布局 ProgressBar 与tv_start是一样的占位
    private ImageView iv_btn_right;
    private ProgressBar pb_download;
    private String START_TRAINING = "开始训练";
    private String CONTINUE_DOWNLOAD = "点击继续下载";
    private String DOWNLOADING = "下载中...";
    private String WAIT = "等待下载";
    private String LOCK = "未解锁";
    private String ERROR = "下载失败,点击重试";
    /**
     * Only statusDownloading writes this; statusDownloadPause and statusDownloadResume read it.
     */
    private int curProgress = 0;
    private TextView tv_progress_desc;

    public DownLoadLessonButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.alreadyUnlock = true;
        // Inflating with this view as the root attaches the layout's children to the button, which
        // is why findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.btn_download_lesson, this);
        // The button starts with the disabled background; currentBtnStatus keeps its default 0,
        // which equals STATUS_LOCK, until a status method is called.
        btnBgd(false);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_progress_desc = (TextView) findViewById(R.id.tv_progress_desc);
        iv_btn_right = (ImageView) findViewById(R.id.iv_btn_right);
        pb_download = (ProgressBar) findViewById(R.id.pb_download);
    }

    /**
     * 课程未解锁 灰色 锁右边
     */
    public void statusLock() {
        currentBtnStatus = STATUS_LOCK;
        // Leaves download mode first so that tv_start is visible before its text is set.
        modelTraining();
        btnBgd(false);
        iv_btn_right.setVisibility(View.VISIBLE);
        iv_btn_right.setSelected(false);
        tv_start.setText(LOCK);
    }

    /**
     * 已解锁 可以点击观看 右边什么也没有
     */
    public void statusStartPlay() {
        currentBtnStatus = STATUS_START_PLAY;
        modelTraining();
        // canClick sets the red background and makes the view clickable.
        this.canClick();
        iv_btn_right.setVisibility(View.GONE);
        tv_start.setText(START_TRAINING);
    }

    /**
     * 本课程需要满足条件才能观看
     *
     * @param redRightStr
     */
    public void statusNeedCondition(String redRightStr) {
        currentBtnStatus = STATUS_NEED_CONDITION;
        modelTraining();
        this.canClick();
        iv_btn_right.setVisibility(View.VISIBLE);
        iv_btn_right.setSelected(false);
        tv_start.setText(redRightStr);
    }

    /**
     * 客户端版本太低 不可点击
     *
     * @param tip
     */
    public void statusLowVersion(String tip) {
        currentBtnStatus = STATUS_DOWNLOAD_LOW_VERSION;
        modelTraining();
        btnBgd(false);
        iv_btn_right.setVisibility(View.VISIBLE);
        iv_btn_right.setSelected(false);
        tv_start.setText(tip);
    }

    /**
     * 正在下载 不可点击 下载的百分比
     *
     * @param progress
     */
    public void statusDownloading(int progress) {
        // Records the progress before drawing it, so a later resume or a pause with 0 can show the
        // same value.
        this.curProgress = progress;
        modelDownload(STATUS_DOWNLOADING, progress);
        // The red background stays, but clicks are turned off while downloading.
        canNotClick(true);
        iv_btn_right.setVisibility(View.GONE);
        tv_progress_desc.setText(DOWNLOADING);
    }

    public void statusDownloadStart() {
        statusDownloading(0);
    }

    /**
     * Resuming a paused download is downloading at the last recorded progress.
     */
    public void statusDownloadResume() {
        // For example, statusDownloading(40) followed by a pause and then this call shows 40
        // again.
        statusDownloading(curProgress);
    }

    /**
     * 下载暂停 可点击 继续下载
     *
     * @param progress
     */
    public void statusDownloadPause(int progress) {
        // A progress of 0 falls back to curProgress: after statusDownloading(40), pause(0) shows
        // 40, while pause(55) shows 55 and leaves curProgress at 40.
        modelDownload(STATUS_DOWNLOAD_PAUSE, progress == 0 ? curProgress : progress);
        iv_btn_right.setVisibility(View.GONE);
        tv_progress_desc.setText(CONTINUE_DOWNLOAD);
        canClick();
    }

    /**
     * 等待下载 可点击 等待下载
     */
    public void statusDownloadWait() {
        // modelTraining does not touch currentBtnStatus, so setting the status after it gives the
        // same result.
        modelTraining();
        currentBtnStatus = STATUS_DOWNLOAD_WAIT;
        iv_btn_right.setVisibility(View.GONE);
        tv_start.setText(WAIT);
        canClick();
    }

    /**
     * 下载失败 可点击 等待重新下载
     *
     */
    public void statusDownloadError() {
        modelTraining();
        currentBtnStatus = STATUS_DOWNLOAD_ERROR;
        iv_btn_right.setVisibility(View.GONE);
        tv_start.setText(ERROR);
        canClick();
    }

    /**
     * A finished download ends in the same state as a playable lesson.
     */
    public void statusDownloadFinish() {
        this.statusStartPlay();
    }

    /**
     * 已解锁当前课程 但还没下载
     */
    public void statusUnlockButNotDownload() {
        currentBtnStatus = STATUS_UNLOCK_BUT_NOT_DOWNLOAD;
        modelTraining();
        iv_btn_right.setVisibility(View.VISIBLE);
        // The right icon is selected here, while the lock, condition and low-version states clear
        // the selection.
        iv_btn_right.setSelected(true);
        tv_start.setText(START_TRAINING);
        canClick();
    }

    /**
     * Switches to download mode and draws the bar; callers set the description text and
     * clickability afterwards.
     */
    private void modelDownload(int btnStatus, int progress) {
        currentBtnStatus = btnStatus;
        // The visibility of tv_progress_desc serves as the mode flag, so the four visibility
        // changes run only when entering download mode.
        if (tv_progress_desc.getVisibility() != View.VISIBLE) {
            tv_progress_desc.setVisibility(View.VISIBLE);
            pb_download.setVisibility(View.VISIBLE);
            iv_btn_right.setVisibility(View.GONE);
            tv_start.setVisibility(View.GONE);
        }
        pb_download.setProgress(progress);
    }

    /**
     * 训练模式下只需要对tv_start的内容进行修改即可
     */
    private void modelTraining() {
        // On leaving download mode the right icon is made visible again, which is why each caller
        // sets iv_btn_right's visibility after calling this.
        if (tv_progress_desc.getVisibility() == View.VISIBLE) {
            tv_progress_desc.setVisibility(View.GONE);
            pb_download.setVisibility(View.GONE);
            tv_start.setVisibility(View.VISIBLE);
            iv_btn_right.setVisibility(View.VISIBLE);
        }
    }


    private void canClick() {
        setBackgroundColor(getResources().getColor(R.color.redBtnColor));
        setClickable(true);
    }

    private void canNotClick(boolean redBackground) {
        btnBgd(redBackground);
        setClickable(false);
    }


    /**
     * true gives the red background and false the disabled colour; clickability is not changed
     * here.
     */
    private void btnBgd(boolean redBackground) {
        if (redBackground) {
            setBackgroundColor(getResources().getColor(R.color.redBtnColor));
        } else {
            setBackgroundColor(getResources().getColor(R.color.btnDisable));
        }
    }

    public int getCurrentBtnStatus() {
        return currentBtnStatus;
    }
}
