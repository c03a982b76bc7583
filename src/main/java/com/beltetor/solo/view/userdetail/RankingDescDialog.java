/*
 * Shows one user's ranking details in a dialog that uses the app's custom dialog theme. The views
 * are looked up in onCreate, which Android runs when the dialog is first created or shown, so
 * showRankingInfo must only be called after that or its fields are still null. The close button
 * dismisses the dialog.
 */
package com.beltetor.solo.view.userdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

public class RankingDescDialog extends Dialog {

    TextView detailText;
    TextView rankText;
    EmojiconTextView nickText;
    UserIconWidget userIcon;
    View closeButton;
    TextView statusText;


    public RankingDescDialog(Context context) {
        super(context, R.style.customDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_ranking_desc);
        detailText = (TextView) findViewById(R.id.tv_detail);
        rankText = (TextView) findViewById(R.id.tv_rank);
        closeButton = findViewById(R.id.iv_close_btn);
        nickText = (EmojiconTextView) findViewById(R.id.etv_nick);
        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        statusText = (TextView) findViewById(R.id.tv_type_status);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Labels are joined two per line, each followed by two spaces, because a newline goes before
     * every even index except 0: labels a, b, c give "a  b  \nc  ". An empty list gives empty
     * detail text. The height field carries the ranking type, compared with RankingListActivity's
     * constants, and width carries the rank number that is formatted into the rank text. A type
     * other than those three changes neither the rank text nor the status text.
     */
    public void showRankingInfo(UserIconInfo iconInfo) {
        userIcon.showIcon(iconInfo.userIcon);
        String reasons = "";
        for (int i = 0; i < iconInfo.labels.size(); i++) {
            if (i != 0) {
                if (i % 2 == 0) {
                    reasons += "\n";
                }
            }
            reasons += iconInfo.labels.get(i) + "  ";
        }
        detailText.setText(reasons);
        if (iconInfo.height == RankingListActivity.TYPE_LAST_WEEK_ACTIVE_STAR) {
            rankText.setText(String.format("上周活跃榜第%d名", iconInfo.width));
            statusText.setText("活跃情况");
        } else if (iconInfo.height == RankingListActivity.TYPE_THIS_WEEK_TALENT) {
            statusText.setText("达人情况");
        } else if (iconInfo.height == RankingListActivity.TYPE_TRAINING_TALENT) {
            rankText.setText(String.format("上周达人榜第%d名", iconInfo.width));
            statusText.setText("达人情况");
        }
        nickText.setText(iconInfo.title);
    }
}
