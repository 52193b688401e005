package id.solroro.android.models;

/**
 * A membership level from /api/level-list.
 */
public class Level {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
