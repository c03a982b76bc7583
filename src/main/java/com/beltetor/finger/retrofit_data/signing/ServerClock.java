/*
 * Keeps one process-wide estimate, in milliseconds, of how far the server clock runs ahead of the
 * local one. updateOffset derives it from an HTTP Date header value and stores it even when it is
 * large. Once its magnitude reaches ttl, updateOffset notifies the listener and returns false. The
 * ttl is static, shared, and defaults to ten minutes.
 */
package com.beltetor.finger.retrofit_data.signing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class ServerClock {
    private long offset = 0;

    public long getOffset() {
        return offset;
    }

    private static ServerClock instance;
    private OffsetListener listener;
    public OffsetListener getListener() {
        return listener;
    }
    public void setListener(OffsetListener listener) {
        this.listener = listener;
    }

    private static long ttl = 10 * 60 * 1000;
    public static long getTtl() {
        return ttl;
    }

    public static void setTtl(long ttl) {
        ServerClock.ttl = ttl;
    }

    private ServerClock() {

    }

    public static synchronized ServerClock getInstance() {
        if(instance == null){
            instance = new ServerClock();
        }
        return instance;
    }

    public boolean updateOffset(String gmtTimeStr) {
        // On a null or unparsable header the previous offset is kept and checked again.
        long new_offset = offset;
        if(gmtTimeStr != null){
            SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));

            try {
                // Example: a header three seconds ahead of the local clock gives about 3000, which
                // is below the default ttl of 600000, so true is returned.
                new_offset = df.parse(gmtTimeStr).getTime() - System.currentTimeMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        boolean not_expired = Math.abs(new_offset) < ServerClock.getTtl();
        offset = new_offset;
        // the listener is told only when the offset's magnitude reaches the ttl
        if(!not_expired && getListener() != null){
            getListener().onOffsetChanged(offset);
        }
        return not_expired;
    }

    public interface OffsetListener{
        void onOffsetChanged(long offset);
    }
}
