/*
 * Gson factory that wraps the default adapter of C and of every subtype of C in one that goes
 * through a JsonElement tree in both directions. Gson calls create for each requested type. For
 * types assignable to C it builds an adapter that serializes with the delegate and then passes the
 * tree to writeObject before writing it out. On reading, it parses a tree, lets the delegate build
 * the object and then passes both to readObject. Subclasses override these two hooks to adjust the
 * tree or the object; the defaults change nothing.
 */
package fos.api.v2.service.client.android.models.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

public class ApiResourceTypeAdapterFactory<C> implements TypeAdapterFactory {

    private static final int EXCEPTION_CODE = -10000;

    private final Class<C> m_customizedClass;

    public ApiResourceTypeAdapterFactory(Class<C> customizedClass) {
        this.m_customizedClass = customizedClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null tells Gson this factory does not handle the type, so other adapters are
        // consulted.
        return m_customizedClass.isAssignableFrom(typeToken.getRawType())
                ? (TypeAdapter<T>) createCustomizationTypeAdapter(gson, (TypeToken<C>) typeToken)
                : null;
    }

    private TypeAdapter<C> createCustomizationTypeAdapter(Gson gson, TypeToken<C> typeToken) {
        // getDelegateAdapter skips this factory, so the wrapped adapter cannot call back into
        // itself.
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, typeToken);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                writeObject(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public C read(JsonReader in) throws IOException {
                // Bad JSON does not reach the caller: a syntax or malformed-JSON error makes read
                // return null in place of an object.
                try {
                    JsonElement tree = elementAdapter.read(in);
                    return readObject(tree, delegate.fromJsonTree(tree));
                } catch (JsonSyntaxException e) {
                    logException(e);
                } catch (MalformedJsonException e) {
                    logException(e);
                }
                return null;
            }
        };
    }

    private void logException(Exception e) {}

    /**
     * Called after the delegate has built the tree and before it is written, so changes to
     * jsonElement appear in the output.
     */
    protected void writeObject(C value, JsonElement jsonElement) {
        // Do nothing
    }

    /**
     * The value returned here is what read hands back, so an override may replace the object or
     * return the original.
     */
    protected C readObject(JsonElement jsonElement, C object) {
        return object;
    }
}
