/*
 * Binds one evaluation response to a list row whose item view is a C2CEvaluationView, declared
 * through the annotation instead of a layout id.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.plugin.live.course.view.C2CEvaluationView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = C2CEvaluationView.class)
public class C2CEvaluationViewHolder extends BaseWaterfallViewHolder {

    public C2CEvaluationViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The cast assumes this holder only receives EvaluationResponse data, and the annotation
        // guarantees itemView is a C2CEvaluationView; other data throws ClassCastException.
        EvaluationResponse evaluationResponse = (EvaluationResponse) data;
        ((C2CEvaluationView) itemView).bind(evaluationResponse);
    }

}
