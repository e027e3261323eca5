/*
 * Callbacks for loading availability: requests loaded from cache, the start of a load from the
 * server, and the server's result, either a list of requests or an error code with a message.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.listeners;

import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;

import java.util.List;

public interface FOSOnAvailabilityLoadedListener {
    
    void onAvailabilityLoadedFromCache(List<FOSAvailabilityRequest> availabilities);

    void onAvailabilityStartLoadingFromServer();

    void onAvailabilityReceivedSuccessFromServer(List<FOSAvailabilityRequest> availabilities);

    void onAvailabilityReceivedErrorFromServer(int errorCode, String errorMessage);
}
