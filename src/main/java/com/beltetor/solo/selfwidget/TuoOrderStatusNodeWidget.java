/*
 * One step of an order-status track: an inflated layout with a node image, a description text and
 * connector lines on its left and right. setSelected also selects the node image, so its
 * state-dependent drawable follows the widget. The first and last setters hide the outer
 * connector, so the track does not extend past its ends.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class TuoOrderStatusNodeWidget extends RelativeLayout {

    private ImageView v_node;

    private View v_left_line;

    private View v_right_line;

    private TextView tv_node_desc;

    public TuoOrderStatusNodeWidget(Context context) {
        super(context);
        init(context);
    }

    public TuoOrderStatusNodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        v_node.setSelected(selected);
    }

    public TuoOrderStatusNodeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setNodeDesc(String desc) {
        tv_node_desc.setText(desc);
    }

    public void setIsFirstNode(boolean isFirst) {
        v_left_line.setVisibility(isFirst ? View.GONE : View.VISIBLE);
    }

    public void setIsLastNode(boolean isLast) {
        v_right_line.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflates into this view, so the children it finds belong to this widget. Every constructor
     * calls it before any setter can run.
     */
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View widget = inflater.inflate(R.layout.self_order_status_node, this);
        v_node = (ImageView) widget.findViewById(R.id.v_node);
        v_left_line = widget.findViewById(R.id.v_left_line);
        v_right_line = widget.findViewById(R.id.v_right_line);
        tv_node_desc = (TextView) widget.findViewById(R.id.tv_node_desc);
    }
}
