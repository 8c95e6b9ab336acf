package auto.parcelgson.gson;

import auto.parcelgson.AutoParcelGson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Stand-in for me.tatarka:auto-parcel-gson (not served by the registry): lets Gson read and write
 * a type marked {@link AutoParcelGson} through its generated AutoParcelGson_ implementation.
 */
public final class AutoParcelGsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoParcelGson.class)) {
            return null;
        }
        String packageName = rawType.getPackage().getName();
        String className = rawType.getName().substring(packageName.length() + 1).replace('$', '_');
        String implName = packageName + ".AutoParcelGson_" + className;
        try {
            return (TypeAdapter<T>) gson.getAdapter(Class.forName(implName, true, rawType.getClassLoader()));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Could not load AutoParcelGson type " + implName, e);
        }
    }
}
