package app.task;

import java.util.concurrent.Executor;

/**
 * Runs each task directly on the calling thread.
 */
public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        // The task runs on the calling thread, so any exception it throws reaches the caller.
        command.run();
    }
}
