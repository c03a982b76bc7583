/*
 * Base screen for rating a live course, built on a data load of type T. Each successful load
 * clears the tag selection and rebinds the views in initView. resolveTags fills the label
 * container from the server's tag list. Up to MAX_LABEL_NUM tags can be chosen: selectArray holds
 * their indices into tags, and tagClick toggles them and updates the count label. Subclasses read
 * the rating items, the comment box and getTags, and send them from onSubmit. Pull-to-refresh
 * reloads through loadDatacallBack, whose after-callback listener ends the spinner.
 */
package com.beltetor.solo.plugin.live;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.EvaluationTagResponse;
import com.beltetor.solo.live.widget.EditTextWithTextCount;
import com.beltetor.solo.live.widget.LabelWithNum;
import com.beltetor.solo.live.widget.LiveEvaluationItem;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonLiveEvaluationActivity<T> extends ActivityWithClickableErrorPage<T> {
    /**
     * Sets the size of selectArray and so the most tags that can be chosen at once.
     */
    protected final int MAX_LABEL_NUM = 3;

    /**
     * The array holds slots of tag indices, where -1 is an empty slot. It stays null until the
     * first tag click or the first tag that arrives already selected.
     */
    protected int[] selectArray;//记录选中的标签位置
    /**
     * The list last passed to resolveTags; selectArray values are positions in it and in
     * labelContainer's children.
     */
    private List<EvaluationTagResponse> tags;

    private LiveEvaluationItem itemPrimary;//主评分
    private LiveEvaluationItem itemOne;
    private LiveEvaluationItem itemTwo;
    private LiveEvaluationItem itemThree;

    private Button btnCommit;
    private EditTextWithTextCount tvComment;
    private TextView tvTagTitle;
    private TextView tvTagCount;


    private SwipeRefreshLayout ptrFrameLayout;
    /**
     * initView runs on every successful load, but the spinner-stopping listener must be added to
     * loadDatacallBack only once.
     */
    private boolean refreshListenerAdded;
    private TextView tvDescTitle;
    private FrameLayout flContainer;
    private AutoWrapView labelContainer;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_common_live_comment;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<T> okHttpRequestCallBack, T t) {
        // Resetting here makes a reload start from no choices; tags that arrive already selected
        // refill it through markSelected.
        selectArray = null;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("评价课程");
    }

    private void initView() {
        labelContainer = (AutoWrapView) findViewById(R.id.label_container);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        itemPrimary = (LiveEvaluationItem) findViewById(R.id.item_primary);
        itemOne = (LiveEvaluationItem) findViewById(R.id.item_one);
        itemTwo = (LiveEvaluationItem) findViewById(R.id.item_two);
        itemThree = (LiveEvaluationItem) findViewById(R.id.item_three);
        tvComment = (EditTextWithTextCount) findViewById(R.id.tv_comment);
        tvDescTitle = (TextView) findViewById(R.id.tv_desc_title);
        tvTagTitle = (TextView) findViewById(R.id.tv_tag_title);
        tvTagCount = (TextView) findViewById(R.id.tv_tag_count);

        ptrFrameLayout = (SwipeRefreshLayout) findViewById(R.id.root_container);
        // The refresh listener is simply replaced on each call, unlike the after-callback listener
        // guarded below.
        ptrFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(loadDatacallBack);
            }
        });
        if (!refreshListenerAdded) {
            refreshListenerAdded = true;
            loadDatacallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    if (CommonLiveEvaluationActivity.this.ptrFrameLayout != null) {
                        CommonLiveEvaluationActivity.this.ptrFrameLayout.setRefreshing(false);
                    }
                }
            });
        }

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        tvComment.setInputLimit(600);

        labelContainer.setVerticalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this, R.dimen.dp_10));
        labelContainer.setHorizontalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this, R.dimen.dp_10));

    }

    protected abstract void onSubmit();

    /**
     * Can run before initView, so it looks up the container itself when needed. removeAllViews
     * first keeps each label's child position equal to its list index, which tagClick relies on
     * through getChildAt.
     */
    protected void resolveTags(List<EvaluationTagResponse> responses) {
        if (labelContainer != null) {
            labelContainer.removeAllViews();
        } else {
            labelContainer = (AutoWrapView) findViewById(R.id.label_container);
        }
        tags = responses;
        int index = 0;
        for (EvaluationTagResponse tag : responses) {
            LabelWithNum labelWithNum = new LabelWithNum(this);
            // A tag with null text is still added, unbound, so child positions stay aligned with
            // list indices.
            if (tag.getTag() != null) {
                labelWithNum.bind(tag.getTag(), tag.getCount() + "", index, tagClick);
            }
            // markSelected keeps at most three preselected tags; later ones find no free slot and
            // are not recorded.
            if (tag.getIsSelected().intValue() == 1) {
                labelWithNum.setSelected(tag.getCount() + "");
                markSelected(index);
            }
            if (labelContainer != null) {
                labelContainer.addView(labelWithNum);
            }
            index++;
        }
    }

    private void initSelectArray() {
        if (null == selectArray) {
            selectArray = new int[MAX_LABEL_NUM];
            for (int i = 0; i < selectArray.length; i++) {
                selectArray[i] = -1;
            }
        }
    }

    /**
     * Skips an index that is already stored, then fills the first free slot. For example, [4, -1,
     * -1] stays as is when 4 is marked, and becomes [4, 7, -1] when 7 is marked.
     */
    private void markSelected(int index) {
        initSelectArray();
        for (int i = 0; i < selectArray.length; i++) {
            if (selectArray[i] == index) {
                return;
            }
        }
        for (int i = 0; i < selectArray.length; i++) {
            if (selectArray[i] == -1) {
                selectArray[i] = index;
                return;
            }
        }
    }

    /**
     * Returns tag texts in slot order, not click order. Starting from [2, 5, -1], unselecting 2
     * and selecting 8 gives [8, 5, -1], so the texts come back as tag 8 then tag 5. The list is
     * empty while selectArray is null.
     */
    protected ArrayList<String> getTags() {
        ArrayList<String> list = new ArrayList<>();
        if (selectArray != null && selectArray.length > 0) {
            for (int i = 0; i < selectArray.length; i++) {
                if (selectArray[i] != -1) {
                    list.add(tags.get(selectArray[i]).getTag());
                }
            }
        }
        return list;
    }


    private View.OnClickListener tagClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The label's view tag must hold an Integer, or this cast fails.
            int index = (int) v.getTag();
            initSelectArray();
            // A second click on a stored index clears its slot and unmarks the label.
            for (int i = 0; i < selectArray.length; i++) {
                if (selectArray[i] == index) {
                    selectArray[i] = -1;
                    ((LabelWithNum) labelContainer.getChildAt(index)).setUnselected(tags.get(index).getCount() + "");
                    updateTagCount();
                    return;
                }
            }
            // A new index takes the first free slot. With all three filled, for example [1, 3, 6],
            // clicking 9 only shows the limit toast and changes nothing.
            for (int i = 0; i < selectArray.length; i++) {
                if (selectArray[i] == -1) {
                    selectArray[i] = index;
                    ((LabelWithNum) labelContainer.getChildAt(index)).setSelected(tags.get(index).getCount() + "");
                    updateTagCount();
                    return;
                }
            }
            ToastHelper.showErrorToast("最多不能超过3个标签");

        }
    };

    /**
     * Counts the filled slots: [2, -1, 5] shows "(已选2)", and zero clears the text. It does nothing
     * while selectArray is null.
     */
    protected void updateTagCount() {
        if (selectArray != null) {
            int count = 0;
            for (int i = 0; i < selectArray.length; i++) {
                if (selectArray[i] != -1) {
                    count += 1;
                }
            }
            if (count == 0) {
                tvTagCount.setText("");
            } else {
                tvTagCount.setText(String.format("(已选%d)", count));
            }
        }

    }

    /**
     * These getters return null until the first onSuccess has run initView.
     */
    public EditTextWithTextCount getTvComment() {
        return tvComment;
    }

    public TextView getTvDescTitle() {
        return tvDescTitle;
    }

    public LiveEvaluationItem getItemPrimary() {
        return itemPrimary;
    }

    public LiveEvaluationItem getItemOne() {
        return itemOne;
    }

    public LiveEvaluationItem getItemTwo() {
        return itemTwo;
    }

    public LiveEvaluationItem getItemThree() {
        return itemThree;
    }

    public TextView getTvTagTitle() {
        return tvTagTitle;
    }

    public void addCustomHeader(View view) {
        // An already attached view is skipped, because adding a view that has a parent throws
        // IllegalStateException. Repeated calls with the same view therefore do nothing.
        if (view.getParent() == null) {
            flContainer.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttpUtils work keyed to this activity after the base class has torn
        // down.
        OkHttpUtils.getInstance().cancel(CommonLiveEvaluationActivity.this);
    }

}
