/*
 * Wraps an OperateAdapter-backed RecyclerView list for deploy screens, on top of DeployActionBar.
 * initEditList must run first because it builds the adapter that every other method forwards to.
 * It sets up the list with the caller's data, item class and click listener and a linear layout,
 * then leaves edit mode off. The remaining methods read or change the adapter's items and
 * selection, or ask it to redraw.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.plugin.live.deploy.adapter.OperateAdapter;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

import java.util.List;

public class BaseEditListActivity<T extends BaseOperateViewHolder.IOperate> extends DeployActionBar {
    private OperateAdapter<T> editAdapter;
    private RecyclerView rcv_list;

    public void initEditList(RecyclerView rcv_list, List<T> dataList, final Class<? extends BaseOperateViewHolder> classType, OperateAdapter.OnItemClickListener<T> onItemClickListener) {
        this.rcv_list = rcv_list;
        // Only initEditList assigns the adapter, so the other methods cannot be called before it,
        // with the one exception of getDataList.
        editAdapter = new OperateAdapter<T>(this, dataList, classType);
        editAdapter.setListener(onItemClickListener);
        this.rcv_list.setAdapter(editAdapter);
        this.rcv_list.setLayoutManager(new TuoLinearLayoutManager(this));
        //关闭编辑模式
        setEditMode(false);
    }

    public int getItemCount() {
        return editAdapter.getItemCount();
    }

    public int getSelectCount() {
        return editAdapter.getSelectedCount();
    }

    public void removeSelectItems() {
        editAdapter.removeSelected();
    }

    public List<T> getSelectItems() {
        return editAdapter.getSelectedItems();
    }

    public void setEditMode(boolean isEditMode) {
        editAdapter.setEditMode(isEditMode, null);
    }

    public void updateItem(int index, T data) {
        editAdapter.setItem(index, data);
    }

    public void addItem(T data) {
        editAdapter.addItem(data);
    }

    /**
     * This is the only accessor that tolerates a call before initEditList; it returns null then
     * instead of touching the adapter.
     */
    public List<T> getDataList() {
        return editAdapter != null ? editAdapter.getAllItems() : null;
    }

    /**
     * 获取下一个item的索引
     */
    public int getNextIndex() {
        // Equals the current item count because indices are zero-based: with three items, the next
        // appended item lands at index 3.
        return editAdapter.getItemCount();
    }

    public void notifyItems() {
        editAdapter.notifyDataSetChanged();
    }
}
