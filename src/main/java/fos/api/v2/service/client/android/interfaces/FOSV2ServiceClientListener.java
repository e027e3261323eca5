package fos.api.v2.service.client.android.interfaces;

import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;

import java.util.List;

/**
 * Receives client-wide notices: reachability, unauthorized and invalid-profile errors, redirects,
 * meta changes and queue progress. onRequestCompleted reports its errors as plain strings, not as
 * the FOSV2ServiceMessage lists the other listeners use.
 */
public interface FOSV2ServiceClientListener
{
    /**
     * Callback when the reachability status changes.
     *
     * @param isReachable
     * true if became reachable, false if became un-reachable.
     */
    void onReachabilityStatusChanged(boolean isReachable);

    /**
     * Callback called when an un-authorized error is received.
     */
    void onUnauthorizedErrorReceived();

    /**
     * Callback called when an invalid profile error is received.
     */
    void onInvalidProfileReceived();

    /**
     * Callback called when a redirect to another domain is required.
     */
    void onRedirectToDomain();

    /**
     * Only when the fos.one.api meta changed
     *
     * @param meta
     * The new fos.one.api meta
     */
    void onMetaReceived(FOSV2ServiceMeta meta);

    /**
     * @param remainingConnections
     * The number of remaining connections in the queue
     *
     * @param wasSuccess
     * True if was success, False otherwise
     *
     * @param errors
     * An optional list of error messages
     *
     */
    void onRequestCompleted(long remainingConnections, boolean wasSuccess, List<String> errors);
}
