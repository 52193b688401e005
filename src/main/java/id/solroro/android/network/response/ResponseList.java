/*
 * Declares no fields or methods, so an instance carries no data.
 */
package id.solroro.android.network.response;

public class ResponseList {}
