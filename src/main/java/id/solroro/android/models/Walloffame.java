/*
 * Holds a founder list and a topLeader list with plain accessors. There are no @SerializedName
 * annotations, so any reflective JSON mapping must use these exact field names as keys.
 */
package id.solroro.android.models;

import java.util.List;

public class Walloffame {
    List<Founder> founder;
    List<TopLeader> topLeader;

    public List<Founder> getFounder() {
        return founder;
    }

    public void setFounder(List<Founder> founder) {
        this.founder = founder;
    }

    public List<TopLeader> getTopLeader() {
        return topLeader;
    }

    public void setTopLeader(List<TopLeader> topLeader) {
        this.topLeader = topLeader;
    }
}
