/*
 * Extends the base teacher response with teaching statistics and evaluation tags. It also adds two
 * converters that turn the inherited user outline into widget view objects. The statistics are
 * plain fields filled by the caller, and the converters read none of them. Both converters carry
 * @JSONField(serialize = false), which tells fastjson to leave them out of serialized output.
 */
package com.beltetor.solo.live.models.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

import java.util.ArrayList;

public class TeacherDetailResponse extends TeacherBaseResponse {
	// 到课率
	private Float attendanceProportion;
	// 课程的提成比例
	private Float commissionProportion;
	// 收益
	private Long earning;
	// 总共有多少用户报过我
	private Long historySignUpTotalUser;
	// 直播过多少课程
	private Long liveHistoryCount;
	// 好评率
	private Float positiveRatingProportion;
	// 准点率
	private Float punctualProportion;

	// 老师评价标签
	private ArrayList<EvaluationTagResponse> teacherEvaluationTagResponseList;

	public Float getAttendanceProportion() {
		return attendanceProportion;
	}

	public void setAttendanceProportion(Float attendanceProportion) {
		this.attendanceProportion = attendanceProportion;
	}

	public Float getCommissionProportion() {
		return commissionProportion;
	}

	public void setCommissionProportion(Float commissionProportion) {
		this.commissionProportion = commissionProportion;
	}

	/**
	 * Earning is a Long here, not the Money type used by the other earning responses in this
	 * package, so the two must not be mixed without converting.
	 */
	public Long getEarning() {
		return earning;
	}

	public void setEarning(Long earning) {
		this.earning = earning;
	}

	public Long getHistorySignUpTotalUser() {
		return historySignUpTotalUser;
	}

	public void setHistorySignUpTotalUser(Long historySignUpTotalUser) {
		this.historySignUpTotalUser = historySignUpTotalUser;
	}

	public Long getLiveHistoryCount() {
		return liveHistoryCount;
	}

	public void setLiveHistoryCount(Long liveHistoryCount) {
		this.liveHistoryCount = liveHistoryCount;
	}

	public Float getPositiveRatingProportion() {
		return positiveRatingProportion;
	}

	public void setPositiveRatingProportion(Float positiveRatingProportion) {
		this.positiveRatingProportion = positiveRatingProportion;
	}

	public Float getPunctualProportion() {
		return punctualProportion;
	}

	public void setPunctualProportion(Float punctualProportion) {
		this.punctualProportion = punctualProportion;
	}

	public ArrayList<EvaluationTagResponse> getTeacherEvaluationTagResponseList() {
		return teacherEvaluationTagResponseList;
	}

	public void setTeacherEvaluationTagResponseList(ArrayList<EvaluationTagResponse> teacherEvaluationTagResponseList) {
		this.teacherEvaluationTagResponseList = teacherEvaluationTagResponseList;
	}

    /**
     * Builds the icon widget from the outline returned by the inherited getUserOutlineResponse,
     * not from any field of this class.
     */
    @JSONField(serialize = false)
    public UserIconWidgetVO parseToUserIconWidgetVO() {
        // If getUserOutlineResponse returns null, this call throws NullPointerException, so the
        // outline must be populated before converting.
        return this.getUserOutlineResponse().parseToUserIconWidgetVO();
    }

    /**
     * Uses the same delegation as the icon converter, but calls the outline's
     * parseToUserInfoWidgetTagVO, so the result depends entirely on that outline method.
     */
    @JSONField(serialize = false)
    public UserInfoWidgetVO parseToUserInfoWidgetVO() {
        return this.getUserOutlineResponse().parseToUserInfoWidgetTagVO();
    }
}
