/*
 * Collects a link typed by the user and returns it to the calling activity. onCreate builds the
 * action bar: the left "cancel" text closes the screen, and the right "confirm" text runs
 * hasAddLink. hasAddLink checks the text with StringUtils2.isUrl. If the check passes, it returns
 * the text under the "selectLink" extra with RESULT_OK; otherwise it shows an error toast and
 * keeps the screen open.
 */
package com.beltetor.solo.view.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【交流】帖子评论-添加链接")
public class AddLinkActivity extends CommonActionBar {
    private EmojiconEditText area_desc_edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_add_edit_text_area);
        getLeftImage().setVisibility(View.GONE);
        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with Android's default cancelled
                // result.
                finish();
            }
        }).setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasAddLink();
            }
        }).setCenterText("添加链接");
        area_desc_edit_text = (EmojiconEditText) findViewById(R.id.area_desc_edit_text);
    }

    /**
     * Reads the field only when confirm is tapped, so the user can keep editing after a rejected
     * entry.
     */
    private void hasAddLink() {
        String selectLink = area_desc_edit_text.getText().toString();
        if (StringUtils2.isUrl(selectLink)) {
            Intent data = new Intent();
            data.putExtra("selectLink", selectLink);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastHelper.showErrorToast("当前文本不是有效的网页链接");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard on every pause so it does not stay up after leaving this screen.
        hideSoftKeyboard(AddLinkActivity.this);
    }
}
