/*
 * Carries one reply read from JSON: Gson fills each field from the key named in its
 * @SerializedName. Only the text, author name and photo path have getters.
 */
package id.solroro.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * One reply under a Comment.
 */
public class ReplyComment {
    @SerializedName("id")
    int id;
    @SerializedName("content")
    String content;
    @SerializedName("name")
    String name;
    @SerializedName("path_photo")
    String path_photo;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPath_photo() {
        return path_photo;
    }
}
