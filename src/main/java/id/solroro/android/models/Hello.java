package id.solroro.android.models;

/**
 * The row model of the recent-download and conversation lists, which show no fields of it yet.
 */
public class Hello {
}
