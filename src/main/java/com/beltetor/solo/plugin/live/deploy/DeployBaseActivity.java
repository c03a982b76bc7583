/*
 * Adds a shared right-hand header view to the upload activity, holding three help icons and a
 * delete checkbox that subclasses switch on by attaching listeners. The views are looked up once
 * in onCreate, so the setters work only after super.onCreate has run in the subclass.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.beltetor.finger_lib_upload.UploadActivity;
import com.beltetor.solo.plugin.live.R;

public class DeployBaseActivity extends UploadActivity {
    protected ImageView textHelpView;
    protected ImageView videoHelpView;
    protected ImageView webHelpView;
    protected CheckBox deleteCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setRightView below hands the view to the base upload
        // activity.
        View view = LayoutInflater.from(this).inflate(R.layout.view_deploy_right, null);
        textHelpView = (ImageView) view.findViewById(R.id.iv_text_help);
        videoHelpView = (ImageView) view.findViewById(R.id.iv_video_help);
        webHelpView = (ImageView) view.findViewById(R.id.iv_web_help);
        deleteCheckBox = (CheckBox) view.findViewById(R.id.ckb_delete);
        setRightView(view);
    }

    /**
     * Enables and shows the icon before attaching the listener; calling it again replaces the
     * listener, and nothing in this class hides the icon again.
     */
    public void setTextHelpListener(View.OnClickListener listener) {
        textHelpView.setEnabled(true);
        textHelpView.setVisibility(View.VISIBLE);
        textHelpView.setOnClickListener(listener);
    }

    public void setWebHelpListener(View.OnClickListener listener) {
        webHelpView.setEnabled(true);
        webHelpView.setVisibility(View.VISIBLE);
        webHelpView.setOnClickListener(listener);
    }

    public void setVideoHelpListener(View.OnClickListener listener) {
        videoHelpView.setEnabled(true);
        videoHelpView.setVisibility(View.VISIBLE);
        videoHelpView.setOnClickListener(listener);
    }

    /**
     * Same pattern for the delete checkbox; the listener fires on every checked change, including
     * ones made in code.
     */
    public void setDeleteCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        deleteCheckBox.setEnabled(true);
        deleteCheckBox.setVisibility(View.VISIBLE);
        deleteCheckBox.setOnCheckedChangeListener(checkedListener);
    }

}
