/*
 * Stand-in API server: the data area's endpoints (brochures, presentations, videos) and the
 * testimonial lists (see ApiServer). Items live in seed.json under "data".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DataRoutes {
    static final String STARTER = "starter pack";
    static final String NON_STARTER = "non starter pack";

    static void register(ApiServer s) {
        s.route("GET", "/api/data/starter-pack", c -> ApiServer.ok("Data list", items(s, STARTER, null)));
        s.route("GET", "/api/data/starter-pack/([a-z]+)", c -> ApiServer.ok("Data list", items(s, STARTER, c.group(1))));
        s.route("GET", "/api/data/non-starter-pack/([a-z]+)", c -> ApiServer.ok("Data list", items(s, NON_STARTER, c.group(1))));

        s.route("GET", "/api/data/data-detail/(\\d+)", c -> {
            for (JsonElement e : data(s).getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("data_id").getAsInt() == Integer.parseInt(c.group(1))) {
                    return ApiServer.ok("Data detail", e);
                }
            }
            return ApiServer.fail("Data not found");
        });

        // One category's testimonials, a page at a time; category 0 is the slider's.
        s.route("GET", "/api/testimoni/list/(\\d+)", c -> {
            int perPage = data(s).get("testimoni_per_page").getAsInt();
            int page = Math.max(1, Integer.parseInt(c.query.getOrDefault("page", "1")));
            JsonArray all = new JsonArray();
            for (JsonElement e : data(s).getAsJsonArray("testimoni")) {
                if (e.getAsJsonObject().get("category").getAsInt() == Integer.parseInt(c.group(1))) {
                    all.add(e);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
                list.add(all.get(i));
            }
            return ApiServer.ok("Testimoni list", list);
        });
    }

    /** Items of one priority, of one category (image, pptx, video) or of all when it is null. */
    private static JsonArray items(ApiServer s, String priority, String category) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data(s).getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("priority").getAsString().equals(priority)
                    && (category == null || item.get("category").getAsString().equals(category))) {
                list.add(item);
            }
        }
        return list;
    }

    static JsonObject data(ApiServer s) {
        return s.db.getAsJsonObject("data");
    }
}
