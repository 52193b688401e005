/*
 * Gson-mapped comment record. Each @SerializedName key fills the matching field, and the
 * reply_comment array becomes a List of ReplyComment objects nested under the comment. The class
 * implements neither Parcelable nor Serializable, so it cannot go into an Intent or Bundle as it
 * stands.
 */
package id.solroro.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment {
    @SerializedName("id")
    int id;
    @SerializedName("content")
    String content;
    @SerializedName("name")
    String name;
    @SerializedName("path_photo")
    String path_photo;
    /**
     * If the JSON omits this key or sends null, the list stays null, so check it before iterating.
     */
    @SerializedName("reply_comment")
    List<ReplyComment> reply_comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath_photo() {
        return path_photo;
    }

    public void setPath_photo(String path_photo) {
        this.path_photo = path_photo;
    }

    public List<ReplyComment> getReply_comment() {
        return reply_comment;
    }

    public void setReply_comment(List<ReplyComment> reply_comment) {
        this.reply_comment = reply_comment;
    }
}
