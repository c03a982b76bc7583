/*
 * Shows a confirmation dialog about joining the class group at most once per user, tracked by a
 * per-user boolean preference stored under SHOW_CLOSE_KEY. The builder is created on the first
 * call that passes the preference check and is then kept on this instance, so any later call that
 * reaches it reuses that first configuration.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.content.Context;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

public class ClassGroupJoinAlert {
    public static final String SHOW_CLOSE_KEY = "SHOW_CLOSE" ;
    private PlainCustomAlertDialog.Builder builder;


    /**
     * 只允许显示一次
     */
    public boolean showCloseDialogOnce(Context context, boolean showWechatStep, String imageUrl, final PlainCustomAlertDialog.PlainDialogClickListener listener) {
        // Returns false without showing anything once the flag has been stored; the default of
        // false means a user with no stored value sees the dialog.
        if(AppPreferences.getUserBoolean(SHOW_CLOSE_KEY, Boolean.valueOf(false))){
            return false;
        }

        if(builder == null){
            builder = new PlainCustomAlertDialog.Builder(context);
            builder.setCanceledOnTouchOutside(false)
                    .setCancelColor(R.color.color_1)
                    .setMessage("若没有及时加入班级群，你的上课效果可能会受到影响哦")
                    .setTitle("确定已加入你的班级？")
                    .setConfirmText("加入班级群")
                    .setCancelText("我已加入")
                    .setConfirmColor(R.color.color_1)
                    .setImageUrl(imageUrl)
                    .setClickListener(listener);

            // When the WeChat step is requested, only the title, message and both button texts are
            // replaced; the colors, image and listener set above stay.
            if(Boolean.TRUE.equals(showWechatStep)){
                builder.setMessage("若没有添加，可能会失去一个可爱的小姐姐哟")
                        .setTitle("确定添加课程顾问了吗？")
                        .setConfirmText("添加微信")
                        .setCancelText("已添加");
            }
        }
        builder.create().show();
        // The flag is written right after show(), whatever button the user later picks, so the
        // dialog never returns for this user.
        AppPreferences.putUserBoolean(SHOW_CLOSE_KEY, Boolean.valueOf(true));
        return true;
    }

}
