package com.beltetor.solo.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.beltetor.solo.dto.UserThirdRelationRequest;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录好友导入。Reads the phone numbers of the address book and sends them to the server as
 * third-party relations of source 0 (the contact list UserAddFriendContactFragment shows), each
 * as relationAccountNo (the number) and remark (the contact's name). The earlier import is
 * replaced. Nothing is read without the contacts permission, and nothing is sent while logged out.
 */
public class UserRelationUploadService extends IntentService {

    public static final String SOURCE_CONTACTS = "0";

    public UserRelationUploadService() {
        super("UserRelationUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<Map<String, String>> relations = readContacts();
        if (relations.isEmpty()) {
            return;
        }
        UserThirdRelationRequest request = new UserThirdRelationRequest();
        request.setOverride(true);
        request.setSource(SOURCE_CONTACTS);
        request.setImportUserRelationshipsRequestList(relations);
        UserApi.getInstance().postThirdRelations(getApplicationContext(), request, null);
    }

    /**
     * One entry per number; a number that appears under several contacts keeps the first name.
     */
    private List<Map<String, String>> readContacts() {
        LinkedHashMap<String, String> numbers = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = normalize(cursor.getString(1));
                    if (!TextUtils.isEmpty(number) && !numbers.containsKey(number)) {
                        numbers.put(number, name != null ? name : "");
                    }
                }
            }
        } catch (Exception e) {
            // An unreadable address book imports nothing.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<Map<String, String>> relations = new ArrayList<>();
        for (Map.Entry<String, String> entry : numbers.entrySet()) {
            Map<String, String> relation = new HashMap<>();
            relation.put("relationAccountNo", entry.getKey());
            relation.put("remark", entry.getValue());
            relations.add(relation);
        }
        return relations;
    }

    /**
     * Digits only, without the +86 / 0086 country prefix: "+86 138-0013-8000" gives "13800138000".
     */
    static String normalize(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("0086")) {
            digits = digits.substring(4);
        } else if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
