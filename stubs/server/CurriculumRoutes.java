/*
 * Stand-in API server: the curriculum lists of the three levels (see ApiServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CurriculumRoutes {
    static void register(ApiServer s) {
        // A level's active lessons in their order; each item is sent exactly as stored.
        s.route("GET", "/api/curriculum/(beginner|intermediate|advance)", c -> {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonObject("curriculum").getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (lesson.get("category").getAsString().equals(c.group(1))
                        && lesson.get("status").getAsString().equals("active")) {
                    lessons.add(lesson);
                }
            }
            lessons.sort(Comparator.comparingInt(l -> l.get("order").getAsInt()));
            JsonArray data = new JsonArray();
            lessons.forEach(data::add);
            return ApiServer.ok("Curriculum " + c.group(1), data);
        });
    }
}
