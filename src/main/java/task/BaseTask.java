package task;

import android.os.Handler;
import android.os.Looper;

/**
 * Work off the UI thread: onPreExecute runs on the calling (UI) thread, runInBackground on a thread
 * of its own, then onPostExecute back on the UI thread. runInBackground hands on to doInBackground,
 * so a task may fill either.
 */
public abstract class BaseTask {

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
        new Thread(() -> {
            runInBackground(null);
            ui.post(() -> onPostExecute(null));
        }).start();
    }

    /** The value held within min..max. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
