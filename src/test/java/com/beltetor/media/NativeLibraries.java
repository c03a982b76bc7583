package com.beltetor.media;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * The host's part for the app's native libraries (listed in META-INF/services, so the start and
 * every test load it alike): the host has no Android .so files, so a class that loads one is run
 * by the host, whose System.loadLibrary loads nothing, and its native methods are bound to the
 * library's stand-in in stubs/.
 */
public class NativeLibraries implements ShadowProvider {
    /** "mp3lame": PublishAudio.convert, bound to stubs/mp3lame. */
    @Implements(className = "com.beltetor.solo.view.deploy.PublishAudio")
    public static class Mp3LameBinding extends org.robolectric.shadows.ShadowActivity {
        @Implementation
        public void convert(String wavPath, String mp3Path) {
            mp3lame.Mp3Lame.convert(wavPath, mp3Path);
        }
    }

    @Override
    public void reset(ClassTracker classTracker) {
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"com.beltetor.solo.view.deploy.PublishAudio"};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.singletonList(new AbstractMap.SimpleImmutableEntry<>(
                "com.beltetor.solo.view.deploy.PublishAudio", Mp3LameBinding.class.getName()));
    }
}
