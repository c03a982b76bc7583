/*
 * Finds and plays a named Lottie effect stored under effects/ in the app's external Downloads
 * folder. playEffect asks getJsonName to look the name up in effects/effect.json, checks that the
 * mapped JSON file exists, then hands it and the effects/images/ folder to
 * TuoAnimateView.loadAnimationWithImages. Lookup and file failures are reported through
 * EffectCallback, and in those cases nothing is played.
 */
package com.beltetor.liverewardview;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Scanner;

public class EffectUtil {

    public static void playEffect(Context context, TuoAnimateView tuoAnimateView, String effectName, final EffectCallback effectCallback) {
        String folderPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "effects" + "/";
        // getJsonName runs once here; when it returns "" it has already reported its own
        // callback. Without a config file the effects are missing as well.
        String jsonName = getJsonName(context, effectName, effectCallback);
        if (jsonName.isEmpty()) {
            if (!new File(folderPath + "effect.json").exists() && effectCallback != null) {
                effectCallback.onFileMissing();
            }
            return;
        }
        // Checked first so that a mapped file that does not exist reports onFileMissing; the catch
        // below still covers a file that cannot be opened when loading starts.
        if (new File(folderPath + jsonName).exists()) {
            try {
                tuoAnimateView.loadAnimationWithImages(folderPath + jsonName, folderPath + "images/");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (effectCallback != null) {
                    effectCallback.onFileMissing();
                }
            }
        } else {
            Log.e("EffectUtil", "Lottie 未找到该Json文件");
            if (effectCallback != null) {
                effectCallback.onFileMissing();
            }
        }
    }

    /**
     * onReadFailed and onEffectNotFound come from getJsonName and onFileMissing from playEffect; a
     * missing effect.json triggers both onReadFailed and onFileMissing in one playEffect call.
     */
    public interface EffectCallback {
        void onEffectNotFound();

        void onReadFailed();

        void onFileMissing();
    }


    /**
     * Reads effects/effect.json and returns the jsonName for effectName, or "" with
     * onEffectNotFound when no entry matches. When the file cannot be opened, onReadFailed is
     * reported and "" is returned.
     */
    public static String getJsonName(Context context, String effectName, EffectCallback effectCallback) {
        String json = "";
        File config = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "effects", "effect.json");
        Scanner scanner = null;
        StringBuilder builder = new StringBuilder();
        try {
            //通过Scanner将文件中的内容读取出来
            scanner = new Scanner(config, "utf-8");
            // Lines are joined without separators, which JSON allows because it needs no line
            // breaks between tokens.
            while (scanner.hasNextLine()) {
                builder.append(scanner.nextLine());
            }
        } catch (FileNotFoundException e) {
            if (effectCallback != null) {
                effectCallback.onReadFailed();
            }
            return json;
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }

        List<EffectJsonModel> effectJsonModels = JSON.parseArray(builder.toString(), EffectJsonModel.class);
        // The loop does not stop at a match, so with duplicate effect names the last entry wins;
        // an entry mapped to an empty jsonName counts as not found.
        for (int i = 0; i < effectJsonModels.size(); i++) {
            if (effectJsonModels.get(i).getEffectName().equals(effectName)) {
                json = effectJsonModels.get(i).getJsonName();
            }
        }
        if (json.equals("")) {
            if (effectCallback != null) {
                effectCallback.onEffectNotFound();
            }
        }
        return json;
    }

}
