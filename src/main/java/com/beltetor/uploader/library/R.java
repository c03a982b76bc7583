package com.beltetor.uploader.library;

public final class R {

    private R() { // this class should not be instantiated
    }

    /**
     * Label section of the resources.
     */
    public final static class string {

        private string() { // this class should not be instantiated
        }

        public static final int app_name = 2131361921;

    }

}
