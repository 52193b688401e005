package id.solroro.android.models;

/**
 * A sign-in: the token that ServiceGenerator sends as the Authorization header, and the user.
 */
public class Auth {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
