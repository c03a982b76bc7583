/*
 * Form state for a teacher application. It extends the create-teacher request with picked
 * instruments, three ID photo upload slots, lists of excellent students and teaching experiences,
 * and an array of verification models. The collections are typed as ArrayList or as an array
 * rather than List, so their setters accept only those concrete types. Every field is null until
 * set.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.solo.live.models.http.CreateTeacherRequest;

import java.util.ArrayList;

public class CreateTeacherModel extends CreateTeacherRequest {
    private ArrayList<CourseIdNamePair> pickedInstruments;
    /**
     * Written with the fully qualified name, which is the same class as the imported SimpleOpus,
     * so setBackOpus's short-name parameter matches this field's type.
     */
    private com.beltetor.finger_lib_upload.SimpleOpus frontOpus;
    private com.beltetor.finger_lib_upload.SimpleOpus backOpus;
    private com.beltetor.finger_lib_upload.SimpleOpus peopleOpus;
    private ArrayList<TeacherExcellentStudentModel> teacherExcellentStudentModels;
    private ArrayList<TeacherExperienceModel> teacherExperienceModels;
    /**
     * A fixed-length array, null until set. Its elements hold video and cover as the SimpleOpus
     * from models.common, a different class from the finger_lib_upload SimpleOpus used by the
     * photo slots above.
     */
    private TeacherVerifyModel[] verifyModels;

    public ArrayList<CourseIdNamePair> getPickedInstruments() {
        return pickedInstruments;
    }

    public void setPickedInstruments(ArrayList<CourseIdNamePair> pickedInstruments) {
        this.pickedInstruments = pickedInstruments;
    }

    public com.beltetor.finger_lib_upload.SimpleOpus getFrontOpus() {
        return frontOpus;
    }

    public void setFrontOpus(com.beltetor.finger_lib_upload.SimpleOpus frontOpus) {
        this.frontOpus = frontOpus;
    }

    public com.beltetor.finger_lib_upload.SimpleOpus getBackOpus() {
        return backOpus;
    }

    public void setBackOpus(SimpleOpus backOpus) {
        this.backOpus = backOpus;
    }

    public com.beltetor.finger_lib_upload.SimpleOpus getPeopleOpus() {
        return peopleOpus;
    }

    public void setPeopleOpus(com.beltetor.finger_lib_upload.SimpleOpus peopleOpus) {
        this.peopleOpus = peopleOpus;
    }

    public ArrayList<TeacherExcellentStudentModel> getTeacherExcellentStudentModels() {
        return teacherExcellentStudentModels;
    }

    public void setTeacherExcellentStudentModels(ArrayList<TeacherExcellentStudentModel> teacherExcellentStudentModels) {
        this.teacherExcellentStudentModels = teacherExcellentStudentModels;
    }

    public ArrayList<TeacherExperienceModel> getTeacherExperienceModels() {
        return teacherExperienceModels;
    }

    public void setTeacherExperienceModels(ArrayList<TeacherExperienceModel> teacherExperienceModels) {
        this.teacherExperienceModels = teacherExperienceModels;
    }

    public TeacherVerifyModel[] getVerifyModels() {
        return verifyModels;
    }

    public void setVerifyModels(TeacherVerifyModel[] verifyModels) {
        this.verifyModels = verifyModels;
    }
}
