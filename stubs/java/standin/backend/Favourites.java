// Part of the stand-in backend: the live courses (RecordResult fields) that can be favourited and
// each user's favourites, newest first. One instance on State, shared by the live endpoints
// (addFavorite) and the home module's (myFavorite, cancelFavorite).
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Favourites {

    /** Courses by id, in the order they were added. */
    private final Map<Integer, Map<String, Object>> courses = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> byUser = new HashMap<>();

    /** Adds or replaces a course; its "id" must be a number. */
    public synchronized void putCourse(Map<String, Object> course) {
        courses.put(((Number) course.get("id")).intValue(), course);
    }

    /** A copy of the course with isFavorite set for the user (null: not logged in), or null. */
    public synchronized Map<String, Object> course(int id, Integer userId) {
        Map<String, Object> course = courses.get(id);
        if (course == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>(course);
        copy.put("isFavorite", userId != null && has(userId, id) ? 1 : 0);
        return copy;
    }

    public synchronized boolean has(int userId, int courseId) {
        List<Integer> ids = byUser.get(userId);
        return ids != null && ids.contains(courseId);
    }

    /** False when the course is unknown or already a favourite. */
    public synchronized boolean add(int userId, int courseId) {
        if (!courses.containsKey(courseId) || has(userId, courseId)) {
            return false;
        }
        byUser.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, courseId);
        return true;
    }

    /** False when the course was not a favourite. */
    public synchronized boolean remove(int userId, int courseId) {
        List<Integer> ids = byUser.get(userId);
        return ids != null && ids.remove(Integer.valueOf(courseId));
    }

    /** The user's favourite courses, newest first. */
    public synchronized List<Map<String, Object>> of(int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : byUser.getOrDefault(userId, new ArrayList<>())) {
            list.add(course(id, userId));
        }
        return list;
    }
}
