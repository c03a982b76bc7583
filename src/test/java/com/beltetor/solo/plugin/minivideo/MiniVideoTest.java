package com.beltetor.solo.plugin.minivideo;

import com.beltetor.solo.AppTest;

import org.junit.Test;

public class MiniVideoTest extends AppTest {
    @Test
    public void smoke() {
        login("a");
    }
}
