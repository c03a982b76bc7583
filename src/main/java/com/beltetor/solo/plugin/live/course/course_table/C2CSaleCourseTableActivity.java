/*
 * Hosts the course table screen reached by the route "/live/course_table". It reads sourceType,
 * skuId and courseId from autowired fields, hides the action bar and wires the close icon to
 * finish. It then places into the container a C2CSaleCourseTableFragment built from those three
 * values.
 */
package com.beltetor.solo.plugin.live.course.course_table;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.TuoActivity;

@Description(name = "【直播课】课程表")
@Route(path = "/live/course_table", name = "课程表")
public class C2CSaleCourseTableActivity extends TuoActivity {

    @Autowired(desc = "来源")
    int sourceType;

    @Autowired
    long skuId;
    @Autowired
    long courseId;

    /**
     * These are the values for sourceType. The fragment compares against ADD_TO_CART to choose
     * between adding the SKU to the cart and opening the sign-up page.
     */
    public interface SourceType {
        int SIGN_UP = 0;         // 报名
        int ADD_TO_CART = 1;     // 加入购物车
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.c2c_activity_sale_course_table);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.iv_sale_course_table_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, C2CSaleCourseTableFragment.newInstance(skuId, courseId, sourceType)).commit();

    }

}
