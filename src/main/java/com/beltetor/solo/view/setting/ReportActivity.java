/*
 * Lets the user pick one of nine report reasons, type an optional description in the chosen row,
 * and submit the report through NewCommonServerManager.sendFeedback. The RecyclerView adapter
 * shows a header row and then one row per reason, and keeps the choice in the activity fields
 * choosePosition, strReason and strDesc, which the submit button reads. The feedbackType from the
 * launching intent decides how the content string is built: a formatted key-value string, or JSON
 * of a report DTO. reportFromChatroom launches the screen for a chat message, passing feedbackType
 * 13 and the message details as extras.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ChatRoomReport;
import com.beltetor.solo.dto.LiveReportDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;

/**
 * 举报选项页
 */

public class ReportActivity extends CommonActionBar {
    public static final int reportPostComment = 0;
    public static final int reportItemComment = 1;

    /**
     * Intent extra key; for comment reports (type 4) it carries the commentType number, default 0.
     */
    public static final String extraIsPostComment = "extraIsPostComment";
    /**
     * Intent extra key; for live reports (types 10 and 12) it carries the course id.
     */
    public static final String extraIsLive = "extraIsLive";
    /**
     * For comment reports, e.g. id 9, reason "广告骚扰", desc "spam" and type 1 yield
     * "commentId:9,category:广告骚扰,desc:spam,commentType:1".
     */
    private final String strCommentReport = "commentId:%d,category:%s,desc:%s,commentType:%d";
    /**
     * beReportedUserId uses %s, so the long id is printed in decimal just as %d would print it.
     */
    private final String strUserReport = "beReportedUserId:%s,category:%s,desc:%s";
    private final String strPostReport = "opusId:%d,category:%s,desc:%s";

    /**
     * Index into reasons of the chosen row, or -1 when none is chosen; the header row is not
     * counted.
     */
    private int choosePosition = -1;
    private RecyclerView recyclerView;
    private ReasonAdapter adapter;
    /**
     * Computed when the activity object is constructed; used as the side and bottom padding of
     * reason rows.
     */
    int dp12 = DisplayUtils.dp2px(12.0F);

