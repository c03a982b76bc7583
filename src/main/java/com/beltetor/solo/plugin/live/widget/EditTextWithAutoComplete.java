/*
 * A single-line tag input that fetches matching suggestions from the live API as the user types
 * and shows them in a popup list. Text edits and layout passes both call searchSuggestions. It
 * clears the shared suggestions list and requests strings for the keyword. On reply it keeps only
 * entries containing the keyword, with that part colored red, and opens the popup through
 * showSuggestions. Picking a suggestion, or pressing a search, done, send or go IME action,
 * reports the text through InputFinishedListener. Replies that arrive after the text has changed,
 * or that match the last picked suggestion, are dropped, so stale results never reopen the popup.
 */
package com.beltetor.solo.plugin.live.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class EditTextWithAutoComplete extends AppCompatEditText {

    /**
     * Set once at construction. The text watcher only searches after more than 3000 ms have passed
     * since this value; typing 2 s after creation gives 2000 > 3000, false, so no search from the
     * watcher.
     */
    private long lastSearchTime = System.currentTimeMillis();

    /**
     * Backing list of suggestionAdapter, cleared and refilled by every search; each change must be
     * followed by notifyDataSetChanged or the popup list shows stale rows.
     */
    private List<SpannableString> suggestions = new ArrayList<>();
    /**
     * Field initializers run after super(context), so getContext() is already available here.
     */
    private ArrayAdapter suggestionAdapter = new ArrayAdapter<>(getContext(),
            R.layout.view_filter_text, suggestions);
    private InputFinishedListener inputListener;
    private PopupWindow suggestionPopup;
    /**
     * Text of the last tapped suggestion. A reply for exactly this keyword is ignored, because
     * setText on selection triggers a new search that would otherwise reopen the popup.
     */
    private String selectedText;

    public interface InputFinishedListener {
        void onInputFinished(String text);
    }

    public EditTextWithAutoComplete(Context context) {
        super(context);

        //输入完成后回调
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // All four submit actions count as finished input. Returning true consumes the
                // action, and false lets other actions get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO) {
                    if (inputListener != null) {
                        inputListener.onInputFinished(getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        //输入过程中搜索关键字
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the tag at 18 characters; pasting 20 deletes indices 18 and 19. The delete
                // re-enters this watcher with length 18, which passes the check, so it does not
                // loop.
                if (s.length() > 18) {
                    ToastHelper.showTitleToast("标签长度不能超过18个字");
                    s.delete(18, s.length());
                }
                // Searches from typing are suppressed until more than 3000 ms after
                // lastSearchTime.
                if (System.currentTimeMillis() - lastSearchTime > 3000) {
                    searchSuggestions(s.toString());
                }
            }
        });

        setHint("输入标签");
        setHintTextColor(DisplayUtils.getColorValue(R.color.grayFillColor));
        setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setBackgroundResource(R.drawable.rect_dash_gray_model);
        setPadding(DisplayUtils.getDimensionPx(R.dimen.dp_6), DisplayUtils.getDimensionPx(R.dimen.dp_4),
                DisplayUtils.getDimensionPx(R.dimen.dp_6), DisplayUtils.getDimensionPx(R.dimen.dp_4));

        setSingleLine();
        // The keyboard then offers Done, which the editor-action listener above treats as finished
        // input.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setOnInputFinishedListener(InputFinishedListener listener) {
        inputListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass re-searches the current text; empty text returns at once in
        // searchSuggestions.
        searchSuggestions(getText().toString());
    }

    /**
     * Empty keywords do nothing. The old list is cleared before the request so no stale rows stay
     * visible while it runs. keyword is final so the reply can be compared with the field's text
     * at reply time.
     */
    public void searchSuggestions(final String keyword) {
        if (StringUtils2.isEmpty(keyword)) return;
        suggestions.clear();
        suggestionAdapter.notifyDataSetChanged();
        LiveApiClient.getInstance().fetchStringList(getContext(), keyword,
                new OkHttpRequestCallBack<ArrayList<String>>() {
                    @Override
                    public void onBizSuccess(ArrayList<String> data) {
                        handleSearchResult(data);
                    }

                    public void handleSearchResult(ArrayList<String> data) {
                        // Drops the reply if the field changed meanwhile (requested "ab" but it
                        // now holds "abc"), or if the keyword is the suggestion just picked.
                        if (!keyword.equals(getText().toString()) || keyword.equals(selectedText)) return;
                        suggestions.clear();
                        // With empty data the list stays cleared and no popup is shown; the
                        // after-callback hook below still refreshes the adapter.
                        if (CollectionUtils.isNotEmpty(data)) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).contains(keyword)) {
                                    // Highlights the first occurrence: keyword "ab" in "cab" gives
                                    // keyIndex 1 and a red span over 1 to 3.
                                    int keyIndex = data.get(i).indexOf(keyword);
                                    ColorSpanConfig colorSpan = new ColorSpanConfig(EditTextWithAutoComplete.this.getContext(),
                                            keyIndex, keyIndex + keyword.length(), R.color.redColor);
                                    suggestions.add(AtTextSpans.buildColorSpans(data.get(i),
                                            CollectionUtils.newListOfNonNull(new ColorSpanConfig[]{colorSpan})));
                                }
                            }
                            Log.e("onSearchMatch", keyword);
                            showSuggestions();
                        }
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult result) {
                        // Runs as an after-callback hook, so the adapter is refreshed once the
                        // reply has been handled.
                        suggestionAdapter.notifyDataSetChanged();
                    }
                })
        );
    }

    private void showSuggestions() {
        // Nothing is shown for an empty list.
        if (suggestions.size() == 0) return;
        // The popup is created once and reused; later calls only resize and reposition it.
        if (suggestionPopup == null) {
            suggestionPopup = LiveDisplayUtils.createPopupWindow(getContext(),
                    suggestionAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                            selectedText = suggestions.get(position - 1).toString();
                            // setText fires the text watcher and possibly a search for this same
                            // text, whose reply the selectedText check discards.
                            setText(selectedText);
                            if (inputListener != null) {
                                inputListener.onInputFinished(getText().toString());
                            }
                            suggestionPopup.dismiss();
                        }
                    }, true);
        }

        // A non-focusable popup leaves focus and the keyboard with this edit text while the list
        // is open.
        suggestionPopup.setFocusable(false);

        // From API 24 the popup is placed at an absolute position, x 0 and y the view's top in the
        // window plus its height, with a fixed 150 dp height. This needs the context to be an
        // Activity because of the cast. Older versions use a dropdown anchored 10 dp below this
        // view.
        if (Build.VERSION.SDK_INT >= 24) {
            int popupWindowHeight = DisplayUtils.dp2px(150);
            suggestionPopup.setHeight(popupWindowHeight);
            final int[] location = new int[2];
            this.getLocationInWindow(location);
            suggestionPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY
                    , 0, location[1] + this.getHeight());
        } else {
            suggestionPopup.showAsDropDown(this, 0, DisplayUtils.getDimensionPx(R.dimen.dp_10));
        }
    }

    public void dismissSuggestions() {
        // Does nothing if no suggestion popup was ever created.
        if (suggestionPopup != null) {
            suggestionPopup.dismiss();
        }
    }

}
