/*
 * Callback contract for versioned serializable state updates and a stop signal.
 */
package app.task;

import java.io.Serializable;

public interface StatusListener {
    public void onMessage(final int version, final Serializable state);

    public void onStop();
}
