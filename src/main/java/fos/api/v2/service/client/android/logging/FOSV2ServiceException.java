/*
 * Serializable record of one failed service request, kept locally and later posted to the
 * "exceptions" path. A Gson set to honour @Expose writes only the five annotated fields under
 * their snake_case names and skips id and timestamp, while a plain Gson writes all fields.
 * Identity is the id alone: a random UUID made in the constructor and overwritten when Gson
 * restores a stored record that carries one. Body and its nested Response give the shape of the
 * request/response snapshot stored in the body field.
 */
package fos.api.v2.service.client.android.logging;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.FOSV2ServiceResource;

import java.io.Serializable;
import java.util.UUID;

public class FOSV2ServiceException implements Serializable, FOSV2ServiceResource {
    /**
     * The exception logger compares request paths to this value to recognise uploads of these
     * records.
     */
    public static final String REST_API_PATH = "exceptions";

    @Expose
    @SerializedName( "external_identifier" )
    private String m_externalIdentifier;

    @Expose
    @SerializedName( "message" )
    private String m_message;

    @Expose
    @SerializedName( "exception" )
    private String m_exceptionDetails;

    @Expose
    @SerializedName( "path" )
    private String m_requestPath;

    @Expose
    @SerializedName( "body" )
    private JsonElement m_body;

    private String id;
    private long m_exceptionDateTimeMillis;

    public FOSV2ServiceException() {
        // Each new instance gets a fresh random id, so two records with identical content still
        // differ under equals.
        id = UUID.randomUUID().toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getExceptionDateTimeMillis() {
        return m_exceptionDateTimeMillis;
    }

    public void setExceptionDateTimeMillis( long exceptionDateTimeMillis ) {
        m_exceptionDateTimeMillis = exceptionDateTimeMillis;
    }

    public String getRequestPath() {
        return m_requestPath;
    }

    public void setRequestPath( String requestPath ) {
        m_requestPath = requestPath;
    }

    public String getMessage() {
        return m_message;
    }

    public void setMessage( String message ) {
        m_message = message;
    }

    public JsonElement getBody() {
        return m_body;
    }

    public void setBody( JsonElement body ) {
        m_body = body;
    }

    /**
     * Wraps the text as a JSON string primitive, so the body serialises as a quoted string rather
     * than an object.
     */
    public void setBody(String body) {
        m_body = new JsonPrimitive(body);
    }

    public String getExternalIdentifier() {
        return m_externalIdentifier;
    }

    public void setExternalIdentifier( String externalIdentifier ) {
        m_externalIdentifier = externalIdentifier;
    }

    public String getExceptionDetails() {
        return m_exceptionDetails;
    }

    public void setExceptionDetails( String exceptionDetails ) {
        m_exceptionDetails = exceptionDetails;
    }

    /**
     * comparator
     *
     * @param obj
     * other object
     *
     * @return
     * True if equals id
     */
    @Override
    public boolean equals(Object obj) {
        // Only the ids are compared; message, path and body are ignored.
        if (obj instanceof FOSV2ServiceException) {
            return ((FOSV2ServiceException) obj).getId().equals(getId());
        }
        return false;
    }

    /**
     * Both the collection path and the object path resolve to the same "exceptions" value.
     */
    @Override
    public String getPath() {
        return REST_API_PATH;
    }

    @Override
    public String getObjectPath() {
        return REST_API_PATH;
    }

    @Override
    public JsonElement getSerializedResource() {
        return null;
    }

    @Override
    public boolean hasObjectId() {
        return false;
    }

    /**
     * Snapshot of the failed exchange: the request as a JSON tree plus the response details,
     * serialised into the record's body field.
     */
    public static class Body
    {
        @Expose
        @SerializedName( "request" )
        private JsonElement request;

        @Expose
        @SerializedName( "response" )
        private Response response;

        public void setRequest( JsonElement request ) {
            this.request = request;
        }

        public void setResponse( Response response ) {
            this.response = response;
        }

        /**
         * Status code, header text and body text of the failed response; an unset code serialises
         * as 0.
         */
        public static class Response
        {
            @Expose
            @SerializedName( "response_HTTP_status_code" )
            private int m_responseHttpStatusCode;

            @Expose
            @SerializedName( "response_headers" )
            private String m_responseHeaders;

            @Expose
            @SerializedName( "response_body" )
            private String m_responseBody;

            public void setResponseHttpStatusCode( int responseHttpStatusCode ) {
                m_responseHttpStatusCode = responseHttpStatusCode;
            }

            public void setResponseHeaders( String responseHeaders ) {
                m_responseHeaders = responseHeaders;
            }

            public void setResponseBody( String responseBody ) {
                m_responseBody = responseBody;
            }
        }
    }
}
