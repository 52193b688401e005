/*
 * Stand-in API server: the education area's endpoints (see ApiServer): articles and their
 * comments, the event calendar with each user's bookings, and the application form.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class EducationRoutes {
    private static final int PAGE_SIZE = 5;
    private static final String[] EVENT = {"id", "title", "description", "location", "zona",
            "contact_person_name", "contact", "wa_link", "poster"};
    /** The text parts of the application form, and those of them that are numbers. */
    private static final String[] FORM = {"gender", "name", "date_of_birth", "place_of_birth", "address",
            "city", "code_post", "call_number", "email", "sponsor_id", "sponsor_name", "application_id",
            "email_zona_id"};
    private static final String[] FORM_NUMBERS = {"gender", "code_post", "sponsor_id", "application_id", "email_zona_id"};
    private static final String[] FORM_IMAGES = {"pribadi", "ktp", "npwp", "buzbook"};

    static void register(ApiServer s) {
        s.route("GET", "/api/education/category", c -> ApiServer.ok("Categories", edu(s).get("categories")));

        // Category 0 is every category; pages are 1-based, PAGE_SIZE articles each.
        s.route("GET", "/api/education/data/(\\d+)", c -> {
            int category = Integer.parseInt(c.group(1));
            int page = Math.max(1, Integer.parseInt(c.query.getOrDefault("page", "1")));
            JsonArray found = new JsonArray();
            for (JsonElement e : edu(s).getAsJsonArray("articles")) {
                if (category == 0 || e.getAsJsonObject().get("category_id").getAsInt() == category) found.add(e);
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) items.add(found.get(i));
            return ApiServer.ok("Articles", items);
        });

        s.route("GET", "/api/education/detail-education/(\\d+)", c -> {
            JsonObject article = byId(edu(s).getAsJsonArray("articles"), c.group(1));
            return article == null ? ApiServer.fail("Article not found") : ApiServer.ok("Article", article);
        });

        s.route("GET", "/api/education/comment/(\\d+)", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : edu(s).getAsJsonArray("comments")) {
                JsonObject comment = e.getAsJsonObject();
                if (comment.get("article_id").getAsString().equals(c.group(1)) && comment.get("parent_id").getAsInt() == 0) {
                    JsonObject shown = shownComment(s, comment);
                    JsonArray replies = new JsonArray();
                    for (JsonElement r : edu(s).getAsJsonArray("comments")) {
                        if (r.getAsJsonObject().get("parent_id").getAsInt() == comment.get("id").getAsInt()) {
                            replies.add(shownComment(s, r.getAsJsonObject()));
                        }
                    }
                    shown.add("reply_comment", replies);
                    list.add(shown);
                }
            }
            return ApiServer.ok("Comments", list);
        });

        s.route("POST", "/api/education/add-comment/(\\d+)", c -> {
            if (byId(edu(s).getAsJsonArray("articles"), c.group(1)) == null) return ApiServer.fail("Article not found");
            return addComment(s, c, Integer.parseInt(c.group(1)), 0);
        });

        // Replies answer a comment, not another reply.
        s.route("POST", "/api/education/reply-comment/(\\d+)", c -> {
            JsonObject parent = byId(edu(s).getAsJsonArray("comments"), c.group(1));
            if (parent == null || parent.get("parent_id").getAsInt() != 0) return ApiServer.fail("Comment not found");
            return addComment(s, c, parent.get("article_id").getAsInt(), parent.get("id").getAsInt());
        });

        // Event dates are kept as days from today; coming soon is every event from today on.
        s.route("GET", "/api/event-calendar/list-coming-soon", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : edu(s).getAsJsonArray("events")) {
                if (e.getAsJsonObject().get("days_ahead").getAsInt() >= 0) list.add(shownEvent(e.getAsJsonObject(), c.user));
            }
            return ApiServer.ok("Coming soon", list);
        });

        s.route("GET", "/api/event-calendar/detail-event/(\\d+)", c -> {
            JsonObject event = byId(edu(s).getAsJsonArray("events"), c.group(1));
            return event == null ? ApiServer.fail("Event not found") : ApiServer.ok("Event", shownEvent(event, c.user));
        });

        s.route("POST", "/api/event-calendar/booking-event/(\\d+)", c -> {
            JsonObject event = byId(edu(s).getAsJsonArray("events"), c.group(1));
            if (event == null) return ApiServer.fail("Event not found");
            String status = c.field("status");
            if (!status.equals("join") && !status.equals("absent")) return ApiServer.fail("Status must be join or absent");
            event.getAsJsonObject("bookings").addProperty(c.user.get("email").getAsString(), status);
            return ApiServer.ok(status.equals("join") ? "You joined the event" : "You declined the event",
                    shownEvent(event, c.user));
        });

        s.route("GET", "/api/application-form/data-form", c -> ApiServer.ok("Form data", edu(s).get("form")));

        s.route("POST", "/api/application-form", c -> {
            JsonObject form = edu(s).getAsJsonObject("form");
            JsonObject application = new JsonObject();
            for (String key : FORM) {
                if (c.field(key).trim().isEmpty()) return ApiServer.fail(key + " is required");
                application.addProperty(key, c.field(key));
            }
            for (String key : FORM_NUMBERS) {
                if (!c.field(key).matches("\\d+")) return ApiServer.fail(key + " must be a number");
            }
            if (byId(form.getAsJsonArray("gender"), c.field("gender")) == null
                    || byId(form.getAsJsonArray("product"), c.field("application_id")) == null
                    || byId(form.getAsJsonArray("zona"), c.field("email_zona_id")) == null) {
                return ApiServer.fail("Unknown choice");
            }
            for (String name : FORM_IMAGES) {
                ApiServer.Part image = c.files.get(name);
                if (image == null || image.bytes.length == 0) return ApiServer.fail(name + " image is required");
                application.addProperty(name, s.store(image));
            }
            application.addProperty("user", c.user.get("email").getAsString());
            edu(s).getAsJsonArray("applications").add(application);
            return ApiServer.ok("Application sent", application);
        });
    }

    static JsonObject edu(ApiServer s) {
        return s.db.getAsJsonObject("education");
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject addComment(ApiServer s, ApiServer.Call c, int article, int parent) {
        if (c.field("content").trim().isEmpty()) return ApiServer.fail("Comment must not be empty");
        JsonArray comments = edu(s).getAsJsonArray("comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", comments.size() + 1);
        comment.addProperty("article_id", article);
        comment.addProperty("parent_id", parent);
        comment.addProperty("email", c.user.get("email").getAsString());
        comment.addProperty("content", c.field("content"));
        comments.add(comment);
        return ApiServer.ok("Comment sent", shownComment(s, comment));
    }

    /** A comment as the app reads it: the writer's name and photo instead of the email. */
    private static JsonObject shownComment(ApiServer s, JsonObject comment) {
        JsonObject writer = s.userByEmail(comment.get("email").getAsString());
        JsonObject shown = new JsonObject();
        shown.add("id", comment.get("id"));
        shown.add("content", comment.get("content"));
        shown.add("name", writer.get("name"));
        shown.add("path_photo", writer.get("path_photo"));
        return shown;
    }

    /** An event with its dates as yyyy-MM-dd, its booking counts and the user's own status. */
    private static JsonObject shownEvent(JsonObject event, JsonObject user) {
        JsonObject shown = new JsonObject();
        for (String key : EVENT) shown.add(key, event.get(key));
        shown.addProperty("date", LocalDate.now().plusDays(event.get("days_ahead").getAsInt()).toString());
        shown.addProperty("invitation_deadline",
                LocalDate.now().plusDays(event.get("deadline_days_ahead").getAsInt()).toString());
        JsonObject bookings = event.getAsJsonObject("bookings");
        int join = 0;
        for (String email : bookings.keySet()) {
            if (bookings.get(email).getAsString().equals("join")) join++;
        }
        shown.addProperty("number_join", join);
        shown.addProperty("number_absent", bookings.size() - join);
        shown.add("status", bookings.get(user.get("email").getAsString()));
        return shown;
    }
}
