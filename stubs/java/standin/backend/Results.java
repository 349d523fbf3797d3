// Part of the stand-in backend: the envelope every endpoint answers with.
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Results {

    public static final String SUCCESS = "SUCCESS";
    /** Status of an answer to a request whose token is unknown: the app sends the user to login. */
    public static final String EXPIRED = "TOKEN_EXPIRED";

    private Results() {
    }

    public static Map<String, Object> ok(Object content) {
        return envelope(SUCCESS, "success", content);
    }

    public static Map<String, Object> fail(String status, String message) {
        return envelope(status, message, null);
    }

    public static Map<String, Object> expired() {
        return envelope(EXPIRED, "login expired, please log in again", null);
    }

    private static Map<String, Object> envelope(String status, String message, Object content) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("message", message);
        result.put("content", content);
        return result;
    }
}
