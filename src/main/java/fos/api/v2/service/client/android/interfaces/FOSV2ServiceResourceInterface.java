package fos.api.v2.service.client.android.interfaces;

/**
 * All valid resources that want to be published to/from the api
 * must implement this interface.
 */
public interface FOSV2ServiceResourceInterface
{
    /**
     * Resource name/plural form hook of the implementing resource
     */
    void getResourceName();
}
