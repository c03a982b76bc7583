/*
 * Extends the teacher summary base with tags, a user outline, a top picture value and a list of
 * DSR score entries. Each DSR is a small Serializable holder for one scored dimension: a type
 * code, name, score, display colour, comparison value and level text. Neither class computes
 * anything; values pass straight through constructors and setters.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.List;

public class CourseItemTeacherSummaryResponse extends CourseItemTeacherSummaryBaseResponse {


    private List<String> tags;

    private UserOutlineResponse userOutlineResponse;

    /**
     * Each entry's type is meant to be one of DSR.ATTITUDE, MATCH or TIME; the list itself
     * enforces neither one entry per type nor any order.
     */
    private List<DSR> dsrList;

    private String topPic;


    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public List<DSR> getDsrList() {
        return dsrList;
    }

    public void setDsrList(List<DSR> dsrList) {
        this.dsrList = dsrList;
    }

    public String getTopPic() {
        return topPic;
    }

    public void setTopPic(String topPic) {
        this.topPic = topPic;
    }


    public static class DSR implements Serializable {

        /**
         * Type codes 1, 2 and 3 as Integer objects; since type is also an Integer, compare the two
         * with equals rather than ==.
         */
        public static Integer ATTITUDE = 1;
        public static Integer MATCH = 2;
        public static Integer TIME = 3;
        /**
         * {@link #ATTITUDE}、{@link #MATCH}、{@link #TIME}
         */
        private Integer type;
        private String name;
        private Float score;
        private String scoreColor;

        /**
         * 与整体用户的对比
         */
        private Float compareValue;
        private String levelText;


        /**
         * Leaves every field null, for code that fills the entry through setters.
         */
        public DSR() {

        }

        /**
         * Sets every field except levelText, which stays null until setLevelText is called; for
         * example new DSR(DSR.MATCH, name, 4.8f, color, 0.5f) gives type 2 with no level text.
         */
        public DSR(Integer type, String name, Float score, String scoreColor, Float compareValue) {
            this.type = type;
            this.name = name;
            this.score = score;
            this.scoreColor = scoreColor;
            this.compareValue = compareValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Float getScore() {
            return score;
        }

        public void setScore(Float score) {
            this.score = score;
        }

        public String getScoreColor() {
            return scoreColor;
        }

        public void setScoreColor(String scoreColor) {
            this.scoreColor = scoreColor;
        }

        public Float getCompareValue() {
            return compareValue;
        }

        public void setCompareValue(Float compareValue) {
            this.compareValue = compareValue;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getLevelText() {
            return levelText;
        }

        public void setLevelText(String levelText) {
            this.levelText = levelText;
        }
    }

}
