/*
 * Status or error message returned by the service: a numeric code, a message, an optional debug
 * message and an optional JSON payload. Gson fills the fields by their serialized names. Java
 * serialization is customised: the payload is written as its JSON text under the stream name
 * payloadJson and parsed back with the shared Gson from FOSV2ServiceUtils on read. getPayload and
 * setPayload convert between the stored tree and a FOSV2ServicePayload through that same Gson, and
 * getLocalizedMessage turns known codes into Android string resources.
 */
package fos.api.v2.service.client.android.models.message;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.R;
import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FOSV2ServiceMessage implements Serializable {

    @Expose
    @SerializedName("code")
    protected int code;

    @Expose
    @SerializedName("message")
    protected String message;

    @Expose
    @SerializedName("debug_message")
    private String debugMessage;

    @Expose
    @SerializedName("payload")
    private JsonElement payload;

    /**
     * Declares the fields that go into the serialized stream; each name must match the names used
     * with putFields and readFields below. payloadJson has no matching Java field.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("code", int.class),
            new ObjectStreamField("message", String.class),
            new ObjectStreamField("debugMessage", String.class),
            new ObjectStreamField("payloadJson", String.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("code", code);
        fields.put("message", message);
        fields.put("debugMessage", debugMessage);
        // A null payload is written as a null string, which readObject turns back into a null
        // payload.
        fields.put("payloadJson", payload == null ? null : payload.toString());
        out.writeFields();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream.GetField fields = in.readFields();
        // The second argument is the default used when the stream lacks that field.
        code = fields.get("code", 0);
        message = (String) fields.get("message", null);
        debugMessage = (String) fields.get("debugMessage", null);
        String payloadJson = (String) fields.get("payloadJson", null);
        payload = payloadJson == null ? null
                : FOSV2ServiceUtils.getInstance().getGson().fromJson(payloadJson, JsonElement.class);
    }

    public FOSV2ServiceMessage(int code,
                               String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Uses the fixed code -140; the text is taken from the caller.
     */
    public static FOSV2ServiceMessage createInternalErrorMessage(String message) {
        return new FOSV2ServiceMessage(-140, message);
    }

    /**
     * Uses the fixed code -100 with a fixed English text.
     */
    public static FOSV2ServiceMessage createInvalidResponseMessage() {
        return new FOSV2ServiceMessage(-100, "Invalid response!");
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public void setDebugMessage(String debugMessage) {
        this.debugMessage = debugMessage;
    }

    public JsonElement getPayloadJson() {
        return payload;
    }

    /**
     * Builds a new FOSV2ServicePayload from the tree on each call, so changing the result does not
     * change this message. A JsonNull payload counts as absent here.
     */
    public FOSV2ServicePayload getPayload() {
        if (payload == null || payload instanceof JsonNull) {
            return null;
        }
        return FOSV2ServiceUtils.getInstance().getGson().fromJson(payload, FOSV2ServicePayload.class);
    }

    /**
     * A null argument leaves the current payload as it is; it does not clear it.
     */
    public void setPayload(FOSV2ServicePayload payload) {
        if (payload == null) {
            return;
        }
        this.payload = FOSV2ServiceUtils.getInstance().getGson().toJsonTree(payload);
    }

    /**
     * Unlike getPayload, this is true for a JsonNull payload as well.
     */
    public boolean hasPayload() {
        return payload != null;
    }

    /**
     * Wraps this message in an immutable one-element list.
     */
    public List<FOSV2ServiceMessage> toArray() {
        return Collections.singletonList(this);
    }

    /**
     * Requires FOSV2ServiceClient.getContext() to return a usable context. The listed codes always
     * use their string resource, whatever the server text. Any other code uses the server message,
     * or error_undefined when that is null or empty; for example code 42 with message "" gives the
     * error_undefined string.
     */
    public String getLocalizedMessage() {
        Context context = FOSV2ServiceClient.getContext();
        String msg;
        switch (code) {
            case -180:
                msg = context.getString(R.string.error_delete_missing_object_id);
                break;
            case -170:
                msg = context.getString(R.string.error_update_missing_object_id);
                break;
            case -130:
                msg = context.getString(R.string.error_timeout);
                break;
            case -120:
                msg = context.getString(R.string.error_offline);
                break;
            case 5510:
                msg = context.getString(R.string.error_invalid_client_credentials);
                break;
            case -10:
                msg = context.getString(R.string.error_undefined);
                break;
            case -165:
                msg = context.getString(R.string.error_unknown_host_exception);
                break;
            default:
                if (TextUtils.isEmpty(message)) {
                    msg = context.getString(R.string.error_undefined);
                } else {
                    msg = message;
                }
                break;
        }
        return msg;
    }
}
