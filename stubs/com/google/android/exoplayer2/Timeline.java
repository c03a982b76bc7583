// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): the media timeline. The stand-in player plays one window per source.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }
    };

    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
        public long defaultPositionUs;
        public long durationUs = C.TIME_UNSET;

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }

        public long getDefaultPositionMs() {
            return defaultPositionUs / 1000;
        }
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    /** A timeline of one window of the given duration (C.TIME_UNSET when unknown). */
    static Timeline single(final long durationMs, final boolean seekable) {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Window getWindow(int windowIndex, Window window) {
                if (windowIndex != 0) throw new IndexOutOfBoundsException();
                window.isSeekable = seekable;
                window.isDynamic = false;
                window.defaultPositionUs = 0;
                window.durationUs = durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs * 1000;
                return window;
            }
        };
    }
}
