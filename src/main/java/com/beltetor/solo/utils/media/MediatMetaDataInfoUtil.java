/*
 * Gets a video's rotation by running ffmpeg -i on it through LoadJNI, then scanning the log file
 * in the app's external music folder for a rotate line. getVideoMediaMetaDataInfo calls the runner
 * first and passes the returned log path to the parser, which deletes the log afterwards. The
 * runner deletes any old log first and holds a partial wake lock while ffmpeg runs.
 */
package com.beltetor.solo.utils.media;

import android.content.Context;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.loader.LoadJNI;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.viewholder.VideoMediaMetaDataInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class MediatMetaDataInfoUtil {

	/**
	 * Value vk.run must return for the run to count as a success.
	 */
	private static final String JNI_FFMPEG_EXECUTE_RESULT_OK = "OK";

	/**
	 * Builds a result holding the path and the parsed rotation; the rotation is 0 when the run
	 * fails or no rotate line is found.
	 */
	public static VideoMediaMetaDataInfo getVideoMediaMetaDataInfo(Context context, String mediaFilePath) {
		VideoMediaMetaDataInfo result = new VideoMediaMetaDataInfo();
		result.setMediaFilePath(mediaFilePath);
		String mediaMetaDataInfoLogFile = executeGetMetaDataInfoCommond(context, mediaFilePath);
        int rotate = getDutationFromVCLogRandomAccess(mediaMetaDataInfoLogFile);
        result.setRotation(rotate);
		return result;
	}
	
	 /**
	  * Reads the log line by line and parses the integer after the first "rotate          : "
	  * marker; returns 0 on a missing file, a null path or a bad number.
	  */
	 public static int getDutationFromVCLogRandomAccess(String mediaMetaDataInfoLogFile) {
		 int resultRotate = 0;
	        try {
	            File file = new File(mediaMetaDataInfoLogFile);
	            RandomAccessFile raf = new RandomAccessFile(file, "r");
	            String line;
	            while ((line = raf.readLine()) != null) {
	                String rotateStr = "rotate          : ";
	                int index = line.indexOf(rotateStr);
	                if (index == -1) {
	                    continue;
	                }
	                // Takes the rest of the line after the marker, so "rotate          : 90" gives
	                // 90; only the first match counts.
	                resultRotate = Integer.parseInt(StringUtils2.trim(line.substring(index + rotateStr.length(), line.length())));
	                break;
	            }
	            raf.close();
	        } catch (FileNotFoundException e) {
	            Log.i("ffmpeg4android","waiting for file to be created: " + e.getMessage());
	        }catch(Exception e){
	        	Log.i("ffmpeg4android","waiting for file to be created: " + e.getMessage());
	        }

	        // Runs on every path, including failures, so a later call never reads a stale log.
	        GeneralUtils.deleteFileUtil(mediaMetaDataInfoLogFile);
	        
	        return resultRotate;
	    }

	private static String executeGetMetaDataInfoCommond(Context context, String mediaFilePath) {
		// getExternalFilesDir can return null when external storage is unavailable, which would
		// throw here.
		String destWorkFolder = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator;
		String mediaMetaDataInfoLogFile = destWorkFolder + "vk.log";
		// Clears the previous run's log so the parser cannot read old output.
		GeneralUtils.deleteFileUtil(mediaMetaDataInfoLogFile);
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Partial wake lock keeps the CPU running during the ffmpeg call; it is released in
        // finally whether or not the run succeeds.
        PowerManager.WakeLock vkWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
        vkWakeLock.acquire();
        LoadJNI vk;
        boolean executeRet = false;
        try {
            String[] complexCommand = {"./ffmpeg", "-i", mediaFilePath};
            
            vk = new LoadJNI();
            try {
            	String commond = GeneralUtils.utilConvertToComplex(complexCommand[0] + " " + complexCommand[1] + " " +complexCommand[2]);
                // Any throwable from the conversion or the run is logged and leaves executeRet
                // false.
                executeRet = JNI_FFMPEG_EXECUTE_RESULT_OK.equals(vk.run(commond, destWorkFolder, TuoApplication.instance));
            } catch (Throwable e) {
                Log.e("ffmpeg4android", "vk run exeption.", e);
            }
        } finally {
            if (vkWakeLock.isHeld()) {
                vkWakeLock.release();
                Log.i("ffmpeg4android", "Wake lock released");
            } else {
                Log.i("ffmpeg4android", "Wake lock is already released, doing nothing");
            }
        }
        
		// Null on failure, which makes the parser fall through to its error handling and return 0.
		return executeRet ? mediaMetaDataInfoLogFile : null;
	}

}
