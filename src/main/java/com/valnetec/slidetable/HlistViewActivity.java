/*
 * Shows a table of HeaderItem rows that scroll horizontally, built from JSON read out of an app
 * asset. On creation it first parses the asset into a Response. It then takes one title per spec
 * item and builds the header rows with HeaderBuilder, and hands both to HeaderListLayout together
 * with the adapter. Only after that does it wire the layout's header config and scroll manager
 * into the adapter. Tapping the add option inserts one prepared column at the front.
 */
package com.valnetec.slidetable;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.valnetec.R;
import com.valnetec.slidetable.adapter.HListViewAdapter;
import com.valnetec.slidetable.beans.header.ColumnBean;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.beans.itembeans.Response;
import com.valnetec.slidetable.beans.itembeans.SpecitemBean;
import com.valnetec.slidetable.builder.HeaderBuilder;
import com.valnetec.slidetable.util.AssetUtil;
import com.valnetec.slidetable.widght.HeaderListLayout;

import java.util.ArrayList;
import java.util.List;

//含有横向可滚动的recycleview

public class HlistViewActivity extends Activity
{
    private HeaderListLayout headerListLayout;
    private Response response;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hlistview);

        setupViews();
    }

    private void setupViews()
    {
        // Runs first because every later step reads the parsed response.
        loadResponse();
        headerListLayout = (HeaderListLayout) findViewById(R.id.test);

        List<String> titles = new ArrayList<>();
        // Takes one title per spec item, in list order, so two spec items give two titles.
        for (int i = 0; i < response.getResult().getSpecinfo().getSpecitems().size(); i++)
        {
            titles.add(((SpecitemBean) response.getResult().getSpecinfo().getSpecitems().get(i)).getSeriesname());
        }
        List<HeaderItem> datas = HeaderBuilder.buildHeaders(response.getResult());


        // Created without a scroll manager or config; both are injected below, after setData, and
        // the adapter's binding reads them.
        HListViewAdapter adapter = new HListViewAdapter(HlistViewActivity.this, null, null);
        headerListLayout.setData(adapter, titles, datas);

        headerListLayout.getHeaderBuilder()
                .setShowAddButton(true)
                .setUnselectedIconRes(R.color.C_white)
                .setSelectedIconRes(R.color.color_fcc828)
                .setIconResources(R.drawable.icon0, R.drawable.icon2);
        headerListLayout.refreshTitles();

        adapter.setMbuilder(headerListLayout.getHeaderBuilder());
        adapter.setmManage(headerListLayout.getScrollManage());


        // Builds one identical value per header item, so the new column has exactly as many values
        // as there are rows in datas.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < datas.size(); i++)
        {
            list.add("紧凑型车");
        }

        List<ColumnBean> columns = new ArrayList<ColumnBean>();
        ColumnBean columnBean = new ColumnBean();
        columnBean.setTitle("张三");
        columnBean.setValues(list);
        columns.add(columnBean);

        headerListLayout.setOptionClickListener(new HeaderListLayout.OnOptionClickListener()

        {
            @Override
            public void addItem()
            {
                headerListLayout.insertColumns(0, columns);
            }

            @Override
            public void deleteItem(int index)
            {

            }
        });
    }

    private void loadResponse()
    {
        String jsonData = AssetUtil.readAsset("javabean.xml", HlistViewActivity.this);
        response = AssetUtil.parseJson(jsonData, Response.class);
    }
}
