package id.solroro.android.models;

/**
 * A top level of the wall of fame; its id lists the level's members.
 */
public class TopLeader {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
