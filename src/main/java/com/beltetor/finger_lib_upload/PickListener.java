/*
 * Entry points to start a video, photo or text-option pick for a given view.
 */
package com.beltetor.finger_lib_upload;

import android.view.View;

import java.util.List;

public interface PickListener {


    public void pickVideo(View view,int position);

    public void pickPic(View view,int position);

    public void pickItem(View view,int position, List<String> opetates);



}
