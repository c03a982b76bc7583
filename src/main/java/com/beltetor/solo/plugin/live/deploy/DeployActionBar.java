/*
 * Adds a right-side action area to the activity's bar, holding three help icons and a delete
 * checkbox inflated from one layout. onCreate inflates the layout, keeps references to its four
 * controls and installs it with setRightView. Each enable method then turns one control on, makes
 * it visible and attaches the caller's listener. Subclasses must call them only after onCreate has
 * run, since that is where the fields are assigned.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.UploadActivity;

public class DeployActionBar extends UploadActivity {
    protected ImageView iv_text_help;
    protected ImageView iv_video_help;
    protected ImageView iv_web_help;
    protected CheckBox ckb_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the layout reaches the screen only through the
        // setRightView call below.
        View rightView = LayoutInflater.from(this).inflate(R.layout.view_deploy_right, null);
        iv_text_help = (ImageView) rightView.findViewById(R.id.iv_text_help);
        iv_video_help = (ImageView) rightView.findViewById(R.id.iv_video_help);
        iv_web_help = (ImageView) rightView.findViewById(R.id.iv_web_help);
        ckb_delete = (CheckBox) rightView.findViewById(R.id.ckb_delete);
        setRightView(rightView);
    }

    /**
     * Shows the text help icon and routes its clicks to the caller; it fails if called before
     * onCreate has filled in the icon field.
     */
    public void enableTextHelp(View.OnClickListener textHelp) {
        iv_text_help.setEnabled(true);
        iv_text_help.setVisibility(View.VISIBLE);
        iv_text_help.setOnClickListener(textHelp);
    }

    public void enableWebHelp(View.OnClickListener webHelp) {
        iv_web_help.setEnabled(true);
        iv_web_help.setVisibility(View.VISIBLE);
        iv_web_help.setOnClickListener(webHelp);
    }

    /**
     * Passing a new listener replaces any earlier one on the video help icon.
     */
    public void enableVideoHelp(View.OnClickListener videoHelp) {
        iv_video_help.setEnabled(true);
        iv_video_help.setVisibility(View.VISIBLE);
        iv_video_help.setOnClickListener(videoHelp);
    }

    /**
     * The caller's listener fires on every checked-state change of the delete checkbox, not just
     * when it becomes checked.
     */
    public void enableDelete(CompoundButton.OnCheckedChangeListener delete) {
        ckb_delete.setEnabled(true);
        ckb_delete.setVisibility(View.VISIBLE);
        ckb_delete.setOnCheckedChangeListener(delete);
    }
}
