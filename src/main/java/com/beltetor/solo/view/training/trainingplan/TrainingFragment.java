/*
 * List fragment for training screens that returns no assembly worker; TrainingActivity assembles
 * rows through its tab providers.
 */
package com.beltetor.solo.view.training.trainingplan;

import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public class TrainingFragment extends WaterfallListFragment {


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return null;
    }
}
