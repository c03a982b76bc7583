/*
 * Adapts DataAssemblyWorker for subclasses that ignore list position: the positioned assembly call
 * drops itemPosition and forwards the other arguments to the four-argument overload.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import java.util.ArrayList;

public abstract class SimpleDataAssemblyWorker extends DataAssemblyWorker {

	@Override
	public void assembly(Object data, ArrayList<WaterfallItem> wfis, int itemPosition, boolean isLastData, boolean isFirstData) {
		assembly(data, wfis, isLastData, isFirstData);
	}

	/**
	 * 不需要位置信息的组装方法
	 */
	public abstract void assembly(Object data, ArrayList<WaterfallItem> wfis, boolean isLastData, boolean isFirstData);
}
