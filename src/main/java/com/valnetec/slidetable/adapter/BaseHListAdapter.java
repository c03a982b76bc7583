/*
 * Base RecyclerView adapter whose row list and column headers both come from a ScrollManager.
 * Calling setmManage takes that manager's header list and data list into the adapter, so it must
 * happen before the RecyclerView asks for counts or types. Each row's view type is the type stored
 * on its HeaderItem.
 */
package com.valnetec.slidetable.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.widght.HeaderListLayout;
import com.valnetec.slidetable.widght.scroll.ScrollManager;

import java.util.List;

//含有横向可滚动的recycleadapter基类
public abstract class BaseHListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    protected Context context;
    protected ScrollManager mManage;
    protected HeaderListLayout.HeaderConfig mbuilder;
    protected List<String > headerList;
    private int carNum;
    protected List<HeaderItem> datas;


    /**
     * Both collaborators may be null here and set later through the setters.
     */
    public BaseHListAdapter(Context context, ScrollManager stm, HeaderListLayout.HeaderConfig builder)
    {
        this.context = context;
        mManage = stm;
        mbuilder = builder;
    }

    @Override
    public int getItemViewType(int position)
    {
        return datas.get(position).getType();
    }

    @Override
    public int getItemCount()
    {
        return datas.size();
    }

    public void setmManage(ScrollManager mManage)
    {
        this.mManage = mManage;
        headerList = mManage.getHeaderList();
        datas = mManage.getDatas();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {


    }

    public void setMbuilder(HeaderListLayout.HeaderConfig mbuilder)
    {
        this.mbuilder = mbuilder;
    }
}
