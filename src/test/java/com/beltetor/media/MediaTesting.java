package com.beltetor.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the media tests share: the devices (network, screen surface) and small media files. */
public final class MediaTesting {
    private MediaTesting() {
    }

    /**
     * The app keeps the time of the last tap it took (ClickUtil) for the process's life; each test
     * starts the clock again, so the time left from an earlier test is forgotten.
     */
    /** Pumps until the condition holds, for work that a program of the host does (ffmpeg, lame); fails after a minute. */
    public static void waitForTool(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(15);
        }
    }

    public static void forgetEarlierTaps() {
        try {
            java.lang.reflect.Field last = com.beltetor.library.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's double-tap guard see the next tap as a new one. */
    public static void later() {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
    }

    /** A screen that shows one fragment, as the app's tab and list hosts do. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
        return activity;
    }

    /** The phone is on Wi-Fi (or only on mobile data), and the app hears of it. */
    public static void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        int type = wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(cm).setActiveNetworkInfo(info);
        Shadows.shadowOf(cm).setNetworkInfo(type, info);
        Shadows.shadowOf(cm).setNetworkInfo(wifi ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The screen gives every texture view under the root its surface. */
    public static void showSurfaces(View root) {
        if (root instanceof TextureView) {
            TextureView view = (TextureView) root;
            if (view.getSurfaceTextureListener() != null) {
                view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                showSurfaces(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The first recycler view under a screen's root, or null. */
    public static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static RecyclerView recycler(Activity activity) {
        return recycler(activity.getWindow().getDecorView());
    }

    /** The screen a screen started for the given request code (earlier starts are passed over), or fails. */
    public static Intent startedFor(Activity activity, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (started.requestCode == requestCode) {
                return started.intent;
            }
        }
        throw new AssertionError("nothing started for request " + requestCode);
    }

    /** Whether the screen started anything for the request code (the starts are used up). */
    public static boolean startedAnyFor(Activity activity, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (started.requestCode == requestCode) {
                return true;
            }
        }
        return false;
    }

    /** The started screen answers the one that started it, as the system hands results back. */
    public static void answer(Activity caller, Intent started, int resultCode, Intent data) {
        Shadows.shadowOf(caller).receiveResult(started, resultCode, data == null ? null : delivered(data));
    }

    /**
     * The intent as the receiving screen gets it from the system: a copy made through a parcel, so
     * the extras are the screen's own objects and not the sender's.
     */
    public static Intent delivered(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** A small file in the app's storage, standing for a photo, clip or recording the user has. */
    public static File writeFile(String name, byte[] bytes) {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "media-test");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A real H.264 clip of the given seconds, made by Debian's ffmpeg, as a camera writes one. */
    public static File clip(File file, int seconds) {
        file.getParentFile().mkdirs();
        try {
            Process make = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "testsrc2=duration=" + seconds + ":size=160x90:rate=25", "-c:v", "libx264", "-pix_fmt", "yuv420p", file.getPath())
                    .inheritIO().start();
            if (make.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg could not make " + file);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Bytes that are not all text, so a lossy transfer shows. */
    public static byte[] bytes(int size, int seed) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31 + seed);
        }
        return bytes;
    }

    /** The visible text under a view, one line per text view. */
    public static String textOf(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static String textOf(android.app.Dialog dialog) {
        return textOf(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Taps the visible view showing the text (a button, a line of a list or menu); fails when there is none. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + textOf(root));
        }
        for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View target = found;
        while (!target.hasOnClickListeners() && target != root && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : found).performClick();
    }

    public static void tap(android.app.Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
