/*
 * Loads a text asset from the app's assets and binds JSON text to a class with fastjson.
 */
package com.valnetec.slidetable.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetUtil {

    public static String readAsset(String fileName, Context context) {
        String resultString = "";
        // Decodes as UTF-8 and appends lines without their line breaks. On any exception, the text
        // read so far, possibly empty, is returned.
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName), "utf-8");
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                resultString += line;
            }
        } catch (Exception e) {

        }
        return resultString;
    }

    /**
     * Returns null when fastjson throws, after printing the stack trace.
     */
    public static <T> T parseJson(String json, Class<T> type) {
        T t = null;
        try {
            t = JSON.parseObject(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
