package fos.api.v2.service.client.android.models.serializers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Gson type {@code ArrayList<T>} for an element class known only at run time.
 */
public class FOSV2ServiceJsonArrayList implements ParameterizedType {

    private final Class<?> elementClass;

    public FOSV2ServiceJsonArrayList(Class<?> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return ArrayList.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
