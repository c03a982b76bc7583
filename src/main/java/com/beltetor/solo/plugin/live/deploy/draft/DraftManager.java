/*
 * Keeps one in-progress course item draft in memory and mirrors it to SharedPreferences as
 * fastjson JSON. The key and file depend on whether the draft is a new course item or an edit of
 * an existing one. startDraft must run first, because it sets the mode and opens the preferences
 * that hasDraft, isEditingCourseItem, loadDraft and every setter read. Each setter fetches the
 * draft through getDraft, changes some fields and writes the whole model back.
 */
package com.beltetor.solo.plugin.live.deploy.draft;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.CourseItemClassModel;
import com.beltetor.solo.live.models.model.CourseItemContentModel;
import com.beltetor.solo.live.models.model.CourseItemDescriptionModel;
import com.beltetor.solo.live.models.model.CreateCourseItemModel;
import com.beltetor.solo.live.models.model.TeacherQAModel;
import com.beltetor.solo.utils.AppPreferences;

import java.util.List;

public class DraftManager {

    /**
     * Shared instance; the public constructor still allows other instances, and they share the
     * static preferences.
     */
    private static DraftManager instance;

    public DraftManager() {
    }

    public static DraftManager getInstance() {
        if (instance == null) {
            synchronized (DraftManager.class) {
                instance = new DraftManager();
            }
        }
        return instance;
    }

    /**
     * Static, so every instance shares it, and it points at the file opened by the latest
     * startDraft.
     */
    private static SharedPreferences preferences;
    /**
     * Each key names both the preferences file and the entry inside it, so each mode has its own
     * file.
     */
    private final String draftKey = "courseItemDeploy";
    private final String editKey = "courseItemEdit";

    /**
     * Chooses between the two keys; only startDraft sets it.
     */
    private boolean isEditMode;

    public synchronized void startDraft(CreateCourseItemModel draft) {
        this.draftModel = null;
        isEditMode = draft.isEditMode();
        // Opens the file for the mode read just above, so isEditMode must be set before this line.
        // The stored JSON is untouched until a setter writes.
        preferences = AppActivityTracker.getApplication().getSharedPreferences(getDraftKey(), Context.MODE_PRIVATE);
        draftModel = draft;
    }

    public synchronized boolean hasDraft() {
        // True when any string is stored for the current mode, even an empty one.
        return preferences.getString(getDraftKey(), null) != null;
    }

