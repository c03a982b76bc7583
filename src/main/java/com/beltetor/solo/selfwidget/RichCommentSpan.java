/*
 * A clickable span that pairs the text shown in the editor with the data text that replaces it on
 * export. Clicking it in an EditText puts the cursor after the span, and it draws in the link
 * colour resource with no underline or shadow. When attached to a Spannable as a watcher, it
 * removes any RichCommentSpan whose position changes.
 */
package com.beltetor.solo.selfwidget;

import android.support.annotation.NonNull;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

/**
 * 输入框：显示文字与实际文字转化
 */
public class RichCommentSpan extends ClickableSpan implements SpanWatcher {
	private String dataText; //用来转换的字符串
	private String showText; //显示的字符串

	/**
	 * A selection flag that this class only stores and returns.
	 */
	private boolean isSelect;

	public String getDataText() {
		return dataText;
	}

	public void setDataText(String dataText) {
		this.dataText = dataText;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	public RichCommentSpan(String showText, String dataText) {
		this.showText = showText;
		this.dataText = dataText;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public void onClick(View widget) {
		if (widget instanceof EditText) {
			EditText editText = (EditText) widget;
			// A collapsed selection at the span's end puts the cursor after the marker, not inside
			// it.
			editText.setSelection(editText.getText().getSpanEnd(this),
					editText.getText().getSpanEnd(this));
		}

	}

	@Override
	public void updateDrawState(@NonNull TextPaint ds) {
		super.updateDrawState(ds);
		// The colour comes from the superLinkColor resource; the underline and shadow set by the
		// base style are removed.
		ds.setColor(DisplayUtils.getColorValue(R.color.superLinkColor));
		ds.setUnderlineText(false);
		ds.clearShadowLayer();
	}

	@Override
	public void onSpanAdded(Spannable text, Object what, int start, int end) {
	}

	@Override
	public void onSpanRemoved(Spannable text, Object what, int start, int end) {
	}

	@Override
	public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart,
			int nend) {
		//发现是RichCommentSpan就将其移除
		if (what instanceof RichCommentSpan) {
			// A marker that moves or is resized is dropped, and its characters stay as plain text.
			text.removeSpan(what);
		}
	}
}
