/*
 * Wraps a RecyclerView in an OperateAdapter so subclasses can show a typed list that can switch
 * into an edit mode with selectable rows. initEditList wires the adapter, click listener and a
 * TuoLinearLayoutManager to the given view, and it must run first. Every other method goes through
 * editAdapter and would throw while it is still null. The remaining methods hand counting,
 * selecting, removing, adding and replacing items straight to the adapter.
 */
package com.beltetor.solo.plugin.live.manage.fragment;

import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.plugin.live.deploy.adapter.OperateAdapter;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

import java.util.List;

/**
 * function:
 * 1、编辑列表的基础fragment
 */
public class BaseEditListFragment <T extends BaseOperateViewHolder.IOperate>extends TuoFragment {

    private RecyclerView rcv_list;

    private OperateAdapter editAdapter;
    public void initEditList(RecyclerView rcv_list, List<T> list
            , Class<? extends BaseOperateViewHolder> cls, OperateAdapter.OnItemClickListener listener){
        this.rcv_list=rcv_list;
        editAdapter=new OperateAdapter(getContext(),list,cls);
        editAdapter.setListener(listener);
        this.rcv_list.setAdapter(editAdapter);

        this.rcv_list.setLayoutManager(new TuoLinearLayoutManager(getContext()));

        // Starts out of edit mode with no preset selection flags, so the list first shows as plain
        // rows.
        setEditMode(false, null);
    }

    public int getItemCount(){
        return editAdapter.getItemCount();
    }

    public int getSelectCount(){
        return this.editAdapter.getSelectedCount();
    }

    public void removeSelectItems(){
        this.editAdapter.removeSelected();
    }

    public List<T> getSelectItems(){
        return this.editAdapter.getSelectedItems();
    }

    public void setEditMode(boolean isEdit,List<Boolean> initData){
        editAdapter.setEditMode(isEdit,initData);
    }

    public void updateItem(int index,T entity){
        editAdapter.setItem(index,entity);
    }

    public void addItem(T entity){
        editAdapter.addItem(entity);
    }

    public List<T> getDataList(){
        return this.editAdapter.getAllItems();
    }

    /**
     * Returns the current item count, which is the position just past the last item; with 3 items
     * it returns 3.
     */
    public int getNextIndex(){
        return this.editAdapter.getItemCount();
    }

    public void notifyItems(){
        editAdapter.notifyDataSetChanged();
    }

}
