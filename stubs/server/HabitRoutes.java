/*
 * Stand-in API server: the seven-habit reminder, goal-setting and wall-of-fame endpoints (see
 * ApiServer). Reminders, goals and profiles come from seed.json's "habit" key; each user's ticks,
 * choices, dream book, mutes and goal values are kept under habit.state by email.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class HabitRoutes {
    static void register(ApiServer s) {
        s.route("GET", "/api/seven-habit-reminder/list", c -> {
            JsonObject state = state(s, c);
            JsonArray list = new JsonArray();
            for (JsonElement e : habit(s).getAsJsonArray("reminders")) {
                JsonObject reminder = e.getAsJsonObject();
                String id = reminder.get("id").getAsString();
                JsonObject card = new JsonObject();
                for (String key : new String[]{"id", "title", "description", "type"}) card.add(key, reminder.get(key));
                card.addProperty("mute", state.getAsJsonArray("muted").contains(reminder.get("id")));
                card.addProperty("dream_book", state.get("dream_book").getAsString());
                JsonArray items = new JsonArray();
                for (JsonElement t : reminder.getAsJsonArray("tasks")) {
                    JsonObject item = t.getAsJsonObject().deepCopy();
                    boolean choice = state.getAsJsonArray("checked").contains(item.get("task_id"))
                            || (state.getAsJsonObject("chosen").has(id)
                            && state.getAsJsonObject("chosen").get(id).equals(item.get("task_id")));
                    item.addProperty("choice", choice);
                    items.add(item);
                }
                card.add("item_seven_habit_reminder", items);
                list.add(card);
            }
            return ApiServer.ok("Seven habit reminder", list);
        });

        s.route("POST", "/api/seven-habit-reminder/(check|uncheck|choose)", c -> {
            JsonObject reminder = reminderOfTask(s, c.field("task_id"));
            if (reminder == null) return ApiServer.fail("Task not found");
            JsonObject state = state(s, c);
            JsonElement task = JsonParser.parseString(c.field("task_id"));
            String verb = c.group(1);
            boolean checklist = reminder.get("type").getAsString().equalsIgnoreCase("multiple choice");
            if (verb.equals("choose") == checklist) return ApiServer.fail("This reminder does not take " + verb);
            if (verb.equals("choose")) {
                state.getAsJsonObject("chosen").add(reminder.get("id").getAsString(), task);
                return ApiServer.ok("Option chosen", null);
            }
            state.getAsJsonArray("checked").remove(task);
            if (verb.equals("check")) state.getAsJsonArray("checked").add(task);
            return ApiServer.ok(verb.equals("check") ? "Task done" : "Task undone", null);
        });

        s.route("POST", "/api/seven-habit-reminder/dreambook", c -> {
            if (c.field("content").trim().isEmpty()) return ApiServer.fail("Dream book is empty");
            state(s, c).addProperty("dream_book", c.field("content"));
            return ApiServer.ok("Dream book saved", null);
        });

        s.route("GET", "/api/seven-habit-reminder/(mute|unmute)/(\\d+)", c -> {
            JsonElement id = JsonParser.parseString(c.group(2));
            if (reminder(s, id) == null) return ApiServer.fail("Reminder not found");
            JsonArray muted = state(s, c).getAsJsonArray("muted");
            muted.remove(id);
            if (c.group(1).equals("mute")) muted.add(id);
            return ApiServer.ok(c.group(1).equals("mute") ? "Reminder muted" : "Reminder unmuted", null);
        });

        // The user's schedule: the reminders not muted.
        s.route("POST", "/api/seven-habit-reminder/mysevenhabitlist", c -> {
            JsonArray muted = state(s, c).getAsJsonArray("muted");
            JsonArray list = new JsonArray();
            for (JsonElement e : habit(s).getAsJsonArray("reminders")) {
                JsonObject reminder = e.getAsJsonObject();
                if (muted.contains(reminder.get("id"))) continue;
                JsonObject schedule = new JsonObject();
                for (String key : new String[]{"id", "title", "body", "count_repeat", "start_at_hour"}) schedule.add(key, reminder.get(key));
                list.add(schedule);
            }
            return ApiServer.ok("Schedule", list);
        });

        s.route("GET", "/api/goal-consultant-list", c -> ApiServer.ok("Consultant goals", goals(s, c, "consultant_goals")));
        s.route("GET", "/api/goal-achievement-list", c -> ApiServer.ok("Achievement goals", goals(s, c, "achievement_goals")));

        // Body: the app's Response envelope as JSON; its data holds the goals with their values.
        s.route("POST", "/api/goal-consultant-list/send", c -> {
            JsonObject values = state(s, c).getAsJsonObject("goals");
            int stored = 0;
            for (JsonElement e : JsonParser.parseString(c.fields.getOrDefault("data", "[]")).getAsJsonArray()) {
                JsonObject goal = e.getAsJsonObject();
                String id = goal.get("goal_value_id").getAsString();
                if (!goalIds(s).contains(id) || !goal.has("value")) continue;
                values.add(id, goal.get("value"));
                stored++;
            }
            return stored == 0 ? ApiServer.fail("No goals sent") : ApiServer.ok(stored + " goals saved", null);
        });

        s.route("GET", "/api/wall-of-fame/founder", c -> ApiServer.ok("Founders", habit(s).get("founders")));

        s.route("GET", "/api/wall-of-fame/top-level", c -> {
            JsonArray levels = new JsonArray();
            for (JsonElement e : habit(s).getAsJsonArray("levels")) {
                JsonObject level = new JsonObject();
                level.add("id", e.getAsJsonObject().get("id"));
                level.add("name", e.getAsJsonObject().get("name"));
                levels.add(level);
            }
            return ApiServer.ok("Top levels", levels);
        });

        s.route("GET", "/api/wall-of-fame/top-level-member/(\\d+)", c -> {
            for (JsonElement e : habit(s).getAsJsonArray("levels")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(c.group(1))) {
                    return ApiServer.ok("Members", e.getAsJsonObject().get("members"));
                }
            }
            return ApiServer.fail("Level not found");
        });
    }

    private static JsonObject habit(ApiServer s) {
        return s.db.getAsJsonObject("habit");
    }

    /** The signed-in user's state, made empty on first use. */
    private static JsonObject state(ApiServer s, ApiServer.Call c) {
        JsonObject states = habit(s).getAsJsonObject("state");
        String email = c.user.get("email").getAsString();
        if (!states.has(email)) {
            JsonObject state = new JsonObject();
            state.add("checked", new JsonArray());
            state.add("chosen", new JsonObject());
            state.addProperty("dream_book", "");
            state.add("muted", new JsonArray());
            state.add("goals", new JsonObject());
            states.add(email, state);
        }
        return states.getAsJsonObject(email);
    }

    private static JsonObject reminder(ApiServer s, JsonElement id) {
        for (JsonElement e : habit(s).getAsJsonArray("reminders")) {
            if (e.getAsJsonObject().get("id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject reminderOfTask(ApiServer s, String taskId) {
        for (JsonElement e : habit(s).getAsJsonArray("reminders")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks")) {
                if (t.getAsJsonObject().get("task_id").getAsString().equals(taskId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A goal list with the values this user sent in place of the seeded ones. */
    private static JsonArray goals(ApiServer s, ApiServer.Call c, String key) {
        JsonObject values = state(s, c).getAsJsonObject("goals");
        JsonArray goals = new JsonArray();
        for (JsonElement e : habit(s).getAsJsonArray(key)) {
            JsonObject goal = e.getAsJsonObject().deepCopy();
            String id = goal.get("goal_value_id").getAsString();
            if (values.has(id)) goal.add("value", values.get(id));
            goals.add(goal);
        }
        return goals;
    }

    private static java.util.Set<String> goalIds(ApiServer s) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (String key : new String[]{"consultant_goals", "achievement_goals"}) {
            for (JsonElement e : habit(s).getAsJsonArray(key)) ids.add(e.getAsJsonObject().get("goal_value_id").getAsString());
        }
        return ids;
    }
}
