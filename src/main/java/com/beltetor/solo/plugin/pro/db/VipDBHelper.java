/*
 * Defines the Vip.db schema at version 2 and the table and column names that both DAOs build their
 * SQL from. It has one table of cached level-test question JSON and one of daily learning-time
 * totals. onCreate builds both tables on a fresh install, and onUpgrade rebuilds only the
 * learning-time table.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VipDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "Vip.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, passing the old
     * number.
     */
    private static final int DB_VERSION = 2;

    public static final String TABLE_LEVEL_TEST = "LevelTest";
    public static final String COLUMN_QUESTION_LEVEL = "questionLevel";
    public static final String COLUMN_CATEGORY_ID = "categoryId";
    public static final String COLUMN_ABILITY_DIMENSION = "abilityDimension";
    public static final String COLUMN_JSON = "json";

    public static final String TABLE_LEARNING_TIME_RECORD = "learningTimeRecord";
    public static final String COLUMN_CHAPTER_ID = "chapterId";
    @Deprecated
    public static final String COLUMN_LESSON_ID = "lessonId";
    public static final String COLUMN_PLAN_ID = "planId";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_BIZ_TYPE = "bizType";
    public static final String COLUMN_BIZ_ID = "bizId";


    public VipDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createLevelTestTable(db);
        createLearningTimeTable(db);
    }

    private void createLearningTimeTable(SQLiteDatabase db) {
        // The id column is an INTEGER PRIMARY KEY alias for the rowid, so SQLite assigns it when
        // an insert leaves it out, as both DAOs do.
        db.execSQL("CREATE TABLE " + TABLE_LEARNING_TIME_RECORD + " (id INTEGER PRIMARY KEY, " +
                COLUMN_CHAPTER_ID + " integer," +
                COLUMN_BIZ_TYPE + " integer," +
                COLUMN_BIZ_ID + " integer," +
                COLUMN_TIME + " integer," +
                COLUMN_PLAN_ID + " integer," +
                COLUMN_DATE + " text)");
    }

    private void createLevelTestTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LEVEL_TEST + " (id INTEGER PRIMARY KEY, " +
                COLUMN_QUESTION_LEVEL + " integer," +
                COLUMN_CATEGORY_ID + " integer," +
                COLUMN_ABILITY_DIMENSION + " text," +
                COLUMN_JSON + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 1 drops the learning-time table, with all stored durations, and
        // recreates it with the current columns; level-test rows are kept, and any other old
        // version changes nothing.
        if(oldVersion == 1){
            //only VIP studyTime table upgrade;
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEARNING_TIME_RECORD);
            createLearningTimeTable(db);
        }
    }

}
