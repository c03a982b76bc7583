package com.beltetor.uploader.util;

import com.beltetor.solo.widgetlibrary.util.StringUtils;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class FileUtils {

	/**
	 * 从assets拷贝文件
	 * 
	 * @param context
	 * @param assetsFileName   assets里面的文件名    xxdd.mp4
	 * @param savePath    拷贝到的路径    ssdd/223.mp4
	 */
	public static boolean copyAssetsFile(Context context, String assetsFileName,
										 String savePath) {
		boolean isSuccess = false;
		AssetManager am = context.getAssets();
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			File file = new File(savePath);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			// 用InputStream读取数据
			is = am.open(assetsFileName);
			// 用FileOutputStream将数据流写入到文件中
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			is.close();
			fos.flush();
			fos.close();
			// Set only after the whole asset has been written and both streams closed. Any
			// exception is logged and leaves the result false.
			isSuccess = true;
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(FileUtils.class.getName() + ".copyAssetsFile", e.getMessage(), e);
		} finally {
			// Closing again after a successful close is harmless. Close failures here are ignored
			// so they cannot change the result.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
		return isSuccess;
	}

	// 删除文件或文件夹
	public static void deleteFile(String path) {
		try {
			File f = new File(path);
			// Deletes only the direct children. File.delete returns false for a non-empty
			// directory, so nested folders with content remain, and then so does the path itself.
			// All exceptions are swallowed.
			if (f.isDirectory()) {
				File[] files = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
			}
			f.delete();
		} catch (Exception e) {

		}
	}

	public static void deleteRecursively(File directory) {
		if (directory != null && directory.exists()) {
			// Acts only on a directory, so a regular file passed in is left in place. Subfolders
			// are emptied depth-first before each one is deleted.
			if (directory.isDirectory()) {
				File[] files = directory.listFiles();
				for (File file : files) {
					if (file.isDirectory()) {
						deleteRecursively(file);
					}
					file.delete();
				}
				directory.delete();
			}
		}
	}

	/**
	 * 删除文件夹及其所有内容
	 * 
	 * @param path
	 */
	public static void deletePath(String path) {
		if (path != null && path.length() > 0) {
			File file = new File(path);
			deleteRecursively(file);
		}
	}

	/**
	 * 计算文件大小，单位MB
	 * 
	 * @param filePath
	 * @return
	 */
	public static float getFileSizeMb(String filePath) {
		File f = new File(filePath);
		// Divides the byte count by 1024 twice: 5,242,880 bytes gives 5.0. A missing file reports
		// 0.
		return f.length() * 1.0f / 1024 / 1024;
	}

	public static long getFileSize(String filePath) {
		File f = new File(filePath);
		return f.length();
	}

	public static void printFileSizeDemo(String[] args) {
		System.out.println(getFileSizeMb("/Users/example/Desktop/sample.mp4"));
	}

	/* 取得文件夹大小 */
	public static long getFolderSize(File file) {

		long size = 0;
		if (file == null) {
			return size;
		}
		if (!file.exists()) {
			return size;
		}
		// listFiles returns null for a regular file or an unreadable folder, so those count as 0.
		// Subfolders are summed recursively.
		File[] fileList = file.listFiles();
		if (fileList == null) {
			return size;
		}
		for (int i = 0; i < fileList.length; i++) {
			// 如果下面还有文件
			if (fileList[i].isFile()) {
				size = size + fileList[i].length();
			} else {
				size = size + getFolderSize(fileList[i]);
			}
		}
		return size;
	}

	public static boolean isPathValid(String path) {
		if (StringUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		return file.exists();
	}

	// 临时文件路径
	public static String buildTempFilePath(String path, String extension) {
		// mkdir creates only one missing level. The name is the current time in milliseconds
		// followed by extension, so extension must include its dot: ".jpg" gives
		// "<dir>/<millis>.jpg". Two calls within the same millisecond return the same path.
		File dir = Environment.getExternalStorageDirectory();
		dir = new File(dir, path);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return StringUtils.concat(new String[]{
				dir.getAbsolutePath(), "/",
				String.valueOf(System.currentTimeMillis()), extension});
	}

	public static String getFileName(String path) {
		if (StringUtils.isNotEmpty(path)) {
			// Keeps the text after the last slash: "a/b/c.mp4" gives "c.mp4". A path without a
			// slash is returned whole.
			String name = path.substring(path.lastIndexOf("/") + 1,
					path.length());
			return name;
		}
		return null;
	}

	public static String getParentPath(String path) {
		if (StringUtils.isNotEmpty(path)) {
			// Keeps the trailing slash: "a/b/c.mp4" gives "a/b/". With no slash the result is
			// empty.
			return path.substring(0, path.lastIndexOf("/") + 1);
		}
		return null;
	}

	public static String getFileExtension(String filename) {
		if (StringUtils.isNotEmpty(filename)
				&& (filename.lastIndexOf(".") != -1)) {
			// Returns the part after the last dot, without the dot: "clip.tar.gz" gives "gz".
			String extension = filename.substring(filename.lastIndexOf(".")+1,
					filename.length());
			return extension;
		}
		return null;
	}

	public static boolean fileExists(String filepath) {
		File file = new File(filepath);
		return file.exists();
	}

	public static void copyFile(File source, File target) throws IOException {
		FileChannel in = null;
		FileChannel out = null;
		try {
			if (!target.exists()) {
				target.createNewFile();
			}
			in = new FileInputStream(source).getChannel();
			// Opening a FileOutputStream truncates an existing target, so the copy replaces its
			// content.
			out = new FileOutputStream(target).getChannel();
			in.transferTo(0, in.size(), out);
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	public static long getExternalAvailableSpace() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return getAvailableSpace(Environment.getExternalStorageDirectory().getPath());
		} 
		else {
			return 0;
		}
	}

	@SuppressWarnings("deprecation")
	private static long getAvailableSpace(String path) {
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Converts available bytes to whole MB by integer division: 1000 blocks of 4096 bytes is
		// 4,096,000 bytes, reported as 3.
		return (availableBlocks * blockSize / (1024 * 1024));
	}

	/**
	 *
	 * @fun 通过Uri 获取 图片的 物理路径 例如 content:// 类型的 uri
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		if (uri.toString().startsWith("content://")) {
			// Queries the MediaStore DATA column and reads the first row. A null cursor or an
			// empty result gives null, and the cursor is closed in finally.
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor actualimagecursor = context.getContentResolver().query(uri,
					proj, null, null, null);
			if (actualimagecursor == null) {
				return null;
			}
			String actual_image_path = null;
			try {
				if (actualimagecursor.moveToFirst()) {
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actual_image_path = actualimagecursor
							.getString(actual_image_column_index);
				}
			} finally {
				actualimagecursor.close();
			}
			return actual_image_path;

		} else {
			if (uri.toString().startsWith("file://")) {
				return uri.getPath();
			}

		}
		return null;
	}
	private static String bytesToHex(byte[] bytes){
		final char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
		};
		char[] hexChars = new char[bytes.length * 2];
		int v;
		int j = 0;
		for ( byte aByte : bytes )
		{
			// Masking with 0xFF turns the signed byte into 0..255, so the shift indexes the table
			// correctly. Byte 0xC3 gives "C3", high nibble first.
			v = aByte & 0xFF;
			hexChars[j++] = hexArray[v >>> 4];
			hexChars[j++] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}
	public static String getFileMd5(String url) {
		FileInputStream fis = null;
		DigestInputStream dis = null;
		try {
			final MessageDigest md = MessageDigest.getInstance("MD5");

			fis = new FileInputStream(url);
			// The wrapping stream updates the digest with every byte read, so draining it in 256
			// KB reads hashes the whole file.
			dis = new DigestInputStream(fis, md);

			// read the file and update the hash calculation
			byte[] buffer = new byte[256 * 1024];
			while(dis.read(buffer)>0);

			// get the hash value as byte array
			byte[] hash = dis.getMessageDigest().digest();

			return bytesToHex(hash);

		} catch (Exception e) {

		} finally {
			try {
				dis.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		// Reached after any exception, such as a missing file. Successful calls return 32
		// uppercase hex characters.
		return null;
	}

}
