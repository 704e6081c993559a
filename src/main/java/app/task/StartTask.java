package app.task;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Mode 0 hands the work to a single background thread; any other mode runs it in place.
 */
public final class StartTask implements Runnable {
    public final int mode;
    public final Context context;

    public StartTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Core size 0 and maximum 1 give at most one worker, created on demand. The
                // unbounded queue holds extra work instead of rejecting it.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new StartTask(context, 1));
                return;
            default:
                {
                    // The one-argument writeProfile runs on a direct executor without diagnostics, so
                    // it delivers on this worker thread.
                    ProfileInstaller.writeProfile(context);
                    return;
                }
        }
    }
}
