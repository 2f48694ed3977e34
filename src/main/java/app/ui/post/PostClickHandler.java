/*
 * Declares a class with no fields or methods; PostClickHandler_Factory builds it.
 */
package app.ui.post;

public class PostClickHandler {
}
