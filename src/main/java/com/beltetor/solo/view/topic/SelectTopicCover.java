/*
 * Hosts the default-cover list in a RecyclerView built in code, and relays any RESULT_OK from an
 * activity it starts back to its own caller.
 */
package com.beltetor.solo.view.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Lists the default covers vertically through PicAdapter.
 */
public class SelectTopicCover extends CommonActionBar{

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("选择默认封面");
        setLeftText("取消", null);
        recyclerView = new RecyclerView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.double_base_margin);
        // Only the left, right and bottom get padding; the top is left at zero.
        recyclerView.setPadding(padding,0,padding,padding);
        layoutManager = new LinearLayoutManager(this);
        // 纵向排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PicAdapter(this));
        setContentView(recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Forwards the child's data unchanged, so the "resId" extra that CreateTopic reads passes
        // through; a cancelled child leaves this list open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
