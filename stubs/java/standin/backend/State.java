// Part of the stand-in backend: the state the modules share, kept in memory.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    /** Users by id; each is a map of its fields (mobile, openId, nickName, ...). */
    public final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Orders of every user (the shop writes them; "my courses" reads the paid ones). */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Live courses and each user's favourites (live: addFavorite; home: myFavorite, cancelFavorite). */
    public final Favourites favourites = new Favourites();
    /** The last SMS code sent to each phone (digits only): what the phone's owner reads (login). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** WeChat authorisation codes not used yet and the openId each stands for (login). */
    public final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    private int nextUserId = 1;

    public synchronized Map<String, Object> newUser() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", nextUserId++);
        users.put((Integer) user.get("id"), user);
        return user;
    }

    public synchronized Map<String, Object> userBy(String field, Object value) {
        for (Map<String, Object> user : users.values()) {
            if (value != null && value.equals(user.get(field))) {
                return user;
            }
        }
        return null;
    }

    /** A new token for the user; the user's earlier tokens stay valid. */
    public String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (Integer) user.get("id"));
        return token;
    }
}
