/*
 * OkHttp interceptor that passes each request unchanged down the chain and returns its response;
 * it holds a string builder and byte buffer for building a curl-style request log.
 */
package fos.api.v2.service.client.android.logging;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;

public class FOSCurlLoggerInterceptor implements Interceptor
{
    private final Charset UTF8 = Charset.forName( "UTF-8" );

    private final StringBuilder m_curlStringBuilder;
    private final Buffer m_requestBodyBuffer;

    public FOSCurlLoggerInterceptor()
    {
        m_curlStringBuilder = new StringBuilder();
        m_requestBodyBuffer = new Buffer();
    }

    @Override
    public Response intercept( Chain chain ) throws IOException
    {
        Response response = chain.proceed( chain.request() );

        return response;
    }

    private void addHeader( String key, String val )
    {
        // Appends one header as a curl flag followed by a space and a newline, e.g. key Accept and
        // value json give -H "Accept: json".
        m_curlStringBuilder.append( "-H " )
            .append( "\"" ).append( key ).append( ": " ).append( val ).append( "\" " )
            .append( "\n" );
    }
}
