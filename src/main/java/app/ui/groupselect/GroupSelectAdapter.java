/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package app.ui.groupselect;

public class GroupSelectAdapter {
}
