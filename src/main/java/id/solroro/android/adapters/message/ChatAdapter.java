/*
 * Declares an empty public class in the message adapters package, with no members.
 */
package id.solroro.android.adapters.message;

public class ChatAdapter {
}
