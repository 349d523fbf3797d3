// Part of the stand-in backend: reads a module's seed data (JSON beside this class's resources).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class Seed {

    private Seed() {
    }

    /**
     * The seed file's top-level object; whole numbers come as Integer (or Long when large), others
     * as Double (Gson's default for every number), so that they go out again as the app expects.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> load(String name) {
        try (Reader reader = new InputStreamReader(Seed.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return (Map<String, Object>) integral(new Gson().fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object integral(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            double d = (Double) value;
            return d == (int) d ? (Object) (int) d : (Object) (long) d;
        }
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                entry.setValue(integral(entry.getValue()));
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, integral(list.get(i)));
            }
        }
        return value;
    }
}
