/*
 * Shows a row with a login button that opens the login page through the router. The button's
 * listener is wired once, when the holder is created, and needs no item data. Binding a
 * MyCollectLoginVO therefore sets nothing.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MyCollectLoginVO;

import me.drakeet.multitype.ItemViewBinder;

public class MyCollectLoginItemViewBinder extends ItemViewBinder<MyCollectLoginVO, MyCollectLoginItemViewBinder.MyCollectLoginViewHolder> {

    @NonNull
    @Override
    protected MyCollectLoginViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The listener is attached here rather than during binding, so each recycled holder keeps
        // a single listener.
        MyCollectLoginViewHolder viewHolder = new MyCollectLoginViewHolder(inflater.inflate(R.layout.my_collect_login_viewholder, parent, false));
        viewHolder.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceManager.getInstance().getRouterService().build("/user/main_login").navigation();
            }
        });
        return viewHolder;
    }

    /**
     * Left empty because neither the row's content nor its click action depends on the bound
     * MyCollectLoginVO.
     */
    @Override
    protected void onBindViewHolder(@NonNull MyCollectLoginViewHolder holder, @NonNull MyCollectLoginVO myCollectLoginVO) {

    }

    static class MyCollectLoginViewHolder extends RecyclerView.ViewHolder {

        Button btnLogin;

        public MyCollectLoginViewHolder(@NonNull View itemView) {
            super(itemView);
            btnLogin = (Button) itemView.findViewById(R.id.btn_login);
        }
    }

}
