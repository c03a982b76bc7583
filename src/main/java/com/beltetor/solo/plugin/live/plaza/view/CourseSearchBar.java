/*
 * Composite search bar inflated from a layout, with a back button, a text input and a category
 * label. Callers supply the click handling for the back button and the label. A SearchListener
 * receives the input text when the keyboard action is search, done or send, and gets a clear
 * notice whenever the text becomes empty. The category name sets both the label and the input
 * hint.
 */
package com.beltetor.solo.plugin.live.plaza.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.constants.SimpleTextWatcher;
import com.beltetor.solo.plugin.live.R;

import java.util.ArrayList;

public class CourseSearchBar extends RelativeLayout {

    private TextView categoryText;
    private ImageView backButton;
    private EditText searchInput;
    private ArrayList<String> searchHistory;
    private SearchListener listener;

    public CourseSearchBar(Context context) {
        this(context, null);
    }

    public CourseSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is attached to this view, so the findViewById lookups below search its
        // inflated children.
        inflate(context, R.layout.view_course_search_bar, this);

        backButton = (ImageView) this.findViewById(R.id.iv_back);
        searchInput = (EditText) this.findViewById(R.id.etv_input);
        categoryText = (TextView) this.findViewById(R.id.tv_change_category);
        // Gives the label and hint a starting value before any caller sets a category.
        setCategoryName("全部乐器");
    }

    public void setCategoryClickListener(OnClickListener l) {
        categoryText.setOnClickListener(l);
    }

    public void setBackClickListener(OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    public void setSearchListener(final SearchListener searchListener) {
        this.listener = searchListener;
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only these three IME actions trigger a search. Any other action is ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    // The listener is read from the field at event time, so the most recently set
                    // listener receives the search.
                    if (listener != null) {
                        listener.onSearch(searchInput.getText().toString());
                    }
                }
                // Returning false leaves the editor's own handling of the action in place after
                // the search is reported.
                return false;
            }
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Fires for any edit that leaves the field empty. Once a listener is set, this
                // includes setInputText with an empty string.
                if (editable.length() == 0 && listener != null) {
                    listener.onClear();
                }
            }
        });
    }

    public void setInputText(String text) {
        searchInput.setText(text);
    }

    public void setCategoryName(String categoryName) {
        // For the name 钢琴 the hint reads 在"钢琴"中进行搜索.
        searchInput.setHint(String.format("在\"%s\"中进行搜索", categoryName));
        categoryText.setText(categoryName);
    }

    public interface SearchListener {
        void onSearch(String keyword);

        void onClear();
    }
}
