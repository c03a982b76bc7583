/*
 * Shows one evaluation response in a list row whose item view is a CommonEvaluationView, supplied
 * through the annotation instead of an inflated layout.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.live.widget.CommonEvaluationView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = CommonEvaluationView.class)
public class CommonEvaluationViewHolder extends BaseWaterfallViewHolder {

    public CommonEvaluationViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data must be an EvaluationResponse, or the cast throws ClassCastException. Binding is
        // handed to the view's bindEvaluation method, so this holder keeps no state of its own.
        EvaluationResponse evaluationResponse = (EvaluationResponse) data;
        ((CommonEvaluationView) itemView).bindEvaluation(evaluationResponse);
    }

}
