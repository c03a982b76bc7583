/*
 * A horizontal track of TuoOrderStatusNodeWidget children built from a list of labels. Progress is
 * shown by selecting nodes and colouring their connector lines up to a given index.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;

public class TuoOrderStatusWidget extends LinearLayout {
    public TuoOrderStatusWidget(Context context) {
        super(context);
    }

    public TuoOrderStatusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuoOrderStatusWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colours the left line of every node up to the index but the right line only of nodes before
     * it, so the coloured track stops at the current node. With four nodes and index 2, nodes 0 to
     * 2 are selected and the right lines of nodes 0 and 1 are coloured. Returns early once the
     * index passes the last child, and nodes after the index are not reset.
     */
    public void setCurrentIndex(int currentIndex) {
        for (int i = 0; i <= currentIndex; i++) {
            View node = getChildAt(i);
            if (node == null) {
                return;
            }
            node.setSelected(true);
            node.findViewById(R.id.v_left_line).setBackgroundResource(R.color.primaryColor);
            if (i != currentIndex) {
                node.findViewById(R.id.v_right_line).setBackgroundResource(R.color.primaryColor);
            }
        }
    }

    /**
     * Appends the new nodes; earlier children stay. Width 0 with weight 1 gives every node an
     * equal share of the row.
     */
    public void setNodes(String[] nodes) {

        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);

        for (int i = 0; i < nodes.length; i++) {
            TuoOrderStatusNodeWidget tuoOrderStatusNodeWidget = new TuoOrderStatusNodeWidget(getContext());
            tuoOrderStatusNodeWidget.setNodeDesc(nodes[i]);
            // With a single node that node is both first and last, so both lines are hidden.
            if (i == 0) {
                tuoOrderStatusNodeWidget.setIsFirstNode(true);
            }
            if (i == nodes.length - 1) {
                tuoOrderStatusNodeWidget.setIsLastNode(true);
            }
            addView(tuoOrderStatusNodeWidget, layoutParams);
        }
    }
}
