/*
 * Base activity that lets a view open a context menu of photo, video or custom text choices and
 * hands the outcome to empty hooks that subclasses override. pickPic, pickVideo and pickItem
 * record the pick type and pickCode, then open a context menu for the view. onCreateContextMenu
 * builds the items from that type. onContextItemSelected starts the gallery, camera, video chooser
 * or recording screen. onActivityResult dispatches the returned results, and onEvent handles
 * OpusInfoEvent objects from the event bus, which is subscribed in onCreate and released in
 * onDestroy.
 */
package com.beltetor.solo.view.base.pick;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.beltetor.finger_lib_upload.PickListener;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.OpusInfoEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.finger_lib_pickmedia.activity.Publish;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BasePickActivity extends LiveActionBar implements PickListener{
	
	/**
	 * These constants select which menu onCreateContextMenu builds; pickType keeps the last one
	 * requested until the next pick call.
	 */
	protected final int PICK_TYPE_PIC =0;
	protected final int PICK_TYPE_VIDEO =1;
	protected final int PICK_TYPE_ITEM =2;
	protected int pickType;
	/**
	 * Passed unchanged to every receive hook so a subclass with several pickers can tell them
	 * apart; each pick call overwrites it, so a late result reports the latest code.
	 */
	protected int pickCode;
	/**
	 * Labels for PICK_TYPE_ITEM; the id of each menu item is the label's index in this list.
	 */
	private List<String> operates;
	/**
	 * Set by takePhoto before the camera starts and read when request 106 returns, because the
	 * camera writes to this file and its result carries no path.
	 */
	private String coverPicPath;
	/**
	 * Sent as the count argument of the gallery intent; it is private and never reassigned here,
	 * so it stays 1.
	 */
	private int pickCount=1;
	/*************************************公共接口函数*****************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this registration onEvent never runs; it pairs with the unregister call in
		// onDestroy.
		EventBusUtils.register(this);//订阅事件 onEvent
	}
	@Override
	public void pickVideo(View v, int pickCode) {
		this.pickType = PICK_TYPE_VIDEO;
		initAndShow(v, pickCode);
	}

	@Override
	public void pickPic(View v, int pickCode) {
		this.pickType = PICK_TYPE_PIC;
		initAndShow(v, pickCode);
	}
	
	@Override
	public void pickItem(View v, int pickCode, List<String> operates) {
		this.pickType = PICK_TYPE_ITEM;
		this.operates = operates;
		initAndShow(v, pickCode);
	}

	/**
	 * onCreateContextMenu runs when the menu opens and reads the pickType that the caller set just
	 * before this call.
	 */
	private void initAndShow(View v, int pickCode) {
		this.pickCode = pickCode;
		registerForContextMenu(v);
		openContextMenu(v); 
	}
	
	/**********************************公共处理函数*******************************************/
	
	//拍照后从选择页面选择
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		//106: 拍照返回
		if(resultCode==RESULT_OK && requestCode==106){
			// The photo lands in the file prepared by takePhoto, so its remembered path is
			// reported.
			receivePhoto(coverPicPath,pickCode);
		}
		//105: 本地照片选择返回
		if (resultCode == RESULT_OK && requestCode ==105){
			// A single selection goes to receivePhoto, so subclasses that override only that hook
			// still work; a null or empty list is ignored.
			ArrayList<String> temps = data.getStringArrayListExtra("select_result");
			if(CollectionUtils.isNotEmpty(temps)){
				//如果是1张图，使用原受理返回pic的方式
				if(temps.size()==1){
					receivePhoto(temps.get(0),pickCode);
				}else{
					receivePhotos(temps,pickCode);
				}
			}
		}
		//131: 本地视频选择返回
		if(resultCode==RESULT_OK && requestCode==131){
			// An unresolved path or one that fails checkVideo is dropped; otherwise a type 0
			// OpusInfo, matching onEvent's video branch, is built with the current millis as its
			// id and opened in Preview.
			String opusPath = FileUtils.getPathFromUri(this, data.getData());
			if(StringUtils2.isNotEmpty(opusPath) && checkVideo(opusPath)){
				OpusInfo opusInfo = new OpusInfo();
				opusInfo.setIsLiveRecording(false);
				opusInfo.setLocalSelectFilePath(opusPath);
				opusInfo.setOpusType(0);
				opusInfo.setOpusId(System.currentTimeMillis());
				opusInfo.setGmtCreate(new Date());
				opusInfo.setTime(VideoUtils.getMillSecondTotalTime(opusPath));
				opusInfo.setProportion(VideoUtils.getVideoProportion(opusPath));
				Intent intent = new Intent();
				intent.setClass(this, Preview.class);// 本地选取，跳转到预览界面
				intent.putExtra("opusInfo", opusInfo);
				startActivity(intent);
			}
		}
		// The superclass sees every result, including the codes already handled above.
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	//选择后的菜单选择
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.clear();
		if(pickType==PICK_TYPE_PIC){
			// Group 0 items use fixed ids 1 to 4, which onContextItemSelected switches on; item
			// menus use group 1 with id equal to index, so operates ["a","b"] gives ids 0 and 1.
			menu.add(0, 1, 1, "本地照片").setActionView(v);
			menu.add(0, 2, 2, "拍照").setActionView(v);
		}
		if(pickType==PICK_TYPE_VIDEO){
			menu.add(0, 3, 1, "本地视频").setActionView(v);
			menu.add(0, 4, 2, "录制").setActionView(v);
		}
		if(pickType==PICK_TYPE_ITEM){
			for(int i=0;i<operates.size();i++){
				menu.add(1, i, i, operates.get(i));
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = true;
		if(item.getGroupId()==0){
			if (item.getItemId()==1){
				startActivityForResult(IntentUtils.getImageSelectFullIntent(this, null,pickCount, false), 105);
			} else if (item.getItemId()==2){
				takePhoto();
			} else if(item.getItemId()==3){
				Intent intent = new Intent();
				intent.setType("video/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 131);
			} else if(item.getItemId()==4){
				startActivity(new Intent(this,Publish.class));
			} else {
				handled = super.onContextItemSelected(item);
			}
		}else{
			// The index check protects against operates having shrunk since the menu was shown.
			if (item.getGroupId()==1 && CollectionUtils.isNotEmpty(operates)){
				if(item.getItemId()<operates.size()){
					receiveItem(operates.get(item.getItemId()), pickCode);
				}
			}
			// A group 1 selection always returns whatever the superclass reports, even after
			// receiveItem ran.
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}
	
	/**
	 * Empty default hooks: subclasses override only the overloads they need, and the unoverridden
	 * ones do nothing.
	 */
	protected void receiveVideo(String videoIconPath,String videoPath,final int pickCode){
		
	}
	protected void receiveVideo(final OpusInfo opusInfo,final int pickCode){
		
	}
	protected void receiveVideo(String videoIconPath,String videoPath,final long time){
		
	}
	protected void receiveAudio(String audioIconPath,String audioPath,final long time){
		
	}
	protected void receiveAudio(boolean isLocalDefaultCover,String audioIconPath,String audioPath,final long time){
		
	}
	protected void receiveItem(String item,final int pickCode){
		
	}
	
	protected void receivePhoto(String path,int pickCode){
		
	}
	
	protected void receivePhotos(final ArrayList<String> pics,final int pickCode){
		
	}
	
	/**********************************private functions********************************************/
	
	private void takePhoto(){
		
		if(DeviceUtils.isHmNote()){
			ToastHelper.showToast(this, getString(R.string.hdrOpenModelNotificatioInfo));
		}
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//指定开启系统相机的Action
		
		try {
			//公用图片路径
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		    //文件名设置为系统时间
		    File picP = new File(dir.getPath(),System.currentTimeMillis()+".jpg");
		    
		    // The target file is created and its path saved before launch; on IOException the
		    // camera is not started and coverPicPath keeps its previous value.
		    picP.createNewFile();

		    coverPicPath = picP.getPath();
		    
			intent.putExtra(MediaStore.EXTRA_OUTPUT,com.beltetor.finger.util.android7.FileUriCompat.getUriForFile(this, picP));
		    
		    } catch (IOException e) {
		        e.printStackTrace();
		        return;
		}
		
		startActivityForResult(intent, 106);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
		
	}

	
	/**
	 * The suffix check is case-sensitive and a null or empty path passes, for example "clip.avi"
	 * passes and "clip.MP4" fails with a toast.
	 */
	protected boolean checkVideo(String opusPath){
		//视频格式的检测
		boolean passed = true;
		if(StringUtils2.isNotEmpty(opusPath)){
			if(!opusPath.endsWith("mp4") &&!opusPath.endsWith("mpg4") && !opusPath.endsWith("3gp") && !opusPath.endsWith("avi")){
				ToastHelper.showToast(this,"只支持mp4文件格式");
				passed= false;
			}
		}
		return passed;
	}
	
	/**
	 * 保存本地视频事件触发
	 * @param opusInfoEvent
	 */
	public void onEvent(OpusInfoEvent opusInfoEvent) {
		// For type 0 (video) all three receiveVideo overloads are called in turn, so a subclass
		// can override any one signature. For type 1 (audio) the first receiveAudio argument is
		// true when the cover is null or points at a drawable inside this app's package.
		if(opusInfoEvent!=null && opusInfoEvent.getOpusInfo()!=null){
			OpusInfo opusInfo =opusInfoEvent.getOpusInfo();
			if(opusInfo.getOpusType().intValue()==0){
				if(checkVideo(opusInfo.getOpusPath())){
					receiveVideo(opusInfo.getCoverPath(),opusInfo.getOpusPath(),opusInfo.getTime());
					receiveVideo(opusInfo,pickCode);
					receiveVideo(opusInfo.getCoverPath(),opusInfo.getOpusPath(),pickCode);
				}
			}else if(1==opusInfo.getOpusType().intValue()){
				//无封面或封面为应用内置的drawable资源时视为本地默认封面
				receiveAudio(opusInfo.getCoverPath()==null || opusInfo.getCoverPath().contains("android.resource://" + AppActivityTracker.getApplication().getPackageName() + "/drawable/"),opusInfo.getCoverPath(),opusInfo.getOpusPath(),opusInfo.getTime());
			}
		}
	}
}
