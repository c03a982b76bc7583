/*
 * Draws a timeline over the chapter list. For each visible row it draws a filled circle at a fixed
 * offset from the row's top-left corner, coloured by the chapter's unlock status. Between rows it
 * draws a light connector line down to the next visible row's circle. It reads entries from
 * ChapterCatalogAdapter by adapter position, so it needs that adapter and a LinearLayoutManager on
 * the list.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.chapter.bo.ProUserStudyPlanDictionary;

public class ChapterDecoration extends RecyclerView.ItemDecoration {
    /**
     * Circle radius in pixels. It is also added to the fixed offsets, so the circle's edge, not
     * its centre, sits at the offset.
     */
    private int radius = DisplayUtils.dp2px(4.5f);
    private Paint paint;

    public ChapterDecoration() {
        paint = new Paint();
        // The stroke width sets the thickness of the connector line; the FILL style applies to the
        // circles.
        paint.setStrokeWidth(DisplayUtils.dp2px(1.0f));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        ChapterCatalogAdapter adapter = (ChapterCatalogAdapter) parent.getAdapter();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int count = linearLayoutManager.getChildCount();
        for (int i = 0; i < count; i++) {
            // 将圆画在固定的位置
            View child = linearLayoutManager.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Maps the on-screen child to its adapter position, because child index i differs from
            // the list index once the list has scrolled.
            ProUserStudyPlanDictionary dictionary = adapter.getChapters().get(pos);
            if (dictionary.getUnlockStatus() == 1) {
                paint.setColor(Color.parseColor("#81d2c3"));
            } else {
                paint.setColor(Color.parseColor("#d8d8d8"));
            }
            // Worked example with the 4.5 dp radius: the centre lies 10 + 4.5 = 14.5 dp below and
            // 20 + 4.5 = 24.5 dp right of the child's top-left corner, converted to pixels.
            float cY = child.getY() + DisplayUtils.dp2px(20.0f / 2) + radius;
            float cX = child.getX() + DisplayUtils.dp2px(20.0f) + radius;
            c.drawCircle(cX, cY, radius, paint);

            // The last visible child has no successor, so no line is drawn below it. Each line
            // stops 10 dp short of both centres, leaving a gap around the circles.
            if (i != count - 1) {
                float nextCy = linearLayoutManager.getChildAt(i + 1).getY() + DisplayUtils.dp2px(20.0f / 2) + radius;
                // Set after the circle is drawn so the line uses grey; the next iteration resets
                // the colour before drawing its own circle.
                paint.setColor(Color.parseColor("#eeeeee"));
                c.drawLine(cX, cY + DisplayUtils.dp2px(10f), cX, nextCy - DisplayUtils.dp2px(10f), paint);
            }
        }
    }
}
