/*
 * Lets the user pick a photo from the device gallery, grouped by folder, or take a new one, and
 * turns the choice into a publish draft. onCreate starts a background task that queries the media
 * store and groups paths by parent folder. It sorts the groups by name, caches thumbnail paths,
 * and messages the main-thread handler when the grid can be shown, or when no photos exist. Grid
 * position 0 opens the camera (request 106), while any other position opens ImageViewPage (request
 * 105). Either result builds an OpusInfo, stores it on the application, posts an OpusInfoEvent and
 * closes the screen.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.solo.R;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.OpusInfoEvent;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PublishImage extends TuoActivity{
	private GridView gridView;
	private TextView currentFolder;
	private ImageView arrow;
	private LinearLayout centerContainer;
	private RelativeLayout popup;
	private ListView folderList;
	ImageAdapter imageAdapter;
	File photoFile;
    private AsyncTask loadImageTask;


	private FolderListAdapter folderListAdapter;

	private Animation popupInFromTop;
	private Animation popupOutFromTop;

	private String tagName;
	private String publishDesc;

	private Handler mHandler; // 接收图片扫描结果，在主线程刷新界面

	/**
	 * Starts as a HashMap filled in cursor order. getImages replaces it with a TreeMap, so folder
	 * positions used by changeFolder follow key order.
	 */
	private Map<String, ArrayList<String>> mGroupMap = new HashMap<String, ArrayList<String>>();   //所有图片，按照目录分类
	private String currentFolderName;
	private static final int SCAN_OK = 1;
	private static final int NO_FILE = 2;

	/**
	 * Maps a full picture path to its thumbnail path. It is written only inside runOnUiThread, and
	 * it is handed to each ImageAdapter when the adapter is created.
	 */
	private HashMap<String, String> thumbPathCache = new HashMap<String, String>();
	/**
	 * Lower-case names; a parent folder that matches one of these case-insensitively keeps its own
	 * group, and every other folder falls into "other".
	 */
	private List<String> importantFolderName = Arrays.asList("camera", "download", "pictures", "weibo",
			"weixin", "screenshots","screenshot");                                     //重要的目录名，用importantFolderDisplayName对应该名字的中文名
	/**
	 * Keyed by lower-case folder name, including "other", so changeFolder lowercases the group key
	 * before looking up the label.
	 */
	private HashMap<String,String> importantFolderDisplayName= new HashMap<String, String>();



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_image);

		gridView = (GridView)findViewById(R.id.gridview);

		arrow = (ImageView)findViewById(R.id.arrow);
		centerContainer = (LinearLayout)findViewById(R.id.center_container);

		popupInFromTop = AnimationUtils.loadAnimation(this, R.anim.popup_in_from_top);
		popupOutFromTop = AnimationUtils.loadAnimation(this, R.anim.popup_out_from_top);
		popup = (RelativeLayout)findViewById(R.id.popup);
		folderList = (ListView)findViewById(R.id.folder_list);
		currentFolder = (TextView)findViewById(R.id.current_folder);

		tagName = getIntent().getStringExtra("tagName");
		publishDesc = getIntent().getStringExtra("publishDesc");

		centerContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the folder list: when it is hidden, the overlay is shown and the list
				// animates in with the arrow pointing up; otherwise hidePopup reverses this.
				if (folderList.getVisibility() != View.VISIBLE) {
					popup.setVisibility(View.VISIBLE);
					folderList.startAnimation(popupInFromTop);
					folderList.setVisibility(View.VISIBLE);
					arrow.setImageResource(R.drawable.publish_image_arrow_up);
				} else {
					hidePopup();
				}
			}
		});

		popup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (folderList.getVisibility() == View.VISIBLE) {
					hidePopup();
				}
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the camera cell. Any other position is passed unchanged, together
				// with the whole current folder list, and the choice comes back through request
				// 105.
				if (position == 0) {
					dispatchTakePictureIntent();
				} else {
					Intent intent = new Intent();
					intent.setClass(PublishImage.this, ImageViewPage.class);
					intent.putExtra("position", position);
					intent.putExtra("picturePath", (Serializable)mGroupMap.get(currentFolderName));
					intent.putExtra("tagName", tagName);
					intent.putExtra("publishDesc", publishDesc);
					startActivityForResult(intent, 105);
				}
			}
		});


		findViewById(R.id.action_bar_left_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		importantFolderDisplayName.put("camera","相机");
		importantFolderDisplayName.put("download","下载");
		importantFolderDisplayName.put("pictures","图片");
		importantFolderDisplayName.put("weibo","微博");
		importantFolderDisplayName.put("weixin","微信");
		importantFolderDisplayName.put("screenshots","截屏");
		importantFolderDisplayName.put("screenshot","截屏");
		importantFolderDisplayName.put("other","其他");

		// Created on the main thread in onCreate, so messages sent from the background scan are
		// handled on the main thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case SCAN_OK:
						// imageAdapter was assigned by scanOk just before it sent this message.
						gridView.setAdapter(imageAdapter);
						hideProgress();
						if (mGroupMap.size() > 0){
							folderListAdapter = new FolderListAdapter(PublishImage.this,subGroupOfImage(mGroupMap),importantFolderDisplayName);
							folderList.setAdapter(folderListAdapter);
							folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									changeFolder(position);
								}
							});

							// Selects the first group in key order. With groups "Camera",
							// "Screenshots" and "other", that is "Camera", because upper-case
							// letters sort before lower-case ones.
							changeFolder(0);
						}
						break;
					case NO_FILE:
						hideProgress();
						Toast.makeText(PublishImage.this, "未发现照片", Toast.LENGTH_SHORT).show();
						break;
				}
			}
		};

		SampleScrollListener scrollListener = new SampleScrollListener(this);
		gridView.setOnScrollListener(scrollListener);
		gridView.setVerticalSpacing(TuoApplication.instance.commonSize.quarterBaseMargin);
		gridView.setHorizontalSpacing(TuoApplication.instance.commonSize.quarterBaseMargin);

		// The progress dialog stays up until SCAN_OK, NO_FILE or the unmounted-storage branch in
		// getImages hides it.
		showProgress("", "正在打开相册", false);
		// Kept in a field so galleryAddPic can check whether the scan is still running and
		// onDestroy can cancel it.
		loadImageTask = new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				getImages();
				return null;
			}
		};
        loadImageTask.execute();
	}

	private void changeFolder(int position){
		// The folder list was built by iterating this same map's entries, so list row n maps to
		// key n. For example, with keys Camera, Screenshots and other, row 2 selects "other" and
		// shows the label stored under "other".
		currentFolderName = (String) mGroupMap.keySet().toArray()[position];
		currentFolder.setText(importantFolderDisplayName.get(currentFolderName.toLowerCase()));
		// values() iterates in the same order as keySet() on the same map, so this picks the list
		// belonging to the key chosen above.
		imageAdapter.setPicPath((ArrayList<String>) mGroupMap.values().toArray()[position]);
		imageAdapter.notifyDataSetChanged();
		gridView.setSelection(0);
		hidePopup();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open folder list, and only closes the screen when the list is
		// already hidden.
		if (folderList.getVisibility() == View.VISIBLE) {
			hidePopup();
		} else {
			finish();
		}
	}

	/**
	 * The list is set GONE at once while its exit animation plays. The overlay is hidden and the
	 * arrow reset only when the animation ends, and each call replaces the previous listener.
	 */
	private void hidePopup() {
		folderList.startAnimation(popupOutFromTop);
		popupOutFromTop.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				popup.setVisibility(View.GONE);
				arrow.setImageResource(R.drawable.publish_image_arrow_down);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		folderList.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If no photo file is recorded, the camera is launched again instead of building a draft.
		if (requestCode == 106 && resultCode == Activity.RESULT_OK) { //点击拍照按钮
			if (photoFile == null) {
				dispatchTakePictureIntent();
				return;
			}
			// finish() inside this call does not stop the method, so the photo is still passed to
			// the media scanner afterwards.
			assemblyDraftAndRedirect(photoFile.getAbsolutePath());
			galleryAddPic(photoFile.getAbsolutePath());
		} else if (requestCode == 105 && resultCode == Activity.RESULT_OK) { //点击某大图
			// The draft id comes from the current time in milliseconds. The cover is the path
			// ImageViewPage returns in its "picturePath" extra.
			OpusInfo opusInfo = new OpusInfo();

			opusInfo.setOpusId(System.currentTimeMillis());
			opusInfo.setOpusType(2);
			opusInfo.setGmtCreate(new Date());
			opusInfo.setCoverPath(data.getStringExtra("picturePath"));
			if (publishDesc != null) {
				opusInfo.setOpusDesc(publishDesc);
			}
			if (StringUtils2.isNotEmpty(tagName)) {
				opusInfo.getHashtags().add(tagName);
			}
			opusInfo.setProportion(ImageUtils.getLocalPicProportion(data.getStringExtra("picturePath")));
			TuoApplication.instance.opusInfo = opusInfo;
			Intent intent = new Intent();
			// The draft is reachable both through the application field and through the posted
			// event.
			EventBus.getDefault().post(new OpusInfoEvent(opusInfo));
			finish();
		}
	}

	/**
	 * Asks the media scanner to index the new photo and, once the gallery scan has finished, adds
	 * it to the in-memory groups, so it shows without a rescan. It is appended at the end, after
	 * older photos.
	 */
	void galleryAddPic(String mCurrentPhotoPath) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(mCurrentPhotoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
        TuoApplication.instance.sendBroadcast(mediaScanIntent);
		// The map is only changed here when no scan is running, because the background scan reads
		// and writes the same map.
		if (loadImageTask == null || loadImageTask.getStatus() == AsyncTask.Status.FINISHED) {
			analysisPicPath(mCurrentPhotoPath);
		}
		// Group keys keep the folder's on-disk case, so the comparison ignores case.
		if("camera".equalsIgnoreCase(currentFolderName)){//刷新相机folder
			imageAdapter.notifyDataSetChanged();
		}
	}

	private void assemblyDraftAndRedirect(String filePath) {
		OpusInfo opusInfo = new OpusInfo();

		opusInfo.setOpusId(System.currentTimeMillis());
		opusInfo.setOpusType(2);
		opusInfo.setGmtCreate(new Date());
		opusInfo.setCoverPath(filePath);

		if (StringUtils2.isNotEmpty(tagName)) {
			opusInfo.getHashtags().add(tagName);
		}
		if (publishDesc != null) {
			opusInfo.setOpusDesc(publishDesc);
		}
		opusInfo.setProportion(ImageUtils.getLocalPicProportion(filePath));
		TuoApplication.instance.opusInfo = opusInfo;
		Intent intent = new Intent();
		EventBus.getDefault().post(new OpusInfoEvent(opusInfo));
		finish();
	}

	/**
	 * Returns the "imageClip" folder under the external storage root, creating it if needed; mkdir
	 * creates only that last level.
	 */
	private String getCameraFilePath() {
		File rootPath = Environment.getExternalStorageDirectory();
		File filePath = new File(rootPath, "/imageClip");
		if (!filePath.exists()) {
			filePath.mkdir();
		}
		return filePath.getAbsolutePath();
	}

	private void dispatchTakePictureIntent() {
		if (DeviceUtils.isHmNote()) {
			Toast.makeText(TuoApplication.instance,getResources().getString(R.string.hdrOpenModelNotificatioInfo),Toast.LENGTH_SHORT).show();
		}

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// When no app can take a picture, nothing happens beyond the optional hint above.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

			try {
				String PHOTO_FILE_PATH = getCameraFilePath();
				// Naming the file by the current time in milliseconds gives each capture its own
				// name.
				String PHOTO_FILE_NAME = System.currentTimeMillis() + ".jpg";
				photoFile = new File(PHOTO_FILE_PATH,PHOTO_FILE_NAME);
				// Creates the empty target file that the camera app writes into through
				// EXTRA_OUTPUT. Any exception while preparing the file or starting the camera only
				// shows a toast.
				photoFile.createNewFile();

				if (photoFile != null) {
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(photoFile));
					startActivityForResult(takePictureIntent, 106);
				}
			} catch (Exception e) {
				Toast.makeText(TuoApplication.instance,"无法启动相机",Toast.LENGTH_SHORT).show();
			}
		}
	}



	/**
	 * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中
	 * 完成图片的扫描，按目录分组并生成缩略图路径
	 */
	void getImages() {
		// 判断SD卡是否存在
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Without mounted storage the scan ends here; no handler message is sent, so the grid
			// never receives an adapter.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgress();
					Toast.makeText(PublishImage.this, "无法打开相册", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = getContentResolver();
		// Only JPEG and PNG rows are returned, newest first, and analysisPicPath appends in cursor
		// order, so each group list is newest-first.
		Cursor mCursor = mContentResolver.query(mImageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED+" desc");
		// Cancellation is checked before each row, so onDestroy can stop a long scan between rows.
		while (mCursor.moveToNext() && !loadImageTask.isCancelled()){
			String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
			analysisPicPath(path);
		}
		mCursor.close();
		if (loadImageTask.isCancelled()) {
			return;
		}
		mGroupMap = new TreeMap<String, ArrayList<String>>(mGroupMap); //mapKey排序
		boolean isFirstFinish=false;

		Set keySet = mGroupMap.entrySet();
		Iterator iterator = keySet.iterator();
		// An empty map means the query found no usable picture, which the handler reports with a
		// toast.
		if(iterator.hasNext()){
			while (iterator.hasNext()){
				Map.Entry entity = (Map.Entry)iterator.next();
				ArrayList<String> value = (ArrayList<String>)entity.getValue();
				for(int i =0;i<value.size();i++){
					if (loadImageTask.isCancelled()) {
						return;
					}
					// Shows the grid early: if the first group has 100 photos, scanOk runs when i
					// reaches 30, after 30 thumbnails are cached. If it has 12, scanOk runs after
					// its loop ends. After the first call, isFirstFinish stays true, so SCAN_OK is
					// sent at most once.
					if(i==30&&!isFirstFinish){                       //每个list加载30个缩略图后先展现
						isFirstFinish=scanOk();
					}
					final String picPath = value.get(i);
					// The thumbnail lookup runs on this background thread, while the cache write
					// is posted to the main thread.
					final String thumbPath = PicassoImageUtil.getThumbnailPath(getContentResolver(), picPath);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							thumbPathCache.put(picPath, thumbPath);
						}
					});
				}
				if(!isFirstFinish){
					isFirstFinish=scanOk();
				}
			}
		}else{
			mHandler.sendEmptyMessage(NO_FILE);
		}
	}

	/**
	 * 解析图片路径存入Map
	 */
	private void analysisPicPath (String path){
		// Photos are grouped by the name of their immediate parent folder only, not the full
		// folder path.
		String parentName = new File(path).getParentFile().getName();
		if(!importantFolderName.contains(parentName.toLowerCase())){
			parentName="other";
		}
		if (!mGroupMap.containsKey(parentName)) {
			ArrayList<String> chileList = new ArrayList<String>();
			chileList.add(path);
			mGroupMap.put(parentName, chileList);
		} else {
			mGroupMap.get(parentName).add(path);
		}
	}

	/**
	 * 创建图片适配器并通知界面展示已扫描的图片
	 */
	private boolean scanOk() {
		// Runs on the scan thread. It creates the adapter over the shared thumbnail cache, whose
		// entries keep arriving after the grid appears, and returns true for isFirstFinish.
		imageAdapter = new ImageAdapter(this, thumbPathCache);
		mHandler.sendEmptyMessage(SCAN_OK);
		return true;
	}

	/**
	 * 把GroupMap转化成ArrayList，用于生成目录列表
	 */
	private ArrayList<ImageBean> subGroupOfImage(Map<String, ArrayList<String>> mGruopMap) {
		// The handler only calls this with a non-empty map.
		if (mGruopMap.size() == 0) {
			return null;
		}
		ArrayList<ImageBean> list = new ArrayList<ImageBean>();

		Iterator<Map.Entry<String, ArrayList<String>>> it = mGruopMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ArrayList<String>> entry = it.next();
			ImageBean mImageBean = new ImageBean();
			String key = entry.getKey();
			List<String> value = entry.getValue();

			mImageBean.folderName = key;
			mImageBean.imageCounts = value.size();
			// The first path of each group is its most recently modified scanned photo, because of
			// the query order. This lookup runs on the main thread since the handler calls it.
			mImageBean.topImagePath = PicassoImageUtil.getThumbnailPath(getContentResolver(), value.get(0));
			list.add(mImageBean);
		}
		return list;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadImageTask!=null){
            // Cancelling makes the scan loops return before they post further results.
            loadImageTask.cancel(true);
        }
    }
}
