package com.beltetor.solo.plugin.score;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreSearchTest extends AppTest {

    @Test
    public void findsScoresByTitleFromTheScoreZone() {
        login("seeker");
        Activity zone = ScoreZoneTest.openScoreZone();
        zone.findViewById(R.id.iv_rigth_image).performClick();
        final Activity search = follow(nextStarted());
        EditText box = (EditText) search.findViewById(R.id.et_search);
        assertTrue(box.getHint().toString().contains("曲谱"));
        box.setText("欢乐");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the score found", () -> text(search).contains("欢乐颂"));
        assertFalse(text(search).contains("小星星"));
    }
}
