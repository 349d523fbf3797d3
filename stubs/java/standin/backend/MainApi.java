// Part of the stand-in backend: the home tab's endpoints (home feed, live course detail,
// encyclopedia hot list / search / entry, favourites list and un-favourite), seeded from
// seed-main.json. Favourites live on State (Favourites), shared with the live endpoints.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MainApi {

    private MainApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Map<String, Object> seed = Seed.load("seed-main.json");
        List<Map<String, Object>> banners = (List<Map<String, Object>>) seed.get("banners");
        List<Map<String, Object>> recommend = (List<Map<String, Object>>) seed.get("recommendCourses");
        List<Map<String, Object>> courses = (List<Map<String, Object>>) seed.get("courses");
        List<Map<String, Object>> entries = (List<Map<String, Object>>) seed.get("encyclopedia");
        Favourites favourites = server.state.favourites;
        for (Map<String, Object> course : courses) {
            favourites.putCourse(course);
        }

        server.add("/app/api/home/index", req -> {
            int examTypeId = req.intParam("examTypeId", 0);
            Integer userId = req.userId();
            List<Map<String, Object>> notices = new ArrayList<>();
            List<Map<String, Object>> playbacks = new ArrayList<>();
            for (Map<String, Object> seeded : courses) {
                if (num(seeded.get("examTypeId")) != examTypeId) {
                    continue;
                }
                Map<String, Object> course = detail(server.state, num(seeded.get("id")), userId);
                if (Boolean.TRUE.equals(seeded.get("notice"))) {
                    notices.add(course);
                }
                if (Boolean.TRUE.equals(seeded.get("playback"))) {
                    playbacks.add(course);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("bannerList", banners);
            content.put("liveNoticeList", notices);
            content.put("recommendCourseList", recommend);
            content.put("livePlaybackList", playbacks);
            return Results.ok(content);
        });

        server.add("/app/api/liveCourse/liveDetail", req -> {
            Map<String, Object> course = detail(server.state, req.intParam("liveCourseId", -1), req.userId());
            return course == null ? Results.fail("FAIL", "课程不存在") : Results.ok(course);
        });

        server.add("/app/api/encyclopedia/hotSearch", req -> {
            int examTypeId = req.intParam("examTypeId", 0);
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> entry : entries) {
                if (num(entry.get("examTypeId")) == examTypeId && Boolean.TRUE.equals(entry.get("hot"))) {
                    hot.add(brief(entry));
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("hotSearchList", hot);
            return Results.ok(content);
        });

        server.add("/app/api/encyclopedia/searchEncyclopedia", req -> {
            int examTypeId = req.intParam("examTypeId", 0);
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> entry : entries) {
                String name = String.valueOf(entry.get("chineseName"));
                if (!keyword.isEmpty() && num(entry.get("examTypeId")) == examTypeId
                        && name.toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(brief(entry));
                }
            }
            return Results.ok(found);
        });

        server.add("/app/api/encyclopedia/getEncyclopedia", req -> {
            int id = req.intParam("id", -1);
            for (Map<String, Object> entry : entries) {
                if (num(entry.get("id")) == id) {
                    Map<String, Object> content = new LinkedHashMap<>();
                    content.put("chineseName", entry.get("chineseName"));
                    content.put("content", entry.get("content"));
                    return Results.ok(content);
                }
            }
            return Results.fail("FAIL", "词条不存在");
        });

        server.add("/app/api/liveCourse/myFavorite", req -> {
            Integer userId = req.userId();
            if (userId == null) {
                return Results.expired();
            }
            int examTypeId = req.intParam("examTypeId", 0);
            int pageNum = Math.max(1, req.intParam("pageNum", 1));
            int pageSize = Math.max(1, req.intParam("pageSize", 10));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> course : favourites.of(userId)) {
                if (examTypeId == 0 || num(course.get("examTypeId")) == examTypeId) {
                    all.add(withPermission(server.state, course, userId));
                }
            }
            int from = Math.min(all.size(), (pageNum - 1) * pageSize);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("recordList", all.subList(from, Math.min(all.size(), from + pageSize)));
            content.put("totalElements", all.size());
            content.put("totalPages", (all.size() + pageSize - 1) / pageSize);
            return Results.ok(content);
        });

        server.add("/app/api/liveCourse/cancelFavorite", req -> {
            Integer userId = req.userId();
            if (userId == null) {
                return Results.expired();
            }
            return favourites.remove(userId, req.intParam("liveCourseId", -1))
                    ? Results.ok(null) : Results.fail("FAIL", "未收藏该课程");
        });
    }

    /** The course for this user (null: logged out), or null when unknown. */
    private static Map<String, Object> detail(State state, int id, Integer userId) {
        Map<String, Object> course = state.favourites.course(id, userId);
        return course == null ? null : withPermission(state, course, userId);
    }

    /** Free courses (vipLevel 0) are open to all; members-only ones to users with a paid order. */
    private static Map<String, Object> withPermission(State state, Map<String, Object> course, Integer userId) {
        boolean member = false;
        synchronized (state.orders) {
            for (Map<String, Object> order : state.orders) {
                int status = num(order.get("orderStatus"));
                member |= userId != null && userId == num(order.get("userId")) && (status == 5 || status == 11);
            }
        }
        course.put("hasPermission", num(course.get("vipLevel")) == 0 || member);
        return course;
    }

    private static Map<String, Object> brief(Map<String, Object> entry) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chineseName", entry.get("chineseName"));
        info.put("encyclopediaId", entry.get("id"));
        return info;
    }

    private static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }
}
