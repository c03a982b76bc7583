/*
 * RecyclerView adapter that builds item views and holders by reflection from a given
 * BaseOperateViewHolder subclass. It keeps its own copy-on-write list of items, each with edit and
 * select flags. A click on an item in edit mode toggles its selection before the optional listener
 * is told. Selection queries and removeSelected read those flags, and every mutator calls
 * notifyDataSetChanged, so the whole list rebinds.
 */
package com.beltetor.solo.plugin.live.deploy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.viewholder.BaseOperateViewHolder;
import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OperateAdapter<T extends BaseOperateViewHolder.IOperate> extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private Class<? extends BaseOperateViewHolder> viewHolderClass;
    /**
     * Copy-on-write, so the loops below can remove items while iterating; each write copies the
     * backing array.
     */
    private CopyOnWriteArrayList<T> items;

    private OnItemClickListener<T> listener = null;

    public OperateAdapter(Context context, List<T> items, Class<? extends BaseOperateViewHolder> viewHolderClass) {
        this.context = context;
        this.viewHolderClass = viewHolderClass;
        // Null input becomes an empty list; otherwise the caller's list is copied, not shared.
        if (items == null) {
            items = new ArrayList<T>();
        }
        this.items = new CopyOnWriteArrayList<T>(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        TuoViewHolder holder = viewHolderClass.getAnnotation(TuoViewHolder.class);
        View itemView = null;
        // the layout is resolved through the generated "<holder class>_Info" companion
        String simpleName = viewHolderClass.getName() + "_Info";
        try {
            Class<?> aClass = Class.forName(simpleName);
            BaseViewHolderLayoutInfo layoutInfo = (BaseViewHolderLayoutInfo) aClass.newInstance();
            String layoutName = layoutInfo.getLayoutName();
            // The layout name is turned into a resource id in the app's own package at runtime.
            int id = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
            itemView = LayoutInflater.from(context).inflate(id, parent, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        if (itemView == null){
            return null;
        }
        // The adapter handles clicks for every row and reads the row's position back from the tag
        // set in onBindViewHolder.
        itemView.setOnClickListener(this);
        try {
            Constructor<?>[] constructors = viewHolderClass.getConstructors();
            Constructor constructor=null;
            // getConstructor throws NoSuchMethodException when the two-parameter constructor is
            // not (View, Context); that, and having no such constructor, are caught below and give
            // null.
            for (int i = 0; i < constructors.length; i++) {
                if (constructors[i].getParameterTypes().length==2) {
                    constructor = viewHolderClass.getConstructor(View.class, Context.class);
                }
            }
            return (RecyclerView.ViewHolder) constructor.newInstance(itemView,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseOperateViewHolder tuoViewHolder = (BaseOperateViewHolder) holder;
        tuoViewHolder.bind(items.get(position), position, context);
        // The position is stored on the row for onClick. It is refreshed on each bind, and every
        // change rebinds the whole list.
        holder.itemView.setTag(position);
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The size check covers a tag left stale by removals. An item in edit mode flips its
        // selection, and the list redraws.
        if (position < items.size() && items.get(position).isEdit()){
            items.get(position).setSelect(!items.get(position).isSelect());
            notifyDataSetChanged();
        }
        if (listener != null) {
            // A stale position still reaches the listener, with a null item.
            if (position < items.size()) {
                listener.onItemClick(v, items.get(position), position);
            } else {
                listener.onItemClick(v, null, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(T operate) {
        items.add(operate);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public void setItem(int position, T operate) {
        items.set(position, operate);
        notifyDataSetChanged();
    }


    /**
     * With a map, each item's edit flag comes from the entry at its index. indexOf finds the first
     * equal item, so duplicates share one entry, and the map needs at least as many entries as
     * there are items.
     */
    public void setEditMode(boolean isEdit, List<Boolean> selectedMap) {
        for (T item : items) {
            if (selectedMap != null){
                item.setEdit(selectedMap.get(items.indexOf(item)));
            }else {
                item.setEdit(isEdit);
            }
        }
        notifyDataSetChanged();
    }
    public void removeSelected(){
        // The loop walks the snapshot taken when it began, so removing is allowed; remove drops
        // the first element equal to the item.
        for (T item : items) {
            if (item.isSelect()){
                items.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    public List<T> getSelectedItems() {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (item.isSelect()){
                list.add(item);
            }
        }
        return list;
    }

    public int getSelectedCount(){
        int count = 0;
        for (T item : items) {
            if (item.isSelect()){
                count++;
            }
        }
        return count;
    }

    public List<T> getAllItems(){
        // Returns a new list, so callers can change it without touching the adapter's items.
        List<T> list = new ArrayList<>();
        for (T item : items) {
                list.add(item);
        }
        return list;
    }

    /**
     * Called on each row click after any selection toggle; item is null when the position is past
     * the end.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
