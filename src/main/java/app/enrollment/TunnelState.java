/*
 * Connection phases published through TunnelManager.connectionState by the connect, disconnect and
 * callback code.
 */
package app.enrollment;

public enum TunnelState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED;
}
