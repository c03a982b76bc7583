/*
 * Builds and shows a small popup with copy and delete items for a chat message. buildPopup must
 * run first, because it creates the PopupWindow and looks up both item views, and showAtLocation
 * and setCopyVisible both use them. A tap on either item calls the matching listener method if a
 * listener was given, then dismisses the popup.
 */
package com.beltetor.imlibrary.chat_room.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.imlibrary.R;

/**
 * 自定义PopupWindow实现类
 */

public class ChatMessageMenu {
    private Context context = null;
    private PopupWindow popupWindow;
    private OnMenuClickListener listener;
    private TextView copyView;
    private TextView deleteView;

    public interface OnMenuClickListener {
        void onDeleteClick(View view);

        void onCopyClick(View view);
    }

    public ChatMessageMenu(Context context, OnMenuClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call inflates a new layout and replaces popupWindow and both view fields, so later
     * calls to the other methods act on the newest popup only.
     */
    public PopupWindow buildPopup() {
        View layout = LayoutInflater.from(context).inflate(R.layout.tuoim_window_chat_delete, null);
        copyView = (TextView) layout.findViewById(R.id.tv_copy);
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCopyClick(view);
                }
                popupWindow.dismiss();
            }
        });
        deleteView = (TextView) layout.findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(view);
                }
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(context, null, R.style.tuoIm_transparent_Dialog);//声明一个弹出框
        popupWindow.setContentView(layout); //加载视图
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT); //设定宽度
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); //设定高度
        // Outside touches may close the popup, and a background drawable is set below, here fully
        // transparent, so that this dismissal also works on older platform versions.
        popupWindow.setOutsideTouchable(true); //设定外部可触摸
        ColorDrawable cd = new ColorDrawable(0x00);
        popupWindow.setBackgroundDrawable(cd); //设定背景
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setCopyVisible(boolean isVisible) {
        // GONE takes the copy item out of the layout, so the wrap-content popup shrinks to the
        // delete item alone.
        copyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
