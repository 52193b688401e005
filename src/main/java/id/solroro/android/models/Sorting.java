package id.solroro.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * A named choice: an education category from the server (id, name) or a choice built in the app,
 * whose value is both its id and its sort type.
 */
public class Sorting {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    int type;

    public Sorting(String name, int value) {
        this.name = name;
        this.id = value;
        this.type = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
