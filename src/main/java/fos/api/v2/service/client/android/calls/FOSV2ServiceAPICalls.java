package fos.api.v2.service.client.android.calls;

import android.os.Handler;
import android.os.Looper;

import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance the calls run on: an OkHttp client with the given interceptors
 * and the timeout, and the shared Gson (read at each build, so a later setGson applies).
 * Callbacks run on the main thread (the callers set LiveData and touch views there).
 */
public class FOSV2ServiceAPICalls
{
    private final String m_baseUrl;
    private final long m_timeout;

    /**
     * @param baseUrl the API root; it must end with "/"
     * @param timeOutInMillis the connect, read and write timeout. The client passes 60, which is
     *                        meant in seconds, so it is applied in seconds.
     */
    public FOSV2ServiceAPICalls(String baseUrl, long timeOutInMillis)
    {
        m_baseUrl = baseUrl;
        m_timeout = timeOutInMillis;
    }

    protected Retrofit getRetrofit(Interceptor... interceptors)
    {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(m_timeout, TimeUnit.SECONDS)
                .readTimeout(m_timeout, TimeUnit.SECONDS)
                .writeTimeout(m_timeout, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                httpClient.addInterceptor(interceptor);
            }
        }

        return new Retrofit.Builder()
                .baseUrl(m_baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(FOSV2ServiceUtils.getInstance().getGson()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