    public synchronized boolean isEditingCourseItem(Long courseItemId) {
        // Reads editKey from whichever file is open, so it finds an entry only when startDraft
        // opened the edit file.
        String s = preferences.getString(editKey, null);
        if (s != null) {
            CreateCourseItemModel courseItemModel = JSON.parseObject(s, CreateCourseItemModel.class);
            // A null id on either side never matches.
            if (courseItemModel.getCourseItemId() != null && courseItemModel.getCourseItemId().equals(courseItemId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the in-memory draft with the stored one but keeps the teacher Q&A list of the draft
     * given to startDraft. With nothing stored, the in-memory draft stays as it is.
     */
    public synchronized void loadDraft() {
        String jsonStr = preferences.getString(getDraftKey(), null);
        if (StringUtils2.isNotEmpty(jsonStr)) {
            List<TeacherQAModel> teacherQAModels = draftModel.getTeacherQAModels();
            draftModel = JSON.parseObject(jsonStr, CreateCourseItemModel.class);
            draftModel.setTeacherQAModels(teacherQAModels);
        }
    }

    private String getDraftKey() {
        return isEditMode ? editKey : draftKey;
    }

    private CreateCourseItemModel draftModel;

    public synchronized CreateCourseItemModel getDraft() {
        // With no file open yet, a new model is returned and not cached.
        if (preferences == null) {
            return new CreateCourseItemModel();
        }
        // Cached after the first read, so later calls return the same object, and a caller's
        // changes to it are saved by the next setter.
        if (draftModel == null) {
            String jsonStr = preferences.getString(getDraftKey(), null);
            if (StringUtils2.isNotEmpty(jsonStr)) {
                draftModel = JSON.parseObject(jsonStr, CreateCourseItemModel.class);
            } else {
                draftModel = new CreateCourseItemModel();
            }
        }
        return draftModel;
    }

    private synchronized void saveDraft(CreateCourseItemModel model) {
        // The whole model is serialised each time, replacing the previous JSON; apply writes
        // asynchronously.
        preferences.edit().putString(getDraftKey(), JSON.toJSONString(model)).apply();
    }

    public synchronized void clearDraft() {
        // Clears every entry in the open mode's file only, and commit writes synchronously.
        preferences.edit().clear().commit();
        draftModel = null;
    }

    public synchronized void clearClassModels() {
        draftModel = getDraft();
        draftModel.setCourseItemClassModels(null);
        saveDraft(draftModel);
    }

    /**
     * Delegates to AppPreferences and does not touch the draft.
     */
    public synchronized boolean isContextReady(Context context) {
        return AppPreferences.getFirstDeployCourse(context);
    }

    public synchronized void prepareContext(Context context) {
        AppPreferences.setFirstDeployCourse(context);
    }

    public synchronized void setCourseItemName(String name) {
        // Empty names are ignored, so this method cannot blank a stored name.
        if (StringUtils2.isEmpty(name)) {
            return;
        }
        draftModel = getDraft();
        draftModel.setName(name);
        saveDraft(draftModel);
    }

    public synchronized void setCoverOpus(SimpleOpus opus) {
        draftModel = getDraft();
        draftModel.setCoverOpus(opus);
        saveDraft(draftModel);
    }

    public synchronized void setVideoOpus(SimpleOpus opus, SimpleOpus coverOpus) {
        draftModel = getDraft();
        draftModel.setVideoOpus(opus);
        draftModel.setVideoCoverOpus(coverOpus);
        saveDraft(draftModel);
    }

    /**
     * Also blanks the four fields that setLearningInfo sets, so call setLearningInfo after this,
     * not before.
     */
    public synchronized void setCategoryAndEquipment(Long categoryId, String equipment) {
        draftModel = getDraft();
        draftModel.setCourseCategoryId(categoryId);
        draftModel.setEquipment(equipment);
        draftModel.setLearningDirection(null);
        draftModel.setCourseTypeDes(null);
        draftModel.setStageTitle(null);
        draftModel.setStageContent(null);
        saveDraft(draftModel);
    }

    public synchronized void setLearningInfo(String direction, String courseTypeDes, String stageTitle, String stageContent) {
        draftModel = getDraft();
        draftModel.setLearningDirection(direction);
        draftModel.setCourseTypeDes(courseTypeDes);
        draftModel.setStageTitle(stageTitle);
        draftModel.setStageContent(stageContent);
        saveDraft(draftModel);
    }

    public synchronized void setStudyTarget(String target) {
        draftModel = getDraft();
        draftModel.setStudyTarget(target);
        saveDraft(draftModel);
    }

    public synchronized void setTags(List<String> tags) {
        // An empty or null list is ignored, so this method cannot clear stored tags.
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }
        draftModel = getDraft();
        draftModel.setTags(tags);
        saveDraft(draftModel);
    }

    public synchronized void setContents(List<CourseItemContentModel> contentModels, String keyNode) {
        draftModel = getDraft();
        draftModel.setCourseItemContentModels(contentModels);
        draftModel.setKeyNote(keyNode);
        saveDraft(draftModel);
    }

    public synchronized void setClassModels(List<CourseItemClassModel> classModels) {
        draftModel = getDraft();
        draftModel.setCourseItemClassModels(classModels);
        saveDraft(draftModel);
    }

    public synchronized void setAutoAddSchedule(boolean isAuto) {
        draftModel = getDraft();
        // Stored as 1 or 0 rather than a boolean.
        draftModel.setIsAutoAddSchedule(isAuto ? 1 : 0);
        saveDraft(draftModel);
    }

    public synchronized void setDescriptions(List<CourseItemDescriptionModel> descriptions) {
        draftModel = getDraft();
        draftModel.setCourseItemDescriptionModels(descriptions);
        saveDraft(draftModel);
    }

    public synchronized void setShowQa(boolean isShowQa) {
        draftModel = getDraft();
        // Stored as 1 or 0 like the schedule flag.
        draftModel.setIsShowQa(isShowQa ? 1 : 0);
        saveDraft(draftModel);
    }

    public synchronized void setTeacherQAs(List<TeacherQAModel> teacherQAModels) {
        draftModel = getDraft();
        draftModel.setTeacherQAModels(teacherQAModels);
        saveDraft(draftModel);
    }
}
