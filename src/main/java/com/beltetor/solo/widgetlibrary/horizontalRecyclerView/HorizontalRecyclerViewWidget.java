package com.beltetor.solo.widgetlibrary.horizontalRecyclerView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Horizontal list whose cells are all of one HorizontalViewHolder class. Call setViewHolderType,
 * then init (or setDataList, which inits on first use), then notifyDataSetChanged after data
 * changes. setDataList keeps a copy of the list it is handed; both it and notifyDataSetChanged
 * may be called from any thread and take effect, in order, on the view's own (main) thread.
 */
public class HorizontalRecyclerViewWidget extends RecyclerView {

    private Class<? extends HorizontalViewHolder> viewHolderType;

    private List dataList = new ArrayList();

    private HashMap<String, Object> params = new HashMap<>();

    private HorizontalAdapter adapter;

    private final Handler viewThread = new Handler(Looper.getMainLooper());

    public HorizontalRecyclerViewWidget(Context context) {
        super(context);
    }

    public HorizontalRecyclerViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerViewWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewHolderType(Class<? extends HorizontalViewHolder> viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    /**
     * Sets the horizontal layout manager and the adapter. Safe to call again after the holder
     * type changed.
     */
    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalAdapter();
        setAdapter(adapter);
    }

    public void setDataList(List dataList) {
        final List copy = dataList == null ? new ArrayList() : new ArrayList(dataList);
        onViewThread(new Runnable() {
            @Override
            public void run() {
                HorizontalRecyclerViewWidget.this.dataList = copy;
                if (adapter == null) {
                    init(getContext());
                }
            }
        });
    }

    public List getDataList() {
        return dataList;
    }

    /**
     * Params are handed to every holder before it is bound.
     */
    public void addParams(String key, Object value) {
        params.put(key, value);
    }

    public void notifyDataSetChanged() {
        onViewThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    init(getContext());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onViewThread(Runnable change) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            change.run();
        } else {
            viewThread.post(change);
        }
    }

    private class HorizontalAdapter extends RecyclerView.Adapter<HorizontalViewHolder> {

        @Override
        public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewHolderType == null) {
                throw new IllegalStateException("setViewHolderType must be called before the list is shown");
            }
            HorizontalLayoutId layoutId = viewHolderType.getAnnotation(HorizontalLayoutId.class);
            if (layoutId == null) {
                throw new IllegalStateException(viewHolderType.getName() + " has no HorizontalLayoutId");
            }
            Context context = parent.getContext();
            int layoutRes = context.getResources().getIdentifier(layoutId.layoutName(), "layout", context.getPackageName());
            View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            try {
                Constructor<? extends HorizontalViewHolder> constructor = viewHolderType.getConstructor(View.class);
                return constructor.newInstance(view);
            } catch (Exception e) {
                throw new IllegalStateException("could not create " + viewHolderType.getName(), e);
            }
        }

        @Override
        public void onBindViewHolder(HorizontalViewHolder holder, int position) {
            holder.setParams(params);
            holder.bindData(position, dataList.get(position), holder.itemView.getContext());
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }
    }
}
