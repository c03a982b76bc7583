/*
 * Carries a chat partner's type code and nickname, turns the type code into a display label, and
 * can travel through an Android Parcel. writeToParcel and the Parcel constructor move the three
 * fields in the same order: type, people, nickname.
 */
package com.beltetor.solo.dto.analyze;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivateChatAnalyze implements Parcelable {

    /**
     * These are constant variables with constant initializers, which is what lets them serve as
     * case labels in getCHAT_PEOPLE.
     */
    private final int TYPE_NO_BDAGE = -1;
    private final int TYPE_OFFICIAL_ACCOUNT = 0;
    private final int TYPE_APPROVE_ACCOUNT = 1;
    private final int TYPE_ACTIVE_STAR = 2;
    private final int TYPE_TRAINING_INTELLIGENT = 3;
    private final int TYPE_TEACHER_ACCOUNT = 4;

    private Integer CHAT_PEOPLE_TYPE;
    private String CHAT_PEOPLE;
    private String NICK_NAME;

    /**
     * CHAT_PEOPLE stays null here; only the type and nickname are set.
     */
    public PrivateChatAnalyze(Integer peopleType, String nickName) {
        CHAT_PEOPLE_TYPE = peopleType;
        NICK_NAME = nickName;
    }

    /**
     * The reads must match the write order in writeToParcel exactly, or each value lands in the
     * wrong field.
     */
    protected PrivateChatAnalyze(Parcel in) {
        CHAT_PEOPLE_TYPE = in.readInt();
        CHAT_PEOPLE = in.readString();
        NICK_NAME = in.readString();
    }

    public static final Creator<PrivateChatAnalyze> CREATOR = new Creator<PrivateChatAnalyze>() {
        @Override
        public PrivateChatAnalyze createFromParcel(Parcel in) {
            return new PrivateChatAnalyze(in);
        }

        @Override
        public PrivateChatAnalyze[] newArray(int size) {
            return new PrivateChatAnalyze[size];
        }
    };

    /**
     * Builds the label from the type code alone and never returns the stored CHAT_PEOPLE field.
     * Codes -1, 2 and 3 share one label, while 0, 1 and 4 each have their own. Any other code,
     * such as 7, falls through to the fallback label. The type must be non-null, because the
     * switch unboxes it.
     */
    public String getCHAT_PEOPLE() {
        switch (getCHAT_PEOPLE_TYPE()) {
            case TYPE_NO_BDAGE:
                return "普通用户";
            case TYPE_OFFICIAL_ACCOUNT:
                return "官方账户";
            case TYPE_APPROVE_ACCOUNT:
                return "加V用户";
            case TYPE_ACTIVE_STAR:
                return "普通用户";
            case TYPE_TRAINING_INTELLIGENT:
                return "普通用户";
            case TYPE_TEACHER_ACCOUNT:
                return "讲师";

        }
        return "错误用户";
    }

    public Integer getCHAT_PEOPLE_TYPE() {
        return CHAT_PEOPLE_TYPE;
    }

    public void setCHAT_PEOPLE_TYPE(Integer CHAT_PEOPLE_TYPE) {
        this.CHAT_PEOPLE_TYPE = CHAT_PEOPLE_TYPE;
    }

    public void setCHAT_PEOPLE(String CHAT_PEOPLE) {
        this.CHAT_PEOPLE = CHAT_PEOPLE;
    }

    public String getNICK_NAME() {
        return NICK_NAME;
    }

    public void setNICK_NAME(String NICK_NAME) {
        this.NICK_NAME = NICK_NAME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CHAT_PEOPLE_TYPE);
        dest.writeString(CHAT_PEOPLE);
        dest.writeString(NICK_NAME);
    }
}
