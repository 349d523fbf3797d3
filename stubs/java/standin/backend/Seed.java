// Part of the stand-in backend: reads a module's seed data (JSON beside this class's resources).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Seed {

    private Seed() {
    }

    /** The seed file's top-level object, numbers as Double (Gson's default). */
    public static Map<String, Object> load(String name) {
        try (Reader reader = new InputStreamReader(Seed.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
