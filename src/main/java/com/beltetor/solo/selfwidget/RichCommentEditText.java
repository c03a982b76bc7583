/*
 * An emoji-capable EditText that holds RichCommentSpan markers. addRichCommentSpan inserts a
 * span's shown text at the cursor and marks that range. getTextWithDataText rebuilds the content
 * with each marked range replaced by its span's data text. A TextWatcher added in init removes any
 * span whose inside an edit touches, so a partly changed marker becomes plain text.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.Map;
import java.util.TreeMap;

public class RichCommentEditText extends EmojiconEditText {

	public RichCommentEditText(Context context) {
		super(context);
		init();
	}

	public RichCommentEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void addRichCommentSpan(RichCommentSpan span) {
		int index = getSelectionEnd();
		// With no selection the cursor index is -1, so the text is inserted at the start.
		if (index == -1) {
			index = 0;
		}
		getText().insert(index, span.getShowText());
		// Exclusive at both ends, so text typed right next to the marker doesn't join it.
		getText().setSpan(span, index, index + span.getShowText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * 获取包含Tag的内容
	 */
	public String getTextWithDataText() {
		Editable edit = getText();
		int start = 0;
		int end = length();
		RichCommentSpan[] spans = edit.getSpans(start, end, RichCommentSpan.class);
		// With no spans, the visible text is returned as it is.
		if (spans.length == 0) {
			return getText().toString();
		}

		Editable editable = getText();

		//将span按照位置的顺序放入TreeMap
		TreeMap<Integer, RichCommentSpan> positionSpanMap = new TreeMap<>();
		for (int i = 0; i < spans.length; i++) {
			RichCommentSpan st = spans[i];
			int spanStart = editable.getSpanStart(st);
			// Spans that share a start overwrite each other, so each position keeps only one.
			positionSpanMap.put(spanStart, st);
		}

		int currentSpanIndex = 0;
		StringBuilder _result = new StringBuilder();
		// 按位置顺序将span替换为对应的数据文本
		for (Map.Entry<Integer, RichCommentSpan> entry : positionSpanMap.entrySet()) {
			RichCommentSpan st = entry.getValue();
			currentSpanIndex = entry.getKey();

			// Appends the plain text from the previous span's end up to this span's start, then
			// the data text. For "hi @Ann!" with a span over 3..7 and data "@1", the result is "hi
			// " + "@1" + "!".
			_result.append(editable.subSequence(start, currentSpanIndex));
			_result.append(st.getDataText());

			start = editable.getSpanEnd(st);
		}
		// Adds whatever text follows the last span.
		if (start < editable.length()) {
			_result.append(editable.subSequence(start, length()));
		}

		return _result.toString();
	}

	private void init() {
		addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//移除被修改区域覆盖的span
				Editable edit = getText();
				int textStart = 0;
				int end = length();
				RichCommentSpan[] spans = edit.getSpans(textStart, end, RichCommentSpan.class);
				if (spans != null) {
					Editable editable = getText();
					for (int i = 0; i < spans.length; i++) {
						RichCommentSpan st = spans[i];
						int spanStart = editable.getSpanStart(st);
						int spanEnd = editable.getSpanEnd(st);
						// A span is removed when the edit's start, or start + count (the end of
						// the replaced range), falls strictly inside it. For a span over 3..7, an
						// edit at 5 removes it, while an insertion at 3 or 7 keeps it.
						if (start > spanStart && start < spanEnd) {
							editable.removeSpan(st);
						} else {
							int newStart = start + count;
							if (newStart > spanStart && newStart < spanEnd) {
								editable.removeSpan(st);
							}
						}
					}
				}
			}

			public void afterTextChanged(Editable s) {

			}
		});
	}
}
