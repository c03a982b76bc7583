/*
 * Base activity for screens that show an editable list of operate items. setup wires a
 * RecyclerView to an OperateAdapter and turns edit mode off. The other methods forward count,
 * selection, edit-mode and item changes to that adapter. setup must run before any of them, since
 * all but getAllItems use the adapter without a null check.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.plugin.live.deploy.adapter.OperateAdapter;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

import java.util.List;

public class DeployOperateActivity<T extends BaseOperateViewHolder.IOperate> extends DeployBaseActivity {
    private RecyclerView recyclerView;
    private OperateAdapter adapter;

    /**
     * The adapter copies datas, so later changes to the passed list don't reach the screen; use
     * addOperate or replaceOperate instead.
     */
    public void setup(RecyclerView recyclerView, List<T> datas, Class<? extends BaseOperateViewHolder> clazz, OperateAdapter.OnItemClickListener clickListener) {
        this.recyclerView = recyclerView;
        adapter = new OperateAdapter<T>(this, datas, clazz);
        adapter.setListener(clickListener);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new TuoLinearLayoutManager(this));
        setEditMode(false);
    }

    public int getOperateCount(){
        return adapter.getItemCount();
    }

    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    public void removeSelected() {
        adapter.removeSelected();
    }

    public List<T> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /**
     * Returns null, not an empty list, when setup has not run.
     */
    public List<T> getAllItems() {
        if (adapter != null) {
            return adapter.getAllItems();
        }
        return null;
    }

    /**
     * Same value as getOperateCount.
     */
    public int getTotalOperateCount() {
        return adapter.getItemCount();
    }

    public void notifyDataChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies the same flag to every item, because the per-item list is passed as null.
     */
    public void setEditMode(boolean isEdit) {
        adapter.setEditMode(isEdit, null);
    }

    public void replaceOperate(int position, T operate) {
        adapter.setItem(position, operate);
    }

    public void addOperate(T operate) {
        adapter.addItem(operate);
    }
}
