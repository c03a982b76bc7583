/*
 * Hosts a horizontal recycler widget inside one row. bindData reads holder parameters: a holder
 * class, which reinitialises the widget only when it changes, and an optional padding Rect. The
 * row's ArrayList is pushed to the widget, together with its size as a parameter, only when
 * isDataChange finds it differs from the last list shown.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalRecyclerViewWidget;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_on_live)
public class OnLiveListViewHolder extends BaseWaterfallViewHolder {
    private HorizontalRecyclerViewWidget rcv_horizontal;
    /**
     * The last list handed to the widget. It is null until the first bind.
     */
    private ArrayList dataList;
    private Class<? extends HorizontalViewHolder> classType;
    public static final String PARAM_SIZE = "size";
    public static final String PARAM_VIEW_HOLDER = "viewHolder";
    public static final String PARAM_PADDING = "padding";

    public OnLiveListViewHolder(View itemView) {
        super(itemView);
        rcv_horizontal = (HorizontalRecyclerViewWidget) itemView.findViewById(com.beltetor.solo.host.R.id.rcv_horizontal);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        // The comparison is by reference, so setup runs on the first bind and again whenever a
        // different holder class is configured.
        if(getParam(PARAM_VIEW_HOLDER)!= classType){
            classType = (Class) getParam(PARAM_VIEW_HOLDER);
            rcv_horizontal.setViewHolderType(classType);
            rcv_horizontal.init(ctx);
        }
        if(getParam(PARAM_PADDING) !=null){
            Rect rect = (Rect) getParam(PARAM_PADDING);
            rcv_horizontal.setPadding(rect.left,rect.top,rect.right,rect.bottom);
        }

        ArrayList list = (ArrayList) data;
        if(isDataChange(list)){
            this.dataList = list;
            if(this.dataList==null){
                this.dataList = new ArrayList();
            }
            rcv_horizontal.addParams(PARAM_SIZE,this.dataList.size());
            rcv_horizontal.setDataList(dataList);
            rcv_horizontal.notifyDataSetChanged();
        }
    }

    /**
     * Returns true on the first bind, when the sizes differ, or at the first position where the
     * items are not equal or only one of them is null. Once a list is held, a null incoming list
     * counts as unchanged. For example, [a,b] against [a,c] returns true at index 1.
     */
    private boolean isDataChange(ArrayList currnetList){
        if(dataList==null){
            return true;
        }
        if(currnetList==null){
            return false;
        }
        if(currnetList.size()!=dataList.size()){
            return true;
        }
        for(int i=0;i<dataList.size();i++){
            // positions where both entries are null count as equal
            if(dataList.get(i)==null&&currnetList.get(i)==null){
                continue;
            }
            if(dataList.get(i)!=null&&currnetList.get(i)!=null) {
                if (dataList.get(i).equals(currnetList.get(i))) {
                    continue;
                } else {
                    return true;
                }
            }else{
              return true;
            }
        }
        return false;
    }
}
