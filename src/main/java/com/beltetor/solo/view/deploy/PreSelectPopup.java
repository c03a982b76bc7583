/*
 * Builds a full-screen popup that offers picture, audio and video publishing choices, showing only
 * those the given TagInfo allows, and starts the matching publishing screen when one is tapped.
 * init inflates the layout, hides disallowed choices and collects the allowed ones in btnList;
 * showAtLocation then animates those in together with the cancel button. Every handled click,
 * including on the background container or on cancel, dismisses the popup. Choice clicks first
 * start an activity with the allow flags and, when it is non-empty, the tag name.
 */
package com.beltetor.solo.view.deploy;

import com.beltetor.finger_lib_pickmedia.activity.Publish;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;

public class PreSelectPopup implements View.OnClickListener {
    private PopupWindow window;
    private Context ctx;

    private ImageView cancel;
    private RelativeLayout container;

    private Animation popupIn;
    /**
     * Holds only the allowed choice views, in picture, audio, video order, for the entry
     * animation.
     */
    private ArrayList<LinearLayout> btnList = new ArrayList<LinearLayout>();

    private TagInfo tagInfo;

    public PreSelectPopup(Context ctx, TagInfo tagInfo) {
        // tagInfo has to be set before init runs, because init reads its allow flags.
        this.tagInfo = tagInfo;
        init(ctx);
    }

    private void init(Context ctx) {
        View view = View.inflate(ctx, R.layout.publish_pre_select, null);
        this.ctx = ctx;
        cancel = (ImageView) view.findViewById(R.id.cancel);
        container = (RelativeLayout) view.findViewById(R.id.container);

        popupIn = AnimationUtils.loadAnimation(ctx, R.anim.popup_in);

        cancel.setOnClickListener(this);
        container.setOnClickListener(this);

        // A disallowed choice is set to GONE and gets no listener and no animation.
        if (tagInfo.isAllowPic()) {
            LinearLayout picContainer = (LinearLayout) view.findViewById(R.id.pic_container);
            picContainer.setOnClickListener(this);
            btnList.add(picContainer);
        } else {
            view.findViewById(R.id.pic_container).setVisibility(View.GONE);
        }
        if (tagInfo.isAllowAudio()) {
            LinearLayout audioContainer = (LinearLayout) view.findViewById(R.id.audio_container);
            audioContainer.setOnClickListener(this);
            btnList.add(audioContainer);
        } else {
            view.findViewById(R.id.audio_container).setVisibility(View.GONE);
        }
        if (tagInfo.isAllowVideo()) {
            LinearLayout videoContainer = (LinearLayout) view.findViewById(R.id.video_container);
            videoContainer.setOnClickListener(this);
            btnList.add(videoContainer);
        } else {
            view.findViewById(R.id.video_container).setVisibility(View.GONE);
        }

        // Fills the screen and takes focus, so it captures input while it is shown.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        ColorDrawable drawable = new ColorDrawable(TuoApplication.instance.getResources().getColor(R.color.black));
        // 204 out of 255 makes the black background about 80% opaque.
        drawable.setAlpha(204);
        window.setBackgroundDrawable(drawable);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);

        // One Animation object is started on cancel and on every allowed choice, so they animate
        // in together.
        cancel.startAnimation(popupIn);
        cancel.setVisibility(View.VISIBLE);

        for (int i=0; i<btnList.size(); i++) {
            btnList.get(i).startAnimation(popupIn);
        }

    }

    @Override
    public void onClick(View v) {
        // The intent is filled before the click target is known, so a click that only dismisses
        // builds it and then drops it.
        Intent intent = new Intent();
        intent.putExtra("isAllowVideo", tagInfo.isAllowVideo());
        intent.putExtra("isAllowAudio", tagInfo.isAllowAudio());

        if (StringUtils2.isNotEmpty(tagInfo.getTagName())) {
            intent.putExtra("tagName", tagInfo.getTagName());
        }

        switch (v.getId()) {
            // A tap on the background container closes the popup, just like cancel.
            case R.id.container:
                window.dismiss();
                break;
            case R.id.cancel:
                window.dismiss();
                break;
            case R.id.video_container:
                // Video goes to the pick-media library's Publish screen; each choice starts its
                // activity before the popup is dismissed.
                intent.setClass(ctx, Publish.class);
                ctx.startActivity(intent);
                window.dismiss();
                break;
            case R.id.pic_container:
                // Pictures open PublishImage with the same extras.
                intent.setClass(ctx, PublishImage.class);
                ctx.startActivity(intent);
                window.dismiss();
                break;
            case R.id.audio_container:
                // Audio opens PublishAudio with the same extras.
                intent.setClass(ctx, PublishAudio.class);
                ctx.startActivity(intent);
                window.dismiss();
                break;
        }
    }
}
