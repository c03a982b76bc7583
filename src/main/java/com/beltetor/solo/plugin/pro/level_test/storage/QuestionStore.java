/*
 * Holds grading questions in local storage through LevelTestDao. It is a process-wide singleton.
 * saveQuestions writes each question keyed by level, category and "&"-joined ability dimensions,
 * with the full question kept as JSON. findQuestion reads the rows for one key and returns the
 * first question the user has not finished yet. clear empties the store, and the syncer calls it
 * before saving a fresh set.
 */
package com.beltetor.solo.plugin.pro.level_test.storage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.plugin.pro.db.LevelTestDao;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;

import java.util.List;

public class QuestionStore {

    private static volatile QuestionStore instance;
    private Context context;
    private LevelTestDao dao;
    private final String questionKeyFormat = "%d-%s-%d";

    private QuestionStore(Context context) {
        this.context = context;
        dao = new LevelTestDao(context);
    }

    /**
     * The Context passed by the first caller builds the DAO and is kept; contexts from later calls
     * are ignored.
     */
    public static QuestionStore getInstance(Context context) {
        synchronized (QuestionStore.class) {
            if (instance == null) {
                synchronized (QuestionStore.class) {
                    if (instance == null) {
                        instance = new QuestionStore(context);
                    }
                }
            }
        }
        return instance;
    }

    public void clear() {
        dao.clear();
    }

    /**
     * Each question becomes one insert; the whole object is serialised with fastjson so it can be
     * rebuilt on read.
     */
    public void saveQuestions(List<VipGradingQuestionInfoResponse> questions) {
        for (VipGradingQuestionInfoResponse question : questions) {
            dao.insert(question.getQuestionLevel().intValue(),
                    question.getCategoryId(),
                    joinAbilityDimensions(question.getAbilityDimensions()),
                    JSON.toJSONString(question));
        }
    }

    /**
     * Returns the first row from the DAO query whose id is not in finishedQuestionIdList, or any
     * first row when that list is null or empty. Example: rows with ids 5 and 7 and finished [5]
     * give question 7. If no rows match, or every row is finished, the result is null.
     */
    public VipGradingQuestionInfoResponse findQuestion(long level,
                                                       long categoryId,
                                                       String abilityDimensions,
                                                       List<Integer> finishedQuestionIdList) {
        List<VipGradingQuestionInfoResponse> data = dao.queryQuestions(level, categoryId, abilityDimensions);
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }

        for (VipGradingQuestionInfoResponse question : data) {

            if (CollectionUtils.isNotEmpty(finishedQuestionIdList)) {
                if (!containsId(question.getId().intValue(), finishedQuestionIdList)) {
                    return question;
                }
            } else {
                return question;
            }

        }
        return null;
    }

    /**
     * A linear scan comparing ints; each Integer is unboxed for the comparison.
     */
    private boolean containsId(int id, List<Integer> ids) {

        for (Integer i : ids) {
            if (id == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the items with "&", so [a, b, c] becomes "a&b&c". A null or empty list gives "".
     * saveQuestions stores this string as the dimensions value.
     */
    private String joinAbilityDimensions(List abilityDimensions) {
        if (CollectionUtils.isEmpty(abilityDimensions)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, size = abilityDimensions.size(); i < size; i++) {

            if (i != 0) {
                sb.append("&");
            }

            sb.append(abilityDimensions.get(i));
        }
        return sb.toString();
    }

}
