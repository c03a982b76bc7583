package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一章训练：所属类目、课时列表、讲师、推荐设备与课程。
 */
public class TrainingChapterInfo implements Serializable {

    private Long id;
    private String name;
    private String description;
    private String coursePic;
    private Long categoryId;
    private String categoryName;
    private Long chatRoomId;
    private Integer level;
    private Integer feedBackCount;
    private Integer participateStatus;
    private Long totalTime;
    private TrainingCategoryMiniResponse trainingCategoryMiniResponse;
    private List<TrainingLessonInfo> trainingLessonInfoList;
    private List<UserOutlineResponse> teacherOutlineResponseList;
    private ArrayList<TrainingItemDeviceResponse> trainingItemDeviceResponseList;
    private CourseItemListLayout recommendCourseLayout;
    private ChatRoomResponse chatRoomResponse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getFeedBackCount() {
        return feedBackCount;
    }

    public void setFeedBackCount(Integer feedBackCount) {
        this.feedBackCount = feedBackCount;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public TrainingCategoryMiniResponse getTrainingCategoryMiniResponse() {
        return trainingCategoryMiniResponse;
    }

    public void setTrainingCategoryMiniResponse(TrainingCategoryMiniResponse trainingCategoryMiniResponse) {
        this.trainingCategoryMiniResponse = trainingCategoryMiniResponse;
    }

    public List<TrainingLessonInfo> getTrainingLessonInfoList() {
        return trainingLessonInfoList;
    }

    public void setTrainingLessonInfoList(List<TrainingLessonInfo> trainingLessonInfoList) {
        this.trainingLessonInfoList = trainingLessonInfoList;
    }

    public List<UserOutlineResponse> getTeacherOutlineResponseList() {
        return teacherOutlineResponseList;
    }

    public void setTeacherOutlineResponseList(List<UserOutlineResponse> teacherOutlineResponseList) {
        this.teacherOutlineResponseList = teacherOutlineResponseList;
    }

    public ArrayList<TrainingItemDeviceResponse> getTrainingItemDeviceResponseList() {
        return trainingItemDeviceResponseList;
    }

    public void setTrainingItemDeviceResponseList(ArrayList<TrainingItemDeviceResponse> trainingItemDeviceResponseList) {
        this.trainingItemDeviceResponseList = trainingItemDeviceResponseList;
    }

    public CourseItemListLayout getRecommendCourseLayout() {
        return recommendCourseLayout;
    }

    public void setRecommendCourseLayout(CourseItemListLayout recommendCourseLayout) {
        this.recommendCourseLayout = recommendCourseLayout;
    }

    public ChatRoomResponse getChatRoomResponse() {
        return chatRoomResponse;
    }

    public void setChatRoomResponse(ChatRoomResponse chatRoomResponse) {
        this.chatRoomResponse = chatRoomResponse;
    }
}
