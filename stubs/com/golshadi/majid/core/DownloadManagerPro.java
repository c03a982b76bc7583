// Stand-in for Download Manager Pro (com.golshadi.majid, the app's fork; not served): keeps the
// tasks of each business (type and id) in the app's preferences, downloads each task with one
// HTTP connection on a background thread (resuming a partial file), and reports the events to
// the registered listeners on the main thread. States: 0 init, 1 ready, 2 downloading,
// 3 paused, 4 download finished, 5 end (file complete), 6 error.
package com.golshadi.majid.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.golshadi.majid.database.elements.Task;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.exceptions.TaskAlreadyExistException;
import com.golshadi.majid.report.listener.DownloadListener;
import com.golshadi.majid.report.listener.DownloadListenerModerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManagerPro {
    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_DOWNLOAD_FINISHED = 4;
    public static final int STATE_END = 5;
    public static final int STATE_ERROR = 6;

    private static final String PREFS = "golshadi_download_tasks";
    private static final String KEY_TASKS = "tasks";
    private static DownloadManagerPro instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Task> tasks = new ArrayList<>();
    private final List<DownloadListenerModerator> listeners = new CopyOnWriteArrayList<>();
    private final List<Integer> running = new ArrayList<>();

    private DownloadManagerPro(Context context) {
        this.context = context;
        String json = prefs().getString(KEY_TASKS, null);
        if (json != null) {
            List<Task> stored = JSON.parseArray(json, Task.class);
            if (stored != null) tasks.addAll(stored);
        }
    }

    public static synchronized DownloadManagerPro getInstance() {
        // one manager per application: a new application (a restarted app) reads its own tasks
        if (instance == null || instance.context != currentApplication()) {
            instance = new DownloadManagerPro(currentApplication());
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void save() {
        prefs().edit().putString(KEY_TASKS, JSON.toJSONString(tasks)).apply();
    }

    public void registerListener(DownloadListenerModerator moderator) {
        if (!listeners.contains(moderator)) listeners.add(moderator);
    }

    public void unRegisterListener(DownloadListenerModerator moderator) {
        listeners.remove(moderator);
    }

    /**
     * At start-up, tasks that were downloading when the app stopped are marked paused.
     */
    public synchronized void initDownloadState() {
        for (Task task : tasks) {
            if (task.state == STATE_DOWNLOADING || task.state == STATE_READY) task.state = STATE_PAUSED;
        }
        save();
    }

    /**
     * Adds a task for the business id and starts it.
     */
    public synchronized int addTask(String name, String url, long bizId, String fileUniqueId, String feature)
            throws TaskAlreadyExistException {
        if (findTask(1, bizId) != null) {
            throw new TaskAlreadyExistException("task exists for " + bizId);
        }
        Task task = new Task();
        task.id = nextId();
        task.name = name;
        task.url = url;
        task.bizType = 1;
        task.bizId = bizId;
        task.fileUniqueId = fileUniqueId;
        task.feature = feature;
        task.state = STATE_INIT;
        File dir = context.getExternalFilesDir("downloads");
        if (dir == null) dir = new File(context.getFilesDir(), "downloads");
        task.saveAddress = new File(dir, (fileUniqueId == null ? String.valueOf(bizId) : fileUniqueId)).getAbsolutePath();
        tasks.add(task);
        save();
        start(task);
        return task.id;
    }

    /**
     * Downloads the business id's file again from a new url.
     */
    public synchronized void restartTask(int bizType, long bizId, String url) {
        Task task = findTask(bizType, bizId);
        if (task == null) return;
        new File(task.saveAddress).delete();
        task.url = url;
        task.size = 0;
        task.state = STATE_INIT;
        save();
        start(task);
    }

    public synchronized void startDownload(int bizType, long bizId) {
        Task task = findTask(bizType, bizId);
        if (task != null && task.state != STATE_END) start(task);
    }

    public synchronized void pauseDownload(int bizType, long bizId) {
        Task task = findTask(bizType, bizId);
        if (task != null) running.remove(Integer.valueOf(task.id));
    }

    public synchronized void pauseAll() {
        running.clear();
    }

    public synchronized void delete(int bizType, long bizId, boolean deleteFile) {
        Task task = findTask(bizType, bizId);
        if (task == null) return;
        running.remove(Integer.valueOf(task.id));
        tasks.remove(task);
        if (deleteFile) new File(task.saveAddress).delete();
        save();
    }

    public synchronized Task getTask(int bizType, long bizId) {
        return findTask(bizType, bizId);
    }

    public synchronized ReportStructure getTaskReport(int bizType, long bizId) {
        Task task = findTask(bizType, bizId);
        return task == null ? null : report(task);
    }

    /**
     * The business type's tasks that have reached the given state (4 lists finished ones).
     */
    public synchronized List<ReportStructure> getTasksFromState(int bizType, int state) {
        List<ReportStructure> list = new ArrayList<>();
        for (Task task : tasks) {
            if (task.bizType == bizType && task.state >= state && task.state != STATE_ERROR) list.add(report(task));
        }
        return list;
    }

    private ReportStructure report(Task task) {
        return new ReportStructure().setObjectValues(task, new File(task.saveAddress).length());
    }

    private Task findTask(int bizType, long bizId) {
        for (Task task : tasks) {
            if (task.bizType == bizType && task.bizId == bizId) return task;
        }
        return null;
    }

    private int nextId() {
        int max = 0;
        for (Task task : tasks) max = Math.max(max, task.id);
        return max + 1;
    }

    private void start(final Task task) {
        if (running.contains(task.id)) return;
        running.add(task.id);
        task.state = STATE_READY;
        notify(task, 'R', 0, 0);
        new Thread("download-" + task.id) {
            @Override
            public void run() {
                download(task);
            }
        }.start();
    }

    private void download(Task task) {
        HttpURLConnection connection = null;
        try {
            File file = new File(task.saveAddress);
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long existing = file.isFile() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            if (existing > 0) connection.setRequestProperty("Range", "bytes=" + existing + "-");
            int code = connection.getResponseCode();
            if (code >= 300) throw new java.io.IOException("HTTP " + code);
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? existing : 0;
            synchronized (this) {
                task.size = done + Math.max(0, connection.getContentLength());
                task.state = STATE_DOWNLOADING;
                save();
            }
            notify(task, 'S', 0, 0);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                long last = 0;
                while ((read = in.read(buffer)) != -1) {
                    synchronized (this) {
                        if (!running.contains(task.id)) {
                            task.state = STATE_PAUSED;
                            save();
                            notify(task, 'P', 0, 0);
                            return;
                        }
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (done - last > 64 * 1024) {
                        last = done;
                        notify(task, 'G', task.size > 0 ? done * 100.0 / task.size : 0, read);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            synchronized (this) {
                task.state = STATE_DOWNLOAD_FINISHED;
                notify(task, 'F', 100, 0);
                task.size = file.length();
                task.state = STATE_END;
                running.remove(Integer.valueOf(task.id));
                save();
            }
            notify(task, 'C', 100, 0);
        } catch (Exception e) {
            synchronized (this) {
                task.state = STATE_ERROR;
                running.remove(Integer.valueOf(task.id));
                save();
            }
            notify(task, 'E', 0, 0);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void notify(final Task task, final char what, final double percent, final long speed) {
        final int id = task.id;
        final long state = task.state;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListenerModerator m : listeners) {
                    DownloadListener l = m.getListener();
                    if (l == null) continue;
                    switch (what) {
                        case 'R': l.OnDownloadReady(id, state); break;
                        case 'S': l.OnDownloadStarted(id, state); break;
                        case 'P': l.OnDownloadPaused(id, state); break;
                        case 'G': l.onDownloadProcess(id, state, percent, speed); break;
                        case 'F': l.OnDownloadFinished(id, state); break;
                        case 'C': l.OnDownloadCompleted(id, state); break;
                        default: l.OnDownloadError(id, state); break;
                    }
                }
            }
        });
    }
}
