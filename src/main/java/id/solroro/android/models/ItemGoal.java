/*
 * Four package-private fields with no accessors, readable only within this package.
 */
package id.solroro.android.models;

public class ItemGoal {
    String description;
    int goal_achievement_item_id;
    int poin;
    boolean done;
}
