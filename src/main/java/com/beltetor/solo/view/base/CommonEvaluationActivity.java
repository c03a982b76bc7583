/*
 * Base for course evaluation screens: it supplies the layout, title, rating items, comment box and
 * a tag picker, and subclasses provide the data load and onSubmit. Views are looked up in initView
 * only after a load succeeds, and each success also clears the tag selection. Pull to refresh
 * reruns loadData with loadDatacallBack, whose after-callback listener stops the refresh spinner.
 * Tags come in through resolveTags; taps record tag indexes in selectArray, and getTags and
 * updateTagCount read that array. On destroy the activity is passed to OkHttpUtils cancel.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.EvaluationTagResponse;
import com.beltetor.solo.live.widget.EditTextWithTextCount;
import com.beltetor.solo.live.widget.LabelWithNum;
import com.beltetor.solo.live.widget.LiveEvaluationItem;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonEvaluationActivity<T> extends ActivityWithClickableErrorPage<T> {

    private SwipeRefreshLayout ptrFrameLayout;
    private AutoWrapView labelContainer;
    private Button btnCommit;
    private EditTextWithTextCount tvComment;
    private TextView tvDescTitle;

    private TextView tvTagTitle;
    private TextView tvTagCount;
    /**
     * The list from the last resolveTags call; indexes in selectArray point both into this list
     * and to the child at the same position in labelContainer.
     */
    private List<EvaluationTagResponse> tags;

    protected final int MAX_LABEL_NUM = 3;

    /**
     * Null until the first tag tap; otherwise MAX_LABEL_NUM slots, each holding a tag index or -1
     * when empty.
     */
    protected int[] selectArray;

    private LiveEvaluationItem itemPrimary;
    private LiveEvaluationItem itemOne;
    private LiveEvaluationItem itemTwo;
    private LiveEvaluationItem itemThree;
    private FrameLayout flContainer;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_common_comment;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<T> callback, T response) {
        // Cleared so choices made before a reload do not point into the new tag list.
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
        ptrFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(loadDatacallBack);
            }
        });
        // Stops the refresh spinner once the load callback has finished.
        loadDatacallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.setRefreshing(false);
                }
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        // The comment box accepts at most 600 characters.
        tvComment.setInputLimit(600);

        labelContainer.setVerticalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this, R.dimen.dp_10));
        labelContainer.setHorizontalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this, R.dimen.dp_10));
    }

    protected void resolveTags(List<EvaluationTagResponse> resultTags) {
        // On reload the old labels are removed; if initView has not run yet, the container is
        // looked up here instead.
        if (labelContainer != null) {
            labelContainer.removeAllViews();
        } else {
            labelContainer = (AutoWrapView) this.findViewById(R.id.label_container);
        }
        int index = 0;
        this.tags = resultTags;
        for (EvaluationTagResponse tag : resultTags) {
            LabelWithNum labelWithNum = new LabelWithNum(this);
            if (tag.getTag() != null) {
                // The label is given its position as index; tagClick reads that index back from
                // the view's tag.
                labelWithNum.bind(tag.getTag(), tag.getCount() + "", index, tagClick);
            }
            //是否已选择
            if (tag.getIsSelected() == 1) {
                labelWithNum.setSelected(tag.getCount() + "");
            }

            if (labelContainer != null) {
                labelContainer.addView(labelWithNum);
            }
            index++;
        }
    }

    protected ArrayList<String> getTags() {
        ArrayList<String> selectedTags = new ArrayList<>();
        // Returns an empty list when nothing has been chosen.
        if (selectArray != null && selectArray.length > 0) {
            //遍历选中标签
            for (int i = 0; i < selectArray.length; i++) {
                int tagindex = selectArray[i];
                // Empty slots are skipped and names follow slot order; for example {2, -1, 0}
                // yields the names of tags 2 and 0.
                if (tagindex != -1) {
                    selectedTags.add(tags.get(tagindex).getTag());
                }
            }
        }
        return selectedTags;
    }

    private View.OnClickListener tagClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            // The slots are allocated on the first tap, all set to -1.
            if (selectArray == null) {
                selectArray = new int[MAX_LABEL_NUM];
                for (int i = 0; i < selectArray.length; i++) {
                    selectArray[i] = -1;
                }
            }
            //遍历是否已选中,
            for (int i = 0; i < selectArray.length; i++) {
                int last = selectArray[i];
                //已选择
                if (last == index) {
                    //取消选择
                    selectArray[i] = -1;
                    LabelWithNum label = (LabelWithNum) labelContainer.getChildAt(index);
                    label.setUnselected(tags.get(index).getCount() + "");
                    updateTagCount();
                    return;
                }
            }

            //遍历,寻找新增
            for (int i = 0; i < selectArray.length; i++) {
                int last = selectArray[i];
                if (last == -1) {
                    selectArray[i] = index;
                    LabelWithNum label = (LabelWithNum) labelContainer.getChildAt(index);
                    label.setSelected(tags.get(index).getCount() + "");
                    updateTagCount();
                    return;
                }
            }

            // Reached only when all MAX_LABEL_NUM slots are full and the tapped tag is not among
            // them.
            ToastHelper.showErrorToast("最多不能超过" + MAX_LABEL_NUM + "个标签");
        }
    };

    protected void updateTagCount() {
        if (selectArray != null) {
            int count = 0;
            for (int i = 0; i < selectArray.length; i++) {
                if (selectArray[i] != -1) {
                    count++;
                }
            }
            // With no tags chosen the counter is blank; with two it shows "(已选2)".
            if (count == 0) {
                tvTagCount.setText("");
            } else {
                tvTagCount.setText(String.format("(已选%d)", count));
            }
        }
    }

    //提交
    protected abstract void onSubmit();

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

    public void addCustomHeader(View customHeaderView) {
        //避免重复添加
        if (customHeaderView.getParent() == null) {
            flContainer.addView(customHeaderView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancel(this);
    }
}
