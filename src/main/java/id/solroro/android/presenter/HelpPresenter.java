/*
 * Declares an empty presenter class with no fields or methods.
 */
package id.solroro.android.presenter;

public class HelpPresenter {

}