    /**
     * Report kind from the intent's feedbackType extra, default 0; it is also sent to the server
     * and picks the header wording.
     */
    private int feedbackType;
    /**
     * Label of the chosen reason; while empty or null, submitting only shows a toast.
     */
    private String strReason;
    /**
     * Text of the chosen row's input, kept up to date by its TextWatcher and reset to "" when
     * another reason is picked.
     */
    private String strDesc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vh_only_reclyclerview);
        feedbackType = getIntent().getIntExtra("feedbackType", 0);
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportThisSB();
            }

        });
        setLeftImage(R.drawable.publish_return, null);
        setCenterText("请选择举报原因");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TuoLinearLayoutManager manager = new TuoLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this)
                .setOrientation(DividerItemDecoration.VERTICAL_LIST)
                .colorResId(R.color.color_9)
                .sizeResId(R.dimen.dp_0_5)
                .build());
        adapter = new ReasonAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the content for feedbackType and sends it; any type other than 1, 4, 5, 10, 12 and 13
     * sends an empty string.
     */
    private void reportThisSB() {
        if (StringUtils2.isEmpty(strReason)) {
            ToastHelper.showToast(this, "请选择举报原因");
        } else {
            String strContent = "";
            // Target id from the "id" extra, default 0, used by types 1, 4 and 5.
            long id = getIntent().getLongExtra("id", 0);
            switch (feedbackType) {
                case 10:
                case 12:
                    // Live reports send JSON of LiveReportDO with the course id from the
                    // extraIsLive extra and the current user's id.
                    Long liveId = getIntent().getLongExtra(extraIsLive, 0);
                    LiveReportDO liveReportDO = new LiveReportDO();
                    liveReportDO.setCourseId(liveId);
                    liveReportDO.setLiveUserId(UserSession.getInstance().getTokenUserId());
                    liveReportDO.setDesc(strDesc);
                    liveReportDO.setCategory(strReason);
                    strContent = JSON.toJSONString(liveReportDO);
                    break;
                case 4:
                    int reportType = getIntent().getIntExtra(extraIsPostComment, 0);
                    strContent = String.format(strCommentReport, id, strReason, strDesc, reportType);
                    break;
                case 1:
                    // E.g. id 57 and reason "色情" with nothing typed give
                    // "opusId:57,category:色情,desc:", since picking a reason sets strDesc to "".
                    strContent = String.format(strPostReport, id, strReason, strDesc);
                    break;
                case 5:
                    strContent = String.format(strUserReport, id, strReason, strDesc);
                    break;
                case 13: {
                    Intent intent = getIntent();
                    if (intent != null) {
                        // Chat-room reports send JSON of ChatRoomReport, combining the extras set
                        // by reportFromChatroom with the current user's id and nickname.
                        long userId = intent.getLongExtra("report_user_id", 0);
                        String userNickname = intent.getStringExtra("report_user_nick");
                        String msgContent = intent.getStringExtra("report_content");

                        long reporterUserId = UserSession.getInstance().getTokenUserId();
                        String reportUserNick = UserSession.getInstance().getUserNick();

                        ChatRoomReport liveChatRoomReport = new ChatRoomReport();
                        liveChatRoomReport.setBeReportedUserId(userId);
                        liveChatRoomReport.setBeReportedUserNick(userNickname);
                        liveChatRoomReport.setBeReportedContent(msgContent);
                        liveChatRoomReport.setReportUserId(reporterUserId);
                        liveChatRoomReport.setReportUserNick(reportUserNick);
                        liveChatRoomReport.setCategory(strReason);
                        liveChatRoomReport.setDesc(strDesc);

                        strContent = JSON.toJSONString(liveChatRoomReport);
                        Logger2.debug("TAG_CHAT", "ReportActivity->reportThisSB " + strContent);
                    }
                    break;
                }
            }
            // The progress shown here is hidden by the after-callback listener attached to the
            // request.
            showProgress("正在提交信息");
            NewCommonServerManager.getInstance().sendFeedback(this, strContent, feedbackType, new OkHttpRequestCallBack<Void>(this) {

                @Override
                public void onBizSuccess(Void data) {
                    // Success shows a toast and closes the page; failure is handed to
                    // OkHttpRequestCallBack's own handling.
                    handleSuccess(data);
                }

                public void handleSuccess(Void data) {
                    ToastHelper.showToast(ReportActivity.this, "举报成功");
                    finish();
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                }
            }.addAfterCallbackListener(new AfterCallbackListener() {
                @Override
                public void execute(TuoResult originTuoResult) {
                    // Hides the progress opened just before sendFeedback.
                    hideProgress();
                }
            }));
        }
    }

    /**
     * 直播间消息举报跳转
     */
    public static final void reportFromChatroom(Context context, long userId, String userNickname, String msgContent) {
        // These extra keys are the ones case 13 of reportThisSB reads back.
        Intent intent = new Intent();
        intent.setClass(context, ReportActivity.class);
        intent.putExtra("feedbackType", 13);
        intent.putExtra("report_user_id", userId);
        intent.putExtra("report_user_nick", userNickname);
        intent.putExtra("report_content", msgContent);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard that the reason's input field may have opened.
        hideSoftKeyboard(this);
    }


    /**
     * Styles a TextView built in code as the centred 72dp header row.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            TextView tv = (TextView) itemView;
            tv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setHeight(DisplayUtils.dp2px(72.0F));
            tv.setTextColor(DisplayUtils.getColorValue(R.color.d));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setBackgroundColor(DisplayUtils.getColorValue(R.color.g));
            tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }


    }

    private class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView reasonText;
        ImageView chooseIcon;
        EditText reasonEdit;
        TextWatcher descWatcher;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            View rootlyt = itemView;
            rootlyt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding of dp12 on the sides and bottom, none on top.
            rootlyt.setPadding(dp12, 0, dp12, dp12);
            reasonText = (TextView) rootlyt.findViewById(R.id.tv_reason);
            reasonText.setPadding(DisplayUtils.dp2px(8.0F), 0, 0, 0);
            chooseIcon = (ImageView) rootlyt.findViewById(R.id.iv_report_choose);
            reasonEdit = (EditText) rootlyt.findViewById(R.id.et_reason);
        }


    }

    private class ReasonAdapter extends RecyclerView.Adapter {
        /**
         * Reason labels; the chosen label is sent unchanged as the category.
         */
        String[] reasons = {"水贴", "色情", "欺诈", "广告骚扰", "侵犯版权", "欺辱诋毁", "低俗暴力", "政治", "其他"};


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is the header and every other type a reason row, matching
            // getItemViewType.
            switch (viewType) {
                case 0:
                    return new HeaderViewHolder(new TextView(ReportActivity.this));
                default:
                    View view = LayoutInflater.from(ReportActivity.this).inflate(R.layout.report_item, null);
                    return new ReasonViewHolder(view);

            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header reads "作品" when feedbackType is 1 and "评论" otherwise.
            if (position == 0) {
                ((TextView) holder.itemView).setText(String.format("你为什么举报此%s", feedbackType == 1 ? "作品" : "评论"));
            } else {
                // Rows are shifted by one for the header, e.g. position 3 maps to reasons[2],
                // "欺诈".
                final int reasonIndex = position - 1;
                final ReasonViewHolder reasonHolder = (ReasonViewHolder) holder;
                reasonHolder.reasonText.setText(reasons[reasonIndex]);
                //处理输入框和选择框的显示与隐藏,以及"其他"输入框中字符
                if (reasonIndex == choosePosition) {
                    reasonHolder.reasonEdit.setVisibility(View.VISIBLE);
                    reasonHolder.chooseIcon.setVisibility(View.VISIBLE);

                } else {
                    reasonHolder.reasonEdit.setVisibility(View.GONE);
                    reasonHolder.chooseIcon.setVisibility(View.GONE);

                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a new reason clears the typed description and shows that row's
                        // input; tapping the chosen reason again clears the choice.
                        if (reasonIndex != choosePosition) {
                            strDesc = "";
                            reasonHolder.reasonEdit.setText("");
                            choosePosition = reasonIndex;
                            strReason = reasonHolder.reasonText.getText().toString();
                            reasonHolder.reasonEdit.setVisibility(View.VISIBLE);
                            reasonHolder.chooseIcon.setVisibility(View.VISIBLE);
                        } else {
                            choosePosition = -1;
                            strReason = "";
                            reasonHolder.reasonEdit.setVisibility(View.GONE);
                            reasonHolder.chooseIcon.setVisibility(View.GONE);
                        }
                        // Rebinds every row so the previously chosen row hides its input and icon.
                        notifyDataSetChanged();
                    }
                });
                // Detaches the watcher from the previous bind so a recycled holder does not keep
                // writing strDesc through old listeners.
                reasonHolder.reasonEdit.removeTextChangedListener(reasonHolder.descWatcher);
                reasonHolder.descWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit in the visible input overwrites strDesc, which reportThisSB
                        // sends.
                        strDesc = s.toString();
                    }
                };
                reasonHolder.reasonEdit.addTextChangedListener(reasonHolder.descWatcher);
            }

        }

        @Override
        public int getItemCount() {
            // Nine reasons plus one header make ten rows.
            return reasons.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }
    }
}
