/*
 * Stores level-test questions as raw JSON rows keyed by level, category and ability dimension, and
 * reads them back as parsed question objects in random order. insert and clear fill and empty the
 * LevelTest table, hasData tells whether anything is cached, and queryQuestions filters the rows
 * and deserializes them with fastjson.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class LevelTestDao {
    private Context context;
    private VipDBHelper dbHelper;

    /**
     * Not a singleton; each instance creates its own helper over the same Vip.db file.
     */
    public LevelTestDao(Context context) {
        this.context = context;
        dbHelper = new VipDBHelper(context);
    }

    public void insert(long level, long categoryId, String abilityDimension, String json) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        ContentValues values = new ContentValues();
        values.put(VipDBHelper.COLUMN_QUESTION_LEVEL, level);
        values.put(VipDBHelper.COLUMN_CATEGORY_ID, categoryId);
        values.put(VipDBHelper.COLUMN_ABILITY_DIMENSION, abilityDimension);
        values.put(VipDBHelper.COLUMN_JSON, json);

        // Throws SQLException if the row cannot be inserted; nothing checks for duplicates, so
        // inserting the same question twice stores two rows.
        db.insertOrThrow(VipDBHelper.TABLE_LEVEL_TEST, null, values);

    }

    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete(VipDBHelper.TABLE_LEVEL_TEST,
                null, null);

    }

    public boolean hasData() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // LIMIT 0,1 fetches at most one row, so the count is 0 or 1.
        String sql = String.format("SELECT * FROM %s limit 0,1", VipDBHelper.TABLE_LEVEL_TEST);
        Cursor c = db.rawQuery(sql, null);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }


    public List<VipGradingQuestionInfoResponse> queryQuestions(long level, long categoryId, String abilityDimension) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The dimension is matched with LIKE, so % and _ in the argument act as wildcards and
        // ASCII letter case is ignored; RANDOM() produces a new order on each call.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND  %s = ?  AND %s LIKE ? ORDER BY RANDOM()", VipDBHelper.TABLE_LEVEL_TEST,
                VipDBHelper.COLUMN_QUESTION_LEVEL, VipDBHelper.COLUMN_CATEGORY_ID, VipDBHelper.COLUMN_ABILITY_DIMENSION);

        List<VipGradingQuestionInfoResponse> responses = new ArrayList<>();
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(level), String.valueOf(categoryId), String.valueOf(abilityDimension)});

        try {
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String json = c.getString(c.getColumnIndex(VipDBHelper.COLUMN_JSON));

                    // Each row's JSON becomes one VipGradingQuestionInfoResponse; when no rows
                    // match, the list is returned empty.
                    responses.add(JSON.parseObject(json, VipGradingQuestionInfoResponse.class));
                }
            }
        } finally {
            c.close();
        }

        return responses;
    }

}
