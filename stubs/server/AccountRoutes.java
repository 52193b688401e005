/*
 * Stand-in API server: sign-in, sign-up, password and profile endpoints (see ApiServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Registers the account endpoints on ApiServer, reading the levels and changing the users held
 * under its db's "account" object. Login and sign-up answer through auth, which maps a new random
 * token to the user's email in s.tokens and returns it with profile, a copy of just the PROFILE
 * keys, so the password is never sent back. A signed-up user's password is empty and login refuses
 * an empty one, so that user can sign in only after forgot-password sets one.
 */
class AccountRoutes {
    /** User fields the app reads; the record also holds email, password and notif_token. */
    private static final String[] PROFILE = {"name", "phone_number", "place_of_birth", "date_of_birth",
            "address", "gender", "klix_id", "level", "path_photo", "member_status", "downline"};

    static void register(ApiServer s) {
        s.route("GET", "/api/level-list", false, c -> ApiServer.ok("Level list", account(s).get("levels")));

        s.route("POST", "/api/login", false, c -> {
            JsonObject user = s.userByEmail(c.field("email"));
            if (user == null || c.field("password").isEmpty()
                    || !user.get("password").getAsString().equals(c.field("password"))) {
                return ApiServer.fail("Email or password is wrong");
            }
            return ApiServer.ok("Login success", auth(s, user));
        });

        s.route("POST", "/api/register", false, c -> {
            if (c.field("email").isEmpty() || c.field("name").isEmpty()) {
                return ApiServer.fail("Name and email are required");
            }
            if (s.userByEmail(c.field("email")) != null) {
                return ApiServer.fail("Email is already registered");
            }
            JsonObject user = new JsonObject();
            for (String key : new String[]{"email", "name", "phone_number", "gender", "place_of_birth",
                    "date_of_birth", "address", "distributor_id", "sponsor_id"}) {
                user.addProperty(key, c.field(key));
            }
            user.addProperty("level", levelName(s, c.field("level")));
            user.addProperty("klix_id", "K" + (1000 + account(s).getAsJsonArray("users").size()));
            user.addProperty("member_status", "trial");
            user.addProperty("downline", "0");
            user.addProperty("path_photo", "{base}/files/avatar.png");
            // Sign-up sends no password: the member sets one through forgot password.
            user.addProperty("password", "");
            account(s).getAsJsonArray("users").add(user);
            return ApiServer.ok("Registration success", auth(s, user));
        });

        s.route("POST", "/api/forgot-password", false, c -> {
            JsonObject user = s.userByEmail(c.field("input_form"));
            if (user == null) return ApiServer.fail("Account not found");
            if (c.field("new_password").isEmpty() || !c.field("new_password").equals(c.field("retype_password"))) {
                return ApiServer.fail("Passwords do not match");
            }
            user.addProperty("password", c.field("new_password"));
            return ApiServer.ok("Password has been reset", null);
        });

        s.route("POST", "/api/user/edit-profile", c -> {
            for (String key : new String[]{"name", "phone_number", "gender", "place_of_birth", "date_of_birth", "address"}) {
                if (c.fields.containsKey(key)) c.user.addProperty(key, c.field(key));
            }
            return ApiServer.ok("Profile updated", profile(c.user));
        });

        s.route("POST", "/api/user/upload-image", c -> {
            ApiServer.Part image = c.files.get("image");
            if (image == null || image.bytes.length == 0) return ApiServer.fail("No image");
            String url = s.store(image);
            c.user.addProperty("path_photo", url);
            return ApiServer.ok("Photo updated", url);
        });

        s.route("POST", "/api/user/change-password", c -> {
            if (!c.user.get("password").getAsString().equals(c.field("old_password"))) {
                return ApiServer.fail("Old password is wrong");
            }
            if (c.field("new_password").isEmpty() || !c.field("new_password").equals(c.field("retype_password"))) {
                return ApiServer.fail("Passwords do not match");
            }
            c.user.addProperty("password", c.field("new_password"));
            return ApiServer.ok("Password changed", null);
        });

        s.route("POST", "/api/user/save-token-notif", c -> {
            c.user.addProperty("notif_token", c.field("notif_token"));
            return ApiServer.ok("Token saved", null);
        });
    }

    static JsonObject account(ApiServer s) {
        return s.db.getAsJsonObject("account");
    }

    private static String levelName(ApiServer s, String id) {
        for (JsonElement e : account(s).getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static JsonObject auth(ApiServer s, JsonObject user) {
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, user.get("email").getAsString());
        JsonObject auth = new JsonObject();
        auth.addProperty("token", token);
        auth.add("user", profile(user));
        return auth;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : PROFILE) {
            if (user.has(key)) profile.add(key, user.get(key));
        }
        return profile;
    }
}
