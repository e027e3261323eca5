package fos.api.v2.service.client.android.models.session;

/**
 * The session the client authorizes with: its sid goes out raw in the Authorization header.
 * Create and expire times are epoch seconds, as the server hands them out at login.
 */
public class FOSV2ServiceSession {

    private final String sid;
    private final long createTime;
    private final long expireTime;

    public FOSV2ServiceSession(String sid, long createTime, long expireTime) {
        this.sid = sid;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    public String getSid() {
        return sid;
    }

    public boolean hasSid() {
        return sid != null && !sid.isEmpty();
    }
}
