package com.beltetor.instrument.dictionary;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.index.index.IndexPageActivity;

import org.junit.Test;

public class DictionaryHomeTest extends AppTest {

    @Test
    public void smoke() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        login("player");
        final Activity home = launch(IndexPageActivity.class, new Intent(app(), IndexPageActivity.class).putExtra(IndexPageActivity.EXTRA_INDEX, 2));
        pump(); pump();
        System.out.println("HOMETEXT\n" + text(home) + "\nREQ " + server().requests());
    }
}
