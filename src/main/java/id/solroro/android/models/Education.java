/*
 * Describes one education article, filled from JSON by the annotated keys, and flattens it to a
 * Parcel and back. Only the author's name is written, and reading always builds a new Author, so
 * the nested class needs no Parcelable of its own.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An education article. file is the address of its video, or null for a text article.
 */
public class Education implements Parcelable {
    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("thumbnail")
    String thumbnail;
    @SerializedName("author")
    Author author;
    @SerializedName("published_at")
    String published_at;
    @SerializedName("file")
    String file;

    /** The article's author; only the name is sent. */
    public static class Author {
        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }
    }

    public Education() {
    }

    /**
     * Reads in the same order as writeToParcel: id, title, content, thumbnail, author name,
     * published_at, file.
     */
    protected Education(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        thumbnail = in.readString();
        // An Author is created even when none was written, so after a round trip getAuthor is
        // never null, though its name may be null.
        author = new Author();
        author.name = in.readString();
        published_at = in.readString();
        file = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(thumbnail);
        // A missing author is written as a null name, which the reading side turns into an Author
        // with a null name.
        dest.writeString(author == null ? null : author.name);
        dest.writeString(published_at);
        dest.writeString(file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Education> CREATOR = new Creator<Education>() {
        @Override
        public Education createFromParcel(Parcel in) {
            return new Education(in);
        }

        @Override
        public Education[] newArray(int size) {
            return new Education[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Author getAuthor() {
        return author;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getFile() {
        return file;
    }
}
