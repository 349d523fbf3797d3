// Part of the stand-in backend: the learning tab's and live lists' endpoints (my courses, the subject
// page, a subject's live list, add favourite), seeded from seed-live.json. "My courses" are the
// products of the user's paid orders (State.orders, which the shop writes; the seed adds paid orders
// of one seeded user). Courses and favourites live on State (Favourites), shared with the home
// module, which answers myFavorite and cancelFavorite.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {

    /** Order statuses that count as paid (paied, finish). */
    private static final int PAID = 5;
    private static final int FINISHED = 11;

    private LiveApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        State state = server.state;
        Map<String, Object> seed = Seed.load("seed-live.json");
        List<Map<String, Object>> subjects = (List<Map<String, Object>>) seed.get("subjects");
        List<Map<String, Object>> recommend = (List<Map<String, Object>>) seed.get("recommendCourses");
        List<Map<String, Object>> courses = (List<Map<String, Object>>) seed.get("courses");
        Favourites favourites = state.favourites;
        for (Map<String, Object> course : courses) {
            favourites.putCourse(course);
        }
        Map<String, Object> seeded = (Map<String, Object>) seed.get("seededUser");
        Map<String, Object> user = state.userBy("mobile", seeded.get("mobile"));
        if (user == null) {
            user = state.newUser();
            user.putAll(seeded);
        }
        synchronized (state.orders) {
            for (Map<String, Object> order : (List<Map<String, Object>>) seed.get("orders")) {
                order.put("userId", user.get("id"));
                state.orders.add(order);
            }
        }

        server.add("/app/api/study/myCourse", req -> {
            int examTypeId = req.intParam("examTypeId", 0);
            List<Map<String, Object>> purchased = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> order : paidOrders(state, req.userId())) {
                if (num(order.get("examTypeId"), examTypeId) != examTypeId) {
                    continue;
                }
                for (Map<String, Object> product : (List<Map<String, Object>>) order.get("productList")) {
                    if (seen.contains(product.get("productId"))) {
                        continue;
                    }
                    seen.add(product.get("productId"));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("examSubjectId", null);
                    item.put("productId", product.get("productId"));
                    item.put("productName", order.get("productDesc"));
                    item.put("productImg", order.get("imgUrl"));
                    purchased.add(item);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("purchasedCourseList", purchased);
            content.put("recommendCourseList", recommend);
            return Results.ok(content);
        });

        server.add("/app/api/liveCourse/getSubjectPage", req -> {
            int examTypeId = req.intParam("examTypeId", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> subject : subjects) {
                if (num(subject.get("examTypeId"), -1) == examTypeId) {
                    all.add(subject);
                }
            }
            return Results.ok(page(all, req, "dataList"));
        });

        server.add("/app/api/liveCourse/liveList", req -> {
            int examTypeId = req.intParam("examTypeId", 0);
            int subjectId = req.intParam("examSubjectId", -1);
            Integer userId = req.userId();
            boolean member = !paidOrders(state, userId).isEmpty();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> seededCourse : courses) {
                if (num(seededCourse.get("examTypeId"), -1) != examTypeId
                        || num(seededCourse.get("examSubjectId"), -1) != subjectId) {
                    continue;
                }
                Map<String, Object> course = favourites.course(num(seededCourse.get("id"), -1), userId);
                // Free courses are open to all; members-only courses to users with a paid order.
                course.put("hasPermission", num(course.get("vipLevel"), 0) == 0 || member);
                all.add(course);
            }
            return Results.ok(page(all, req, "recordList"));
        });

        server.add("/app/api/liveCourse/addFavorite", req -> {
            Integer userId = req.userId();
            if (userId == null) {
                return Results.expired();
            }
            return favourites.add(userId, req.intParam("liveCourseId", -1))
                    ? Results.ok(null) : Results.fail("FAIL", "已收藏或课程不存在");
        });
    }

    /** The paid orders of the user (none when logged out). */
    private static List<Map<String, Object>> paidOrders(State state, Integer userId) {
        List<Map<String, Object>> paid = new ArrayList<>();
        if (userId == null) {
            return paid;
        }
        synchronized (state.orders) {
            for (Map<String, Object> order : state.orders) {
                int status = num(order.get("orderStatus"), -1);
                if (userId.equals(num(order.get("userId"), -1)) && (status == PAID || status == FINISHED)) {
                    paid.add(order);
                }
            }
        }
        return paid;
    }

    /** One page (pageNum from 1) of the list under listKey, with totalElements and totalPages. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Request req, String listKey) {
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put(listKey, new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        content.put("totalElements", all.size());
        content.put("totalPages", (all.size() + pageSize - 1) / pageSize);
        return content;
    }

    private static int num(Object value, int fallback) {
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }
}
