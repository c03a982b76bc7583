/*
 * Extends the course schedule response with the state a teacher needs while waiting for a class:
 * an exception note, earning, the invite-evaluation count, course level and several 1/0 permission
 * flags. Four accessor pairs override the superclass, so calls through either type read and write
 * this class's own fields for replay, evaluation count, adjusted state and course level. The flags
 * for start, replay, adjust, relaunch and adjusted all start at 0, so an unset permission reads as
 * denied.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;

/**
 * 老师等待上阵界面的课程
 */
public class TeacherWaitLiveResponse extends CourseItemContentSkuScheduleResponse implements Serializable {

	/**
	 * 异常说明
	 */
	private String exceptionDesc;

	/**
	 * 是否能够开始上课，1是0否
	 */
	private Integer isCanStart = 0;
	/**
	 * 是否能够看回放，1是0否
	 */
	private Integer isCanWatchReplay = 0;

	/**
	 * 是否能够调整,包括开课申请，调课申请，不能对退款课程变的操作,0否1是
	 */
	private Integer isCanAdjust = 0;

	/**
	 * 邀请评价人数
	 */
    private Integer evaluationCount;

	/**
	 * 老师收益（分）
	 */
	private Money earning;

	/**
	 * 是否可以发起开课申请（老师发起的补开申请）
	 */
	private Integer isCanLiveAgain = 0;

	/**
	 * 是否已经调整过
	 */
	private Integer isAdjusted = 0;

	/**
	 * 课程级别，1直播课，2录播课
	 */
	private Integer courseItemLevel;

	public String getExceptionDesc() {
		return exceptionDesc;
	}

	public void setExceptionDesc(String exceptionDesc) {
		this.exceptionDesc = exceptionDesc;
	}

	/**
	 * Overrides the superclass accessor so replay permission comes from this class's field, which
	 * defaults to 0.
	 */
	@Override
    public Integer getIsCanWatchReplay() {
        return isCanWatchReplay;
    }

    @Override
    public void setIsCanWatchReplay(Integer isCanWatchReplay) {
        this.isCanWatchReplay = isCanWatchReplay;
    }

    public Integer getIsCanStart() {
		return isCanStart;
	}

	public void setIsCanStart(Integer isCanStart) {
		this.isCanStart = isCanStart;
	}

	public Integer getIsCanAdjust() {
		return isCanAdjust;
	}

	public void setIsCanAdjust(Integer isCanAdjust) {
		this.isCanAdjust = isCanAdjust;
	}

	/**
	 * evaluationCount has no default here, so it stays null until set, even though the flags
	 * around it default to 0.
	 */
	@Override
    public Integer getEvaluationCount() {
        return evaluationCount;
    }

    @Override
    public void setEvaluationCount(Integer evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

	public Money getEarning() {
		return earning;
	}

	public void setEarning(Money earning) {
		this.earning = earning;
	}

	public Integer getIsCanLiveAgain() {
		return isCanLiveAgain;
	}

	public void setIsCanLiveAgain(Integer isCanLiveAgain) {
		this.isCanLiveAgain = isCanLiveAgain;
	}

	@Override
    public Integer getIsAdjusted() {
        return isAdjusted;
    }

    @Override
    public void setIsAdjusted(Integer isAdjusted) {
        this.isAdjusted = isAdjusted;
    }

    /**
     * courseItemLevel also has no default; a reader gets null, not 1 or 2, until it is set.
     */
    @Override
    public Integer getCourseItemLevel() {
        return courseItemLevel;
    }

    @Override
    public void setCourseItemLevel(Integer courseItemLevel) {
        this.courseItemLevel = courseItemLevel;
    }
}
