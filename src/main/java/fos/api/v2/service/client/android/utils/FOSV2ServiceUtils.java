package fos.api.v2.service.client.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;

import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.models.FOSV2ServiceResource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide helpers of the service client: the Gson every client (de)serializes with, the
 * connectivity check and the resource path of a resource class.
 */
public class FOSV2ServiceUtils {

    private static final FOSV2ServiceUtils INSTANCE = new FOSV2ServiceUtils();

    private static final Map<Class<?>, String> RESOURCE_NAMES = new ConcurrentHashMap<>();

    private Gson gson = new Gson();

    public static FOSV2ServiceUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public boolean hasInternet() {
        ConnectivityManager manager = (ConnectivityManager) FOSV2ServiceClient.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The resource path of a resource class, i.e. what its getPath() returns. The class is
     * instantiated once for that (through its no-argument constructor, or without a constructor
     * when it has none), and the answer is kept.
     */
    public static String getResourceName(Class<? extends FOSV2ServiceResource> clazz) {
        String name = RESOURCE_NAMES.get(clazz);
        if (name == null) {
            name = newInstance(clazz).getPath();
            if (name != null) {
                RESOURCE_NAMES.put(clazz, name);
            }
        }
        return name;
    }

    /**
     * The expand param value for nested objects down to the given depth: 1 gives "all",
     * 2 gives "all.all".
     */
    public static String[] createExpandParam(int depth) {
        String[] levels = new String[depth];
        Arrays.fill(levels, "all");
        return new String[]{TextUtils.join(".", levels)};
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field field = unsafeClass.getDeclaredField("theUnsafe");
                field.setAccessible(true);
                Object unsafe = field.get(null);
                return clazz.cast(unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, clazz));
            } catch (Exception unsafeError) {
                throw new IllegalArgumentException("Cannot instantiate " + clazz.getName(), unsafeError);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot instantiate " + clazz.getName(), e);
        }
    }
}
