/*
 * Accumulates per-day study durations in the learningTimeRecord table and returns today's totals
 * as sync requests. Both record methods follow one path. They reject zero ids or durations, build
 * today's "yyyy-MM-dd" key and look up the row for chapter, biz id, biz type, plan and date. They
 * then either add the duration to that row or insert a new one, and finally call into
 * StudyDurationSyncManager. getTodayRecords reads back only the current date's rows, while
 * clearRecords removes rows of every date.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.solo.plugin.pro.course_detail.learning_time.StudyDurationSyncManager;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LearningTimeDao {

    private final String logTag = "LearningTimeDao";
    /**
     * Created once by getInstance and kept for the life of the process; it holds the Context
     * passed on that first call.
     */
    private static LearningTimeDao instance;
    private Context context;
    /**
     * Opens Vip.db; each method asks it for the writable database before reading or writing.
     */
    private VipDBHelper dbHelper;

    private LearningTimeDao(Context context) {
        this.context = context;
        dbHelper = new VipDBHelper(context);
    }

    /**
     * The whole check-and-create runs while holding the class lock, so concurrent first calls
     * still build one instance; a context passed on any later call is ignored.
     */
    public static LearningTimeDao getInstance(Context context) {
        synchronized (LearningTimeDao.class) {
            if (null == instance) {
                synchronized (LearningTimeDao.class) {
                    if (null == instance) {
                        instance = new LearningTimeDao(context);
                    }
                }
            }
        }
        return instance;
    }


    public void recordLearningTime(long chapterId, long bizId, int bizType, long planId, long mSecond) {

        // Only exact zeros are rejected; in that case nothing is written and no sync is triggered.
        if (0 == chapterId || 0 == bizId || 0 == planId || 0 == mSecond) {
            return;
        }
        // Formatted in the device's default time zone, so a duration is booked under the calendar
        // day of this call, and a session running past midnight counts for the new day.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches on all five keys; the numbers are quoted, and SQLite's integer affinity on those
        // columns lets a literal such as '12' compare equal to a stored 12.
        String sql = String.format(Locale.US, "SELECT * FROM %s WHERE %s = '%d' AND %s = '%d' AND %s = '%d' AND %s = '%d' AND %s = '%s'",
                VipDBHelper.TABLE_LEARNING_TIME_RECORD,
                VipDBHelper.COLUMN_CHAPTER_ID, chapterId,
                VipDBHelper.COLUMN_BIZ_ID, bizId,
                VipDBHelper.COLUMN_BIZ_TYPE, bizType,
                VipDBHelper.COLUMN_PLAN_ID, planId,
                VipDBHelper.COLUMN_DATE, date);
        Cursor c = db.rawQuery(sql, null);
        if (c.getCount() > 0) {
            if (c.moveToNext()) {
                long preTime = c.getLong(c.getColumnIndex(VipDBHelper.COLUMN_TIME));
                // Worked example: a stored total of 30000 plus an mSecond of 15000 gives 45000,
                // which replaces the old value; values are summed as given, with no unit
                // conversion.
                long endTime = preTime + mSecond;

                ContentValues values = new ContentValues();
                values.put(VipDBHelper.COLUMN_TIME, endTime);
                values.put(VipDBHelper.COLUMN_DATE, date);
                // The update applies to every row matching the five keys, so any duplicate rows
                // all receive the same new total.
                db.update(VipDBHelper.TABLE_LEARNING_TIME_RECORD, values,
                        VipDBHelper.COLUMN_CHAPTER_ID + " = ?" +
                                " AND " + VipDBHelper.COLUMN_BIZ_ID + " = ?" +
                                " AND " + VipDBHelper.COLUMN_BIZ_TYPE + " = ?" +
                                " AND " + VipDBHelper.COLUMN_PLAN_ID + " = ?" +
                                " AND " + VipDBHelper.COLUMN_DATE + " = ?",
                        new String[]{String.valueOf(chapterId), String.valueOf(bizId), String.valueOf(bizType), String.valueOf(planId), date});
                Log.d(logTag, String.format(Locale.getDefault(), "vip学习时间更新成功 planId = %d ,chapterId = %d ,lessonId = %d ,增加的time = %d", planId, chapterId, bizId, mSecond));
            }
        } else {
            // No row exists yet for today with these keys, so the duration becomes the starting
            // total; a first call with 15000 stores 15000.
            insertRecord(chapterId, bizId, bizType, planId, mSecond, date);
            Log.d(logTag, String.format(Locale.getDefault(), "vip学习时间添加成功 planId = %d ,chapterId = %d ,lessonId = %d ,增加的time = %d", planId, chapterId, bizId, mSecond));
        }
        c.close();
        // Reached after every non-zero recording, whether the row was updated or inserted.
        StudyDurationSyncManager.getInstance().syncStudyDuration();
    }

    /**
     * Same zero checks, lookup and add-or-insert as recordLearningTime; the only difference is the
     * final call, which passes syncType to syncOnQuit instead of calling syncStudyDuration.
     */
    public void recordLearningTimeAndSync(long chapterId, long bizId, int bizType, long planId, long mSecond, int syncType) {

        if (0 == chapterId || 0 == bizId || 0 == planId || 0 == mSecond) {
            return;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = String.format(Locale.US, "SELECT * FROM %s WHERE %s = '%d' AND %s = '%d' AND %s = '%d' AND %s = '%d' AND %s = '%s'",
                VipDBHelper.TABLE_LEARNING_TIME_RECORD,
                VipDBHelper.COLUMN_CHAPTER_ID, chapterId,
                VipDBHelper.COLUMN_BIZ_ID, bizId,
                VipDBHelper.COLUMN_BIZ_TYPE, bizType,
                VipDBHelper.COLUMN_PLAN_ID, planId,
                VipDBHelper.COLUMN_DATE, date);
        Cursor c = db.rawQuery(sql, null);
        if (c.getCount() > 0) {
            if (c.moveToNext()) {
                long preTime = c.getLong(c.getColumnIndex(VipDBHelper.COLUMN_TIME));
                long endTime = preTime + mSecond;

                ContentValues values = new ContentValues();
                values.put(VipDBHelper.COLUMN_TIME, endTime);
                values.put(VipDBHelper.COLUMN_DATE, date);
                db.update(VipDBHelper.TABLE_LEARNING_TIME_RECORD, values,
                        VipDBHelper.COLUMN_CHAPTER_ID + " = ?" +
                                " AND " + VipDBHelper.COLUMN_BIZ_ID + " = ?" +
                                " AND " + VipDBHelper.COLUMN_BIZ_TYPE + " = ?" +
                                " AND " + VipDBHelper.COLUMN_PLAN_ID + " = ?" +
                                " AND " + VipDBHelper.COLUMN_DATE + " = ?",
                        new String[]{String.valueOf(chapterId), String.valueOf(bizId), String.valueOf(bizType), String.valueOf(planId), date});
                Log.d(logTag, String.format(Locale.getDefault(), "vip学习时间更新成功 planId = %d ,chapterId = %d ,lessonId = %d ,增加的time = %d", planId, chapterId, bizId, mSecond));
            }
        } else {
            insertRecord(chapterId, bizId, bizType, planId, mSecond, date);
            Log.d(logTag, String.format(Locale.getDefault(), "vip学习时间添加成功 planId = %d ,chapterId = %d ,lessonId = %d ,增加的time = %d", planId, chapterId, bizId, mSecond));
        }
        c.close();
        StudyDurationSyncManager.getInstance().syncOnQuit(syncType);
    }

    /**
     * Builds one request per row stored under today's date; rows from earlier days stay in the
     * table but are not returned, and an empty list comes back when nothing was recorded today.
     */
    public List<VipUserStudyDurationSyncRequest> getTodayRecords() {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<VipUserStudyDurationSyncRequest> requestList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = String.format(Locale.getDefault(), "SELECT * FROM %s WHERE %s = '%s'",
                VipDBHelper.TABLE_LEARNING_TIME_RECORD,
                VipDBHelper.COLUMN_DATE, date);
        Cursor c = db.rawQuery(sql, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                long chapterId = c.getLong(c.getColumnIndex(VipDBHelper.COLUMN_CHAPTER_ID));
                long lessonId = c.getLong(c.getColumnIndex(VipDBHelper.COLUMN_BIZ_ID));
                int bizType = c.getInt(c.getColumnIndex(VipDBHelper.COLUMN_BIZ_TYPE));
                long planId = c.getLong(c.getColumnIndex(VipDBHelper.COLUMN_PLAN_ID));
                long group = c.getLong(c.getColumnIndex(VipDBHelper.COLUMN_TIME));
                // Arguments do not follow the column order: the bizId column is passed where the
                // request takes a lesson id, and the accumulated time goes last.
                VipUserStudyDurationSyncRequest request = new VipUserStudyDurationSyncRequest(planId, chapterId, bizType, lessonId, group);
                requestList.add(request);
            }
        }
        c.close();
        return requestList;
    }


    /**
     * Passes no where clause, so rows of every date are deleted, not just today's.
     */
    public void clearRecords() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(VipDBHelper.TABLE_LEARNING_TIME_RECORD,
                null, null);

    }

    /**
     * Expects the caller to have found no row for these keys; insertOrThrow raises SQLException on
     * failure instead of returning -1.
     */
    private void insertRecord(long chapterId, long bizId, int bizType, long planId, long mSecond, String date) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VipDBHelper.COLUMN_CHAPTER_ID, chapterId);
        values.put(VipDBHelper.COLUMN_BIZ_ID, bizId);
        values.put(VipDBHelper.COLUMN_BIZ_TYPE, bizType);
        values.put(VipDBHelper.COLUMN_PLAN_ID, planId);
        values.put(VipDBHelper.COLUMN_TIME, mSecond);
        values.put(VipDBHelper.COLUMN_DATE, date);
        db.insertOrThrow(VipDBHelper.TABLE_LEARNING_TIME_RECORD, null, values);
    }

}
