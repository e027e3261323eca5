/*
 * Ordered list of requests to send together, with fluent add and set methods that return this
 * instance.
 */
package fos.api.v2.service.client.android.models.requests;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class FOSV2ServiceRequests {

    public static FOSV2ServiceRequests newInstance() {
        return new FOSV2ServiceRequests();
    }

    @Expose
    private List<FOSV2ServiceRequest> requests = new ArrayList<>();

    public List<FOSV2ServiceRequest> getRequests() {
        return requests;
    }

    /**
     * Replaces the list, so later addRequest calls go into the list passed here. A null list would
     * make hasRequests and the other readers throw.
     */
    public FOSV2ServiceRequests setRequests(List<FOSV2ServiceRequest> requests) {
        this.requests = requests;
        return this;
    }

    public FOSV2ServiceRequests addRequest(FOSV2ServiceRequest request) {
        requests.add(request);
        return this;
    }

    public boolean hasRequests() {
        return !getRequests().isEmpty();
    }

    public int getRequestsCount() {
        return requests.size();
    }

    /**
     * An index at or past the end gives null; a negative index is passed on to the list's get.
     */
    public FOSV2ServiceRequest getRequestAt(int i) {
        if (i < requests.size()) {
            return requests.get(i);
        }

        return null;
    }
}
