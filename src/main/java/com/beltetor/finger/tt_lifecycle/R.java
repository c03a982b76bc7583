package com.beltetor.finger.tt_lifecycle;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131361921;
    }
}
