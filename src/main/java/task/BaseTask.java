package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work off the UI thread: onPreExecute runs on the calling (UI) thread, runInBackground on the
 * tasks' background thread, one task after another, then onPostExecute back on the UI thread.
 * runInBackground hands on to doInBackground, so a task may fill either.
 */
public abstract class BaseTask {

    static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BaseTask");
        thread.setDaemon(true);
        return thread;
    });

    public void onPreExecute() {
    }

    public void runInBackground(Object params) {
        doInBackground(params);
    }

    public void doInBackground(Object params) {
    }

    public void onPostExecute(Object result) {
    }

    public void onCancelled() {
    }

    public final void execute() {
        onPreExecute();
        Handler ui = new Handler(Looper.getMainLooper());
        SERIAL.execute(() -> {
            runInBackground(null);
            ui.post(() -> onPostExecute(null));
        });
    }

    /** The value held within min..max. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
