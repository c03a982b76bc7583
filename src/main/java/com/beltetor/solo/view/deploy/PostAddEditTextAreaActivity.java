/*
 * Edits the text of a post area and reports the result over the default EventBus when "done" is
 * tapped. If the "postEditArea" extra carries a non-null description, the screen opens with that
 * text and the cursor at its end. Done then posts an area event. With no existing text, done posts
 * a draft event holding the new text, or just closes if the box is empty. Each path finishes the
 * activity.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.finger_lib_pickmedia.event.OpusInfoEvent;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;
import com.beltetor.solo.dto.CommonPostEditArea;
import com.beltetor.solo.dto.CommonPostEditAreaEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

@Description(name = "【交流】帖子编辑-文字编辑")

public class PostAddEditTextAreaActivity extends CommonActionBar {

    private EmojiconEditText areaDescEditText;
    /**
     * This is true only when the intent's area and its description are both non-null. It decides
     * which kind of event done posts.
     */
    private boolean hasExistPostText;

    private CommonPostEditArea commonPostEditArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The done listener is registered before the layout is set. It reads the edit text only
        // when tapped, by which time onCreate has assigned it.
        setLeftImage(R.drawable.publish_return, null).setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasExistPostText) {
                    // An empty new text posts nothing and closes the screen at once. The return
                    // skips the shared finish below.
                    if (StringUtils2.isEmpty(areaDescEditText.getText().toString())) {
                        finish();
                        return;
                    } else {
                        Draft draft = new Draft();
                        draft.setOpusDesc(areaDescEditText.getText().toString());
                        draft.setOpusType(3);
                        OpusInfoEvent event = new OpusInfoEvent(draft);
                        EventBus.getDefault().post(event);
                    }
                } else {
                    CommonPostEditAreaEvent event = new CommonPostEditAreaEvent();
                    // The area object read from the intent is updated with the new text, and that
                    // same object goes out in the event.
                    commonPostEditArea.setDesc(areaDescEditText.getText().toString());
                    event.setCommonPostEditArea(commonPostEditArea);
                    // Clearing existing text gives event type 1. Any remaining text gives 0. For
                    // example, "abc" edited to "" gives 1, and edited to "ab" gives 0.
                    if (StringUtils2.isEmpty(areaDescEditText.getText().toString())) {
                        event.setEventType(1);
                    } else {
                        event.setEventType(0);
                    }
                    EventBus.getDefault().post(event);
                }
                // Both the draft path and the existing-text path end here after posting their
                // event.
                finish();
            }
        });
        setContentView(R.layout.post_add_edit_text_area);
        areaDescEditText = (EmojiconEditText) findViewById(R.id.area_desc_edit_text);
        areaDescEditText.setFocusable(true);
        areaDescEditText.requestFocus();
        commonPostEditArea = (CommonPostEditArea) getIntent().getSerializableExtra("postEditArea");
        if (commonPostEditArea == null || commonPostEditArea.getDesc() == null) {
            hasExistPostText = false;
        } else {
        areaDescEditText.setText(commonPostEditArea.getDesc());
        // The selection is set to the text's length to put the cursor at the end. For "abc" it is
        // 3.
        areaDescEditText.setSelection(commonPostEditArea.getDesc().length());
            hasExistPostText = true;
        }
    }
}
