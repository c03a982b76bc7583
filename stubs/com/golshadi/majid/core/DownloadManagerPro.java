// Stand-in for Download Manager Pro (com.golshadi.majid): keeps download tasks (one per bizType and bizId), downloads them one at a time over HTTP into the app's download folder and remembers them across starts.
package com.golshadi.majid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.AppActivityTracker;
import com.golshadi.majid.Utils.helper.FileUtils;
import com.golshadi.majid.database.elements.Task;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.exceptions.TaskAlreadyExistException;
import com.golshadi.majid.report.listener.DownloadListenerModerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManagerPro {

    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_DOWNLOAD_FINISHED = 4;
    public static final int STATE_END = 5;
    /**
     * The task's package changed on the server and has to be fetched again.
     */
    public static final int STATE_NEED_UPDATE = 6;

    private static final String PREFS = "download_manager_pro_tasks";
    private static final String KEY_TASKS = "tasks";

    private static DownloadManagerPro instance;

    private final Context context;
    private final List<Task> tasks = new ArrayList<>();
    private final List<DownloadListenerModerator> listeners = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextId = 1;

    public static synchronized DownloadManagerPro getInstance() {
        if (instance == null) {
            instance = new DownloadManagerPro(AppActivityTracker.getApplication());
        }
        return instance;
    }

    private DownloadManagerPro(Context context) {
        this.context = context.getApplicationContext();
        load();
    }

    public synchronized void registerListener(DownloadListenerModerator listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Adds a task for bizType 1 (a training chapter) and starts downloading it. Returns the task
     * id.
     */
    public int addTask(String name, String url, long bizId, String uniqueId, String feature) throws TaskAlreadyExistException {
        Task task;
        synchronized (this) {
            if (findTask(1, bizId) != null) {
                throw new TaskAlreadyExistException("task already exists: " + bizId);
            }
            task = new Task();
            task.id = nextId++;
            task.name = name;
            task.url = url;
            task.bizType = 1;
            task.bizId = bizId;
            task.uniqueId = uniqueId;
            task.feature = feature;
            task.state = STATE_READY;
            task.saveAddress = new File(FileUtils.getDownloadDir(context, Environment.DIRECTORY_DOWNLOADS),
                    "task_" + task.bizType + "_" + bizId + ".zip").getAbsolutePath();
            tasks.add(task);
            save();
        }
        start(task);
        return task.id;
    }

    public synchronized ReportStructure getTaskReport(int bizType, long bizId) {
        Task task = findTask(bizType, bizId);
        return task == null ? null : new ReportStructure(task);
    }

    public synchronized Task getTask(int bizType, long bizId) {
        return findTask(bizType, bizId);
    }

    /**
     * Tasks of the type whose state is at least the given one, e.g. STATE_DOWNLOAD_FINISHED for
     * everything that has been downloaded.
     */
    public synchronized List<ReportStructure> getTasksFromState(int bizType, int state) {
        List<ReportStructure> result = new ArrayList<>();
        for (Task task : tasks) {
            if (task.bizType == bizType && task.state >= state && task.state != STATE_NEED_UPDATE) {
                result.add(new ReportStructure(task));
            }
        }
        return result;
    }

    /**
     * Removes the task; deleteFile also removes what was downloaded.
     */
    public synchronized void deleteTask(int bizType, long bizId, boolean deleteFile) {
        Task task = findTask(bizType, bizId);
        if (task == null) {
            return;
        }
        tasks.remove(task);
        if (deleteFile && task.saveAddress != null) {
            new File(task.saveAddress).delete();
        }
        save();
    }

    /**
     * Points the task at a new package and fetches it again.
     */
    public void restartWithUrl(int bizType, long bizId, String url) {
        Task task;
        synchronized (this) {
            task = findTask(bizType, bizId);
            if (task == null) {
                return;
            }
            task.url = url;
            task.state = STATE_READY;
            task.downloadedLength = 0;
            save();
        }
        start(task);
    }

    /**
     * Marks every running task as paused; a running download stops at its next block.
     */
    public synchronized void pauseAllDownloads() {
        for (Task task : tasks) {
            if (task.state == STATE_DOWNLOADING || task.state == STATE_READY) {
                task.state = STATE_PAUSED;
            }
        }
        save();
    }

    /**
     * After a start of the app no download is running any more: tasks left in a running state
     * become paused.
     */
    public synchronized void restoreTaskStates() {
        pauseAllDownloads();
    }

    private Task findTask(int bizType, long bizId) {
        for (Task task : tasks) {
            if (task.bizType == bizType && task.bizId == bizId) {
                return task;
            }
        }
        return null;
    }

    private void start(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private void download(final Task task) {
        synchronized (this) {
            if (!tasks.contains(task) || task.state == STATE_PAUSED) {
                return;
            }
            task.state = STATE_DOWNLOADING;
            save();
        }
        notifyStarted(task);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                fail(task, connection.getResponseCode());
                return;
            }
            long total = connection.getContentLength();
            task.size = total > 0 ? total : 0;
            in = connection.getInputStream();
            out = new FileOutputStream(task.saveAddress);
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (task.state == STATE_PAUSED || !tasks.contains(task)) {
                    notifyPaused(task);
                    return;
                }
                out.write(buffer, 0, read);
                done += read;
                task.downloadedLength = done;
                notifyProgress(task);
            }
            synchronized (this) {
                task.size = done;
                task.state = STATE_END;
                save();
            }
            notifyCompleted(task);
        } catch (IOException e) {
            fail(task, -1);
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final Task task, final long code) {
        synchronized (this) {
            task.state = STATE_PAUSED;
            save();
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListenerModerator l : copyListeners()) l.onDownloadError(task.id, code);
            }
        });
    }

    private void notifyStarted(final Task task) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListenerModerator l : copyListeners()) l.onDownloadStarted(task.id, task.state);
            }
        });
    }

    private void notifyProgress(final Task task) {
        final double percent = task.size > 0 ? task.downloadedLength * 100.0 / task.size : 0;
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListenerModerator l : copyListeners()) l.onDownloadProcess(task.id, task.state, percent, 0);
            }
        });
    }

    private void notifyPaused(final Task task) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListenerModerator l : copyListeners()) l.onDownloadPaused(task.id, task.state);
            }
        });
    }

    private void notifyCompleted(final Task task) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListenerModerator l : copyListeners()) {
                    l.onDownloadCompleted(task.id, task.state);
                    l.onDownloadFinished(task.id, task.state);
                }
            }
        });
    }

    private synchronized List<DownloadListenerModerator> copyListeners() {
        return new ArrayList<>(listeners);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void load() {
        String json = prefs().getString(KEY_TASKS, null);
        if (json == null) {
            return;
        }
        List<Task> stored = JSON.parseArray(json, Task.class);
        if (stored != null) {
            tasks.addAll(stored);
            for (Task task : stored) {
                nextId = Math.max(nextId, task.id + 1);
            }
        }
    }

    private void save() {
        prefs().edit().putString(KEY_TASKS, JSON.toJSONString(tasks)).apply();
    }
}
