/*
 * Lets the user pick one reason from a fixed list and submit a report about a work whose id
 * arrives in the launching intent. The rows and their selection flags live in the adapter's status
 * maps, which the item-click listener changes before asking the list to redraw;
 * mCurrentImagePosition mirrors the single selected index. Tapping the action-bar right text reads
 * the selected row's description box, formats a report message from the reason, id and
 * description, and sends it as feedback. Success shows a toast and closes the screen; failure only
 * shows a toast.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class Report extends CommonActionBar {
    /**
     * Index of the one selected reason row, or -1 when none is selected; submitting is refused
     * while it is -1.
     */
    private int mCurrentImagePosition = -1;
    private ListView mReasonList;
    private TextView mWhyTextView;
    private CommonServerManager commonServerManager = CommonServerManager.getInstance();
    private long reportOpusId;
    /**
     * Description typed for the selected reason; it starts null and keeps its last value when the
     * row's view cannot be read, and String.format then writes a null as "null".
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        mReasonList = (ListView) findViewById(R.id.reason_list);
        mWhyTextView = (TextView)findViewById(R.id.why_textview);
        final ReportBaseAdapter reportBaseAdapter = new ReportBaseAdapter(this);
        setRightText("提交");
        setLeftImage(R.drawable.publish_return, null);
        setCenterText("举报");
        final Intent receiveIntent = getIntent();
        // Falls back to -1 when the caller did not put the id extra.
        reportOpusId = receiveIntent.getLongExtra("extraReportOpusId", -1L);
        getRightText().setTextColor(getResources().getColor(R.color.d));
        getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when a selection exists and its index lies inside the adapter's list.
                if (mCurrentImagePosition != -1 && mCurrentImagePosition < reportBaseAdapter.status.size()) {
                    //获取填写的问题内容
                    View mCurrentImageView = mReasonList.getChildAt(mCurrentImagePosition - mReasonList.getFirstVisiblePosition());
                    // ListView children exist only for visible rows and are counted from the first
                    // visible one, hence the shift above: with row 5 selected and row 3 first on
                    // screen, child 2 is read. A row scrolled off screen gives null, and its input
                    // is not read.
                    if (mCurrentImageView != null) {
                        EditText mInputText = (EditText) mCurrentImageView.findViewById(R.id.reasonInput);
                        reason = mInputText.getText().toString();
                    }
                    //获取反馈内容
                    String reportMessage = String.format("举报：此作品存在%s内容，不符合蝌蚪音客相关规定—opusId(%d) 描述(%s)", reportBaseAdapter.reportList[mCurrentImagePosition], reportOpusId, reason);
                    // The message embeds the chosen reason text, the work id and the description;
                    // the callback closes this screen only on success, so after a failure the user
                    // stays here and can submit again.
                    commonServerManager.sendFeedback(reportMessage, "1", new TuoRequestCallBack<Void>(Report.this.getApplicationContext()) {
                        @Override
                        public void onBizSuccess(Void returnContent) {
                            Toast.makeText(Report.this, "举报成功", Toast.LENGTH_SHORT).show();
                            Report.this.finish();
                        }

                        @Override
                        public void onBizFailure(HttpException error, String msg) {
                            Toast.makeText(Report.this, "举报失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(Report.this, "请选择举报原因", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mReasonList.setAdapter(reportBaseAdapter);
        mReasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<HashMap<String, Object>> status = reportBaseAdapter.status;
                // Tapping the already selected row turns it off and leaves no selection.
                if (mCurrentImagePosition == position){
                    status.get(mCurrentImagePosition).put("isSelected", false);
                    mCurrentImagePosition = -1;
                    reportBaseAdapter.notifyDataSetChanged();
                    return;
                }
                // Clears the old row's flag first so that at most one map has isSelected set to
                // true.
                if (mCurrentImagePosition != -1){
                    status.get(mCurrentImagePosition).put("isSelected", false);
                }
                mCurrentImagePosition = position;
                status.get(position).put("isSelected", true);
                mCurrentImagePosition = position;
                reportBaseAdapter.notifyDataSetChanged();
            }
        });
    }
}
