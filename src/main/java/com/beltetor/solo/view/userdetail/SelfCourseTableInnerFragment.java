/*
 * Waterfall list of course-table rows, whose items are built by the C2C provider service that
 * ARouter injects. Before each page the owner sets the teacher and on-sale flags. The assembly
 * worker then stamps both flags onto every incoming model before any row is built from it.
 */
package com.beltetor.solo.view.userdetail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class SelfCourseTableInnerFragment extends WaterfallListFragment {

    private boolean isOnSale = false;

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setOnSale(boolean onSale) {
        isOnSale = onSale;
    }

    @Autowired
    C2CProviderService c2CProviderService;

    private boolean isTeacher;

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object newItem, ArrayList<WaterfallItem> dataSet, boolean isRefresh, boolean noMore) {
                CourseTableListModel courseTableListModel = (CourseTableListModel) newItem;

                courseTableListModel.setTeacher(isTeacher());
                courseTableListModel.setOnSale(isOnSale());

                //插入自己以外的数据层
                if (c2CProviderService != null) {
                    Object row = c2CProviderService.createCourseTableItem(courseTableListModel);
                    if (row != null && row instanceof WaterfallItem) {
                        dataSet.add((WaterfallItem) row);
                    }
                }

            }
        };
    }

}
