/*
 * Lets the user choose up to six tags for a post, mixing existing forums from the list that the
 * base class loads into `fragment` with new names typed into `editText`. Chosen forums are kept in
 * `selectedData` and typed new names in `subNewForumNames`. Both are shown as
 * `SelectedForumWidget` chips in `forum_select_container`, with `editText` kept after the chips.
 * Typing sends a name search whose results fill `rvSelectForumTagList`. Finished input, whether
 * from the edit text's listener or from `NoteEvent`/`TitleEvent`, goes through `onInputFinished`,
 * which either selects the matching forum or records a new name. Leaving the screen returns the
 * lists via `setResult`: `RESULT_OK` with both lists on publish, or `RESULT_CANCELED` with only
 * `selectedData` on back.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.event.ContentTypeEvent;
import com.beltetor.solo.event.NoteEvent;
import com.beltetor.solo.event.StringValueEvent;
import com.beltetor.solo.event.TitleEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.SelectForumTagEditText;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.selfwidget.SelectedForumWidget;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.deploy.utils.ForumTagAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Description(name = "【交流】发帖-帖子标签选择")
public class PublishForumSelectActivity extends ForumSelectBaseActivity implements SelectForumTagEditText.InputFinishedListener {

    /**
     * Typed tag names that matched no forum with an id; its size plus `selectedData`'s size is the
     * tag total checked against the limit of six and shown in `tvAddTagNum`.
     */
    private List<String> subNewForumNames = new ArrayList<String>();

    /**
     * Chip container; new chips are inserted at `getChildCount() - 1` so that `editText`, once
     * added, stays after them.
     */
    private AutoWrapView forum_select_container;

    private SelectForumTagEditText editText;

    /**
     * Existing forums currently chosen; seeded from the "selectForums" extra and returned under
     * the same key on both publish and cancel.
     */
    private ArrayList<ContentTypeForumResponse> selectedData;

    /**
     * When true, the forum named 曲谱 is selected automatically once the forum data has loaded.
     */
    private boolean isTrackPost;

    /**
     * Warning shown in the dialog that confirms creating a new tag.
     */
    private String dialogMessage = "注意！创建广告、色情、违法等不良内容标签，拇指君将给予禁言、封号等处理，详情请见社区规则！";

    /**
     * Spacing unit in pixels; the container uses it for gaps and half of it for hint padding.
     */
    private int dp10 = DisplayUtils.getDimensionPx(R.dimen.dp_10);

    private RecyclerView rvSelectForumTagList;

    /**
     * Backing list of `adapter`; replaced on each search result, with the typed text appended as
     * the last entry.
     */
    private List<String> tagList = new ArrayList<>();

    private ForumTagAdapter adapter;

    private OkHttpRequestCallBack<List<String>> tagListCallback;

    private TextView tvAddTagNum;

    /**
     * Last text accepted by the watcher; `refreshTagList` reads it when a result arrives, so it
     * appends the latest text, not the text the request was sent for.
     */
    private String inputText;

    @Override
    public void beforeInitView() {
        setCenterText("选择标签");
        getLeftImage().setVisibility(View.GONE);
        EventBusUtils.register(this);

        tvAddTagNum = (TextView) findViewById(R.id.tv_add_tag_num);

        rvSelectForumTagList = (RecyclerView) findViewById(R.id.rv_select_forum_tag_list);

        //是否为曲谱帖子
        Intent intent = getIntent();
        isTrackPost = intent.getBooleanExtra("isTrack", false);

        // `initTagEditText` must run before `initTagList`, which attaches the watcher to
        // `editText`, and before chips are rendered, because `renderForum` moves `editText`.
        initAutoWrapView();
        initTagEditText();
        initTagList();

        // A null extra means nothing was preselected; an empty list keeps the later `size()` calls
        // valid.
        selectedData = (ArrayList<ContentTypeForumResponse>) getIntent().getSerializableExtra("selectForums");
        if (selectedData == null) {
            selectedData = new ArrayList<>();
        } else {
            for (int i = 0; i < selectedData.size(); i++) {
                // When the container is empty, the insert index in `renderForum` is -1, which
                // appends.
                renderForum(selectedData.get(i));

            }

            // Re-appending `editText` after the loop leaves it behind every preselected chip;
            // `removeView` does nothing if it is not yet a child.
            if (selectedData.size() != 0) {
                forum_select_container.removeView(editText);
                forum_select_container.addView(editText);
            }
        }
        // Going back returns the current forum selection as a cancelled result; new names are
        // dropped.
        setLeftText("上一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //放弃发帖，不会请求数据，返回已经存放在selectedData中的值。
                setResultWhenCancel();
                finish();
            }
        });

        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果只是创建新的标签，并没有点选标签，自身做发布处理
                if (selectedData.size() + subNewForumNames.size() == 0 && StringUtils2.isNotEmpty(editText.getText().toString())) {
                    if (!AppPreferences.getFirstAddTagDialog()) {
                        CustomAlertDialog customAlertDialog = DialogHelper2.showAlertDialogTitleMessage(PublishForumSelectActivity.this,
                                "你要创建新标签\"" + editText.getText().toString() + "\"", dialogMessage, new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog customDialog) {
                                customDialog.dismiss();
                                subNewForumNames.add(editText.getText().toString());
                                doPublish();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog customDialog) {
                                customDialog.dismiss();
                                clearEditText();
                            }
                        });
                        customAlertDialog.show();
                    } else {
                        subNewForumNames.add(editText.getText().toString());
                        doPublish();
                    }

                } else if (selectedData.size()+subNewForumNames.size() < 1) {
                    ToastHelper.showToast(PublishForumSelectActivity.this, "至少要添加一个标签~");
                } else {
                    doPublish();
                }
            }
        });


        setRightTextColor(R.color.color_5);

        // Only preselected forums count here, since `subNewForumNames` starts empty.
        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));

    }


    private void initAutoWrapView() {
        forum_select_container = (AutoWrapView) findViewById(R.id.forum_select_container);
        forum_select_container.setVerticalSpace(dp10);
        forum_select_container.setHorizontalSpace(dp10);
        forum_select_container.setHintTextPaddingTop(dp10 / 2);
        forum_select_container.setHintTextPaddingLeft(dp10 / 2);
        forum_select_container.setHintTextPaddingBottom(dp10 / 2);
        forum_select_container.setHintText("点击输入" + "相符的标签，让更多人发现你的作品~");
        forum_select_container.setHintTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_15));
        forum_select_container.setHintTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
        forum_select_container.setOnClickListener(new View.OnClickListener() {
            //点击空白处也能绘制输入框
            @Override
            public void onClick(View v) {
                // `editText` is not added at start when nothing was preselected; a tap on the
                // empty container adds it and opens the keyboard.
                if (forum_select_container.getChildCount() == 0) {
                    forum_select_container.addView(editText);
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }
        });
    }

    private void initTagEditText() {
        editText = new SelectForumTagEditText(this);
        editText.setListener(this);
        //屏蔽 标签文本框中的所有符号、空白符、换行等
        InputFilter noSymbolFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any match rejects the whole inserted chunk. For example, pasting "ab c" inserts
                // nothing, because the space matches `\s`. Returning null keeps the source
                // unchanged.
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\s]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{noSymbolFilter});
    }

    @Override
    public void onBackPressed() {
        setResultWhenCancel();
        super.onBackPressed();
    }

    private void setResultWhenCancel() {
        Intent data = new Intent();
        data.putExtra("selectForums", selectedData);
        setResult(Activity.RESULT_CANCELED, data);
    }

    /**
     * `subNewForumNames` is the `ArrayList` created at its declaration and is never reassigned, so
     * the cast to `Serializable` holds.
     */
    private void doPublish() {
        Intent data = new Intent();
        data.putExtra("selectForums", selectedData);
        data.putExtra("subNewForums", (Serializable) subNewForumNames);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_select_forum;
    }

    @Override
    public void getData(final Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> callBack) {
        callBack.addAfterSuccessListener(new BaseOkHttpCallback.ResultCallback<ArrayList<ContentTypeForumResponse>>() {
            @Override
            public void onResult(ArrayList<ContentTypeForumResponse> response) {
                if (CollectionUtils.isNotEmpty(selectedData)) {
                    for (int i = 0; i < selectedData.size(); i++) {
                        changeSeletedStatus(selectedData.get(i), true, true);
                    }
                    fragment.getAdapter().notifyDataSetChanged();
                } else if (isTrackPost) {
                    changeSeletedStatus(null, true, true);
                    fragment.getAdapter().notifyDataSetChanged();
                }
            }
        });
        callBack.setCacheResult(true);
        NewCommonServerManager.getInstance().loadContentTypeForums(context, callBack, true);
    }

    /**
     * Acts as a toggle: a forum whose id is already in `selectedData` is deselected; any other
     * forum is selected, subject to the six-tag limit.
     */
    public void onEvent(ContentTypeEvent event) {
        // 先检查是不是取消选中已经选中的标签
        for (int i = 0; i < selectedData.size(); i++) {
            if ((selectedData.get(i)).getForum().getId().equals(event.getContentType().getForum().getId())) {
                normalCancelSelect(selectedData.get(i));
                return;
            }
        }
        normalSelect(event.getContentType());
    }

    public void onEvent(NoteEvent event) {
        // The text of a note event is treated as finished input, so it becomes a tag or selects a
        // matching forum.
        onInputFinished(event.getText());
    }

    public void onEvent(TitleEvent event) {
        onInputFinished(event.getTitle());
    }

    public void onEvent(StringValueEvent event) {
        //将名称匹配的标签分组的ContentRows改成10000
        ArrayList<ContentTypeForumSetResponse> dataList = fragment.getAdapter().getDataItems();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getContentName().equals(event.getText())) {
                dataList.get(i).setContentRows(10000);
            }
        }
        fragment.getAdapter().notifyDataSetChanged();
    }

    private void renderForum(ContentTypeForumResponse item) {
        // At a total of exactly one, `editText` is re-appended so it ends up after the first chip,
        // even if it was not a child before.
        SelectedForumWidget widget = getTagTextView(item);
        forum_select_container.addView(widget, forum_select_container.getChildCount() - 1);
        if ((selectedData.size() + subNewForumNames.size()) == 1) {
            forum_select_container.removeView(editText);
            forum_select_container.addView(editText);
        }
    }

    /**
     * 正常渲染的forum选中
     */
    private void normalSelect(ContentTypeForumResponse item) {
        // The limit is checked before any state changes. For example, 5 forums plus 1 new name
        // gives 6, so the toast is shown and nothing is added.
        if (selectedData.size() + subNewForumNames.size() >= 6) {
            ToastHelper.showErrorToast("最多添加六个标签");
            return;
        }
        changeSeletedStatus(item, true, false);
        fragment.getAdapter().notifyDataSetChanged();
        selectedData.add(item);
        renderForum(item);

        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));

        // Hides the suggestions once a tag is added.
        rvSelectForumTagList.setVisibility(View.GONE);
    }

    /**
     * 取消选中已经渲染的forum
     */
    private void normalCancelSelect(ContentTypeForumResponse item) {
        // `item` is the same instance that was added to `selectedData`, whether it comes from the
        // event path or from a chip's data, so `remove` finds it. The chip itself is then located
        // by forum id.
        selectedData.remove(item);
        for (int i = 0; i < forum_select_container.getChildCount(); i++) {
            SelectedForumWidget child = (SelectedForumWidget) forum_select_container.getChildAt(i);
            if (child.getData().getForum().getId().equals(item.getForum().getId())) {
                forum_select_container.removeViewAt(i);
                break;
            }
        }
        // Entries in the forum list are matched by name, not id, so every entry with this name
        // across all groups is cleared.
        changeSeletedStatus(item, false, false);
        fragment.getAdapter().notifyDataSetChanged();

        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
    }

    /**
     * 取消选中新建的tag
     */
    private void specialCancelSelect(ContentTypeForumResponse item, SelectedForumWidget widget) {
        // Removes the first equal name; `onInputFinished` rejects duplicates, so at most one
        // exists.
        subNewForumNames.remove(item.getForum().getName());
        forum_select_container.removeView(widget);

        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
    }

    /**
     * 动态加载或者重新加载页面触发，以及每次添加或者取消选中触发
     */
    private void changeSeletedStatus(ContentTypeForumResponse item, boolean selected, boolean isInit) {
        // Walks every group and entry, skipping null entries. Each entry whose forum name equals
        // `item`'s gets the `selected` flag. During init on a track post, every entry named 曲谱 is
        // also flagged and added and rendered once if `selectedData` has no 曲谱 yet.
        ArrayList<ContentTypeForumSetResponse> dataList = fragment.getAdapter().getDataItems();
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<ContentTypeForumResponse> jsonlist = dataList.get(i).getContentTypeForumResponseList();
            for (int j = 0; j < jsonlist.size(); j++) {
                if(jsonlist.get(j)==null) continue;
                ContentTypeForumResponse response = (ContentTypeForumResponse) jsonlist.get(j);
                if (isInit && isTrackPost && "曲谱".equals(response.getForum().getName())) {
                    response.setSelected(selected);
                    // selectedData中尚无曲谱时才添加
                    boolean forumSelectExist = false;
                    for (int k = 0; k < selectedData.size(); k++) {
                        if ("曲谱".equals(selectedData.get(k).getForum().getName())) {
                            forumSelectExist = true;
                            break;
                        }
                    }
                    if (!forumSelectExist) {
                        selectedData.add(response);
                        renderForum(response);
                    }
                }
                if (response.getForum() != null && response.getForum().getName() != null) {
                    if (item != null && item.getForum() != null && item.getForum().getName() != null && response.getForum().getName().equals(item.getForum().getName())) {
                        response.setSelected(selected);
                        continue;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `beforeInitView`, so events stop arriving after the
        // activity is destroyed.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onInputFinished(String text) {
        // 如果触发了输入完成，那么edit可以转为forum
        final ContentTypeForumResponse response = new ContentTypeForumResponse();
        // Id 0 marks the candidate as a new tag; a chip built from it is removed through
        // `specialCancelSelect`.
        response.setForum(new IdNamePair(0L, text));
        // Unlike the duplicate checks below, hitting the limit keeps the typed text.
        if (selectedData.size() + subNewForumNames.size() >= 6) {
            ToastHelper.showErrorToast("最多添加六个标签");
            return;
        }
        // Duplicates are caught by name against both lists; the text is then cleared.
        for (int i = 0; i < this.selectedData.size(); i++) {
            if (selectedData.get(i).getForum().getName().equals(text)) {
                ToastHelper.showTitleToast("您已添加过此标签，请勿重复添加");
                this.clearEditText();
                return;
            }
        }
        for (int i = 0; i < subNewForumNames.size(); i++) {
            if (subNewForumNames.get(i).equals(text)) {
                ToastHelper.showTitleToast("您已添加过此标签，请勿重复添加");
                this.clearEditText();
                return;
            }
        }

        ArrayList<ContentTypeForumSetResponse> dataList = fragment.getAdapter().getDataItems();
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<ContentTypeForumResponse> jsonlist = dataList.get(i).getContentTypeForumResponseList();
            for (int j = 0; j < jsonlist.size(); j++) {
                if(jsonlist.get(j)==null) continue;
                ContentTypeForumResponse forumResponse = (ContentTypeForumResponse) jsonlist.get(j);
                // A name that matches a forum with a non-null id is selected as that forum.
                // Otherwise the text is recorded as a new name once, after the scan finds no
                // match.
                if (forumResponse.getForum().getId() != null && forumResponse.getForum().getName().equals(text)) {
                    //正常选中
                    normalSelect(forumResponse);
                    this.clearEditText();
                    return;
                }

            }
        }
        // Reached only when no forum in any group has this exact name and a non-null id.
        subNewForumNames.add(text);

        SelectedForumWidget widget = getTagTextView(response);
        forum_select_container.addView(widget, forum_select_container.getChildCount() - 1);

        this.clearEditText();
        rvSelectForumTagList.setVisibility(View.GONE);

        // Shown only for the first new tag while the preference is unset, and either answer sets
        // it. On cancel, index 0 is correct because the total is 1: the new name is the only list
        // entry and its chip is inserted before `editText`, at child 0.
        if ((selectedData.size() + subNewForumNames.size()) == 1 && !AppPreferences.getFirstAddTagDialog()) {
            CustomAlertDialog customAlertDialog = DialogHelper2.showAlertDialogTitleMessage(PublishForumSelectActivity.this,
                    "你要创建新标签\"" + response.getForum().getName() + "\"", dialogMessage, new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                    AppPreferences.setFirstAddTagDialog(true);
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                    AppPreferences.setFirstAddTagDialog(true);
                    subNewForumNames.remove(0);
                    forum_select_container.removeViewAt(0);
                }
            });
            customAlertDialog.show();
        }

        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));

    }


    public void clearEditText() {
        // Clearing the text runs the watcher: the suggestion list is hidden for length 0, and no
        // search is sent because the text is empty.
        editText.setText(null);
        editText.dismissPopup();
    }


    @Override
    public void onForumClicked(ContentTypeForumResponse response) {

    }

    /**
     * A chip click removes its tag. A non-zero forum id means an existing forum, handled by
     * `normalCancelSelect`; an id of 0, as set in `onInputFinished`, means a typed name, handled
     * by `specialCancelSelect`.
     */
    private SelectedForumWidget getTagTextView(ContentTypeForumResponse response) {
        SelectedForumWidget widget = new SelectedForumWidget(this);
        widget.setData(response);
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedForumWidget selectedForumWidget = (SelectedForumWidget) v;
                ContentTypeForumResponse data = selectedForumWidget.getData();
                if (data.getForum() != null && data.getForum().getId() != 0) {
                    normalCancelSelect(data);
                } else {
                    specialCancelSelect(data, selectedForumWidget);
                }
            }
        });
        return widget;
    }

    //标签列表
    private void initTagList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new ForumTagAdapter(this, tagList);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectForumTagList.setLayoutManager(layoutManager);
        rvSelectForumTagList.setAdapter(adapter);


        tagListCallback = new OkHttpRequestCallBack<List<String>>() {

            @Override
            public void onBizSuccess(List<String> data) {
                refreshTagList(data);
            }

            // A null or empty result is replaced by a new list so that the typed text can still be
            // appended; the list shown therefore has at least one entry. A non-empty result list
            // is modified in place.
            public void refreshTagList(List<String> data) {
                tagList.clear();
                if (CollectionUtils.isEmpty(data)) {
                    data = new ArrayList<>();
                }
                data.add(inputText);
                tagList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        };

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The suggestion list is visible exactly while the edit text is non-empty.
                rvSelectForumTagList.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //控制标签长度
                if (s.length() > 15) {
                    ToastHelper.showTitleToast("标签长度不能超过15个字");
                    s.delete(15, s.length());
                } else if (containsEmoji(s.toString())) {
                    ToastHelper.showTitleToast("标签不支持emoji表情输入");
                    // Only the first rejected char is deleted. Changing the Editable here calls
                    // afterTextChanged again, so a surrogate pair is removed one char
                    // per pass until no rejected char remains.
                    int emojiIndex = 0;
                    while (isEmojiCharacter(s.charAt(emojiIndex))) {
                        emojiIndex++;
                    }
                    s.delete(emojiIndex, emojiIndex + 1);
                } else {
                    // Each accepted non-empty change sends a new search through the shared
                    // callback.
                    inputText = s.toString();

                    if (StringUtils2.isNotEmpty(inputText)) {
                        NewCommonServerManager.getInstance().loadListByName(PublishForumSelectActivity.this, s.toString(),
                                tagListCallback);
                    }
                }
            }
        });
    }

    /**
     * Returns true as soon as one char falls outside the ranges that `isEmojiCharacter` accepts. A
     * character beyond U+FFFF is stored as two surrogate chars in D800–DFFF, which no range
     * covers, so such text returns true.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD as single chars. Surrogate
     * halves, other control chars and 0xFFFE–0xFFFF are rejected.
     */
    private  boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
