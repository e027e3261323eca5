/*
 * Enum of the three HTTP verbs a request can use, each exposing its verb string.
 */
package fos.api.v2.service.client.android.enums;

public enum FOSV2ServiceMethod
{
    GET( "GET" ),POST( "POST" ),DELETE( "DELETE" );

    private String value;

    FOSV2ServiceMethod( String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
