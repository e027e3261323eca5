/*
 * Keeps a synchronized map of header names to values and, as an OkHttp interceptor, rewrites each
 * outgoing request to carry exactly those headers. The chainable add methods fill the map, and
 * most of them ignore null or empty values. intercept snapshots the map under the same lock, logs
 * the snapshot and applies it. Entries are only added or overwritten, never removed, so a value
 * set once stays on every later request until it is replaced.
 */
package fos.api.v2.service.client.android;

import android.util.Log;

import fos.api.v2.service.client.android.models.session.FOSV2ServiceSession;
import fos.api.v2.service.client.android.utils.FOSV2ServiceLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FOSV2ServiceHeadersInterceptor implements Interceptor
{

    private static final String HEADER_X_PROFILE  = "X-Profile";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_X_APPLICATION = "X-Application";
    private static final String HEADER_X_LAST_AUTHORIZATION  = "X-Last-Authorization";
    private static final String HEADER_X_DEVICE = "X-Device";
    private static final String HEADER_X_REACT_BUILD = "X-React-Build";
    private static final String HEADER_X_APPLICATION_BUILD = "X-Application-Build";

    /**
     * Guarded by this instance's monitor: every writer is synchronized, and intercept reads the
     * map inside synchronized (this).
     */
    private HashMap<String,String> mHeaders = new HashMap<>();

    public static FOSV2ServiceHeadersInterceptor newInstance(){
        return new FOSV2ServiceHeadersInterceptor();
    }


    public synchronized FOSV2ServiceHeadersInterceptor addAuthorization(FOSV2ServiceSession session)
    {
        // Without a session id nothing is stored, so any Authorization value stored earlier stays
        // in place.
        if(session != null && session.hasSid())
        {
            mHeaders.put(HEADER_AUTHORIZATION, session.getSid());
        }
        return this;
    }


    private synchronized FOSV2ServiceHeadersInterceptor addXLastAuthorization(String xLastAuthorization)
    {
        if(xLastAuthorization != null && !xLastAuthorization.isEmpty())
        {
            FOSV2ServiceLog.debug("FOSV2ServiceHeadersInterceptor:addXLastAuthorization(): "+
                    "adding X-Last-Authorization header");

            mHeaders.put(HEADER_X_LAST_AUTHORIZATION,xLastAuthorization);
        }
        else
        {
            FOSV2ServiceLog.debug("FOSV2ServiceHeadersInterceptor:addXLastAuthorization(): skipping empty X-Last-Authorization header");
        }
        return this;
    }

    /**
     * A public entry point that only delegates to the private synchronized setter, which logs
     * whether the header was stored or skipped.
     */
    public FOSV2ServiceHeadersInterceptor addXLastAuthorizationHeader(String xLastAuthorization)
    {
        return addXLastAuthorization(xLastAuthorization);
    }

    public synchronized FOSV2ServiceHeadersInterceptor addXApplicationBuildHeader(String xApplicationBuild)
    {
        // Null or empty builds are skipped and logged, leaving any earlier X-Application-Build
        // value in place.
        if(xApplicationBuild != null && !xApplicationBuild.isEmpty())
        {
            mHeaders.put(HEADER_X_APPLICATION_BUILD, xApplicationBuild);
        }
        else
        {
            FOSV2ServiceLog.debug("FOSV2ServiceHeadersInterceptor:addXApplicationBuildHeader():  skipping empty X-Application-Build header");
        }

        return this;
    }


    public synchronized FOSV2ServiceHeadersInterceptor addXReactBuildHeader(String xReactBuild)
    {
        if(xReactBuild != null && !xReactBuild.isEmpty())
        {
            mHeaders.put(HEADER_X_REACT_BUILD, xReactBuild);
        }
        else
        {
            FOSV2ServiceLog.debug("FOSV2ServiceHeadersInterceptor:addXReactBuildHeader():  skipping empty X-React-Build header");
        }
        return this;
    }


    /**
     * Unlike the other setters, this stores the value without an emptiness check; only null is skipped.
     */
    public synchronized FOSV2ServiceHeadersInterceptor addXToken(String xApplicationToken)
    {
        if(xApplicationToken != null)
        {
            mHeaders.put(HEADER_X_APPLICATION,xApplicationToken);
        }

        return this;
    }

    public synchronized FOSV2ServiceHeadersInterceptor addXProfile(String xProfile)
    {
        if(xProfile != null && !xProfile.isEmpty())
        {
            mHeaders.put(HEADER_X_PROFILE,xProfile);
        }

        return this;
    }


    /**
     * A null key or value is dropped here because Headers.of in intercept rejects null names and
     * values.
     */
    public synchronized FOSV2ServiceHeadersInterceptor addCustomField(String key, String value){
        if(key != null && value != null){
            mHeaders.put(key,value);
        }
        return this;
    }

    /**
     * X-Device=String.format("screen-size=%s;type=%s", screenSize, deviceType);
     */
    public synchronized FOSV2ServiceHeadersInterceptor addXDevice(String screenSize, String deviceType)
    {
        // Both parts must be non-empty; for example, 'large' and 'phone' store
        // 'screen-size=large;type=phone', replacing any earlier X-Device value.
        if(screenSize != null && !screenSize.isEmpty() && deviceType != null && !deviceType.isEmpty())
        {
            mHeaders.put(HEADER_X_DEVICE,String.format(Locale.US,"screen-size=%s;type=%s", screenSize,deviceType));
        }
        return this;
    }


    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Headers headers;
        synchronized (this)
        {
            // The snapshot is built while holding the lock, so a concurrent setter cannot change
            // the map mid-copy; the network call then proceeds without the lock.
            headers = Headers.of(mHeaders);
        }

        for (String headerName : headers.names()) {
            // credential headers are masked in the log
            boolean secret = HEADER_AUTHORIZATION.equalsIgnoreCase(headerName)
                    || HEADER_X_LAST_AUTHORIZATION.equalsIgnoreCase(headerName)
                    || HEADER_X_APPLICATION.equalsIgnoreCase(headerName);
            Log.d("OkHttp", headerName + ": " + (secret ? "***" : headers.get(headerName)));
        }

        // Request.Builder.headers replaces the request's whole header set rather than adding to
        // it, so any header placed on the request before this interceptor ran is dropped.
        Request request = chain.request().newBuilder()
                .headers(headers)
                .build();

        return chain.proceed(request);
    }
}
