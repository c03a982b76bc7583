package com.beltetor.solo.plugin.score;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import beltetor.solo.score.FingerScoreView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreSearchTest extends AppTest {

    @Test
    public void findsScoresByTitleFromTheScoreZoneAndOpensOne() {
        server().money.addShopItem("变调夹", "快拆", 3500, 10);
        login("seeker");
        Activity zone = ScoreZoneTest.openScoreZone();
        zone.findViewById(R.id.iv_rigth_image).performClick();
        final Activity search = follow(nextStarted());
        EditText box = (EditText) search.findViewById(R.id.et_search);
        assertTrue(box.getHint().toString().contains("曲谱"));
        // the words the server offers to search with are listed
        waitUntil("the words offered", () -> text(search).contains("变调夹"));
        box.setText("欢乐");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the score found", () -> text(search).contains("欢乐颂"));
        assertFalse(text(search).contains("小星星"));

        // a found score opens the score screen
        Views.rowWith(search, "欢乐颂").performClick();
        Activity score = follow(nextStarted());
        assertTrue(score instanceof TGActivity);
        final FingerScoreView view = (FingerScoreView) score.findViewById(R.id.scoreView);
        waitUntil("the score file is shown", () -> !view.getTrackList().isEmpty());
        assertEquals(120, view.getTempo());
    }

    /** The general search (not the score zone's) marks the result tab on show with a line as wide as the tab. */
    @Test
    public void theLineUnderTheResultTabsIsAsWideAsATab() {
        startApp();
        login("seeker");
        final Activity search = follow(IntentUtils.getSearchIntent(app()));
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("欢乐");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the result tabs", () -> text(search).contains("曲谱"));
        ViewGroup strip = (ViewGroup) search.findViewById(R.id.titles);
        View firstTab = ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
        View line = strip.getChildAt(1);
        // the screen is drawn, as the system draws it
        View screen = search.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        waitUntil("the line under the first tab", () -> firstTab.getWidth() > 0 && line.getWidth() == firstTab.getWidth());
    }

    /** A search that finds no score says so. */
    @Test
    public void aSearchWithNoMatchSaysNothingWasFound() {
        login("seeker");
        Activity zone = ScoreZoneTest.openScoreZone();
        zone.findViewById(R.id.iv_rigth_image).performClick();
        final Activity search = follow(nextStarted());
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("没有这首曲子");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("nothing found", () -> text(search).contains("没有找到相关内容"));
        assertTrue(Views.withText(search, "没有找到相关内容").getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
