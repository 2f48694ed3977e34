/*
 * Declares ValidationHelper with no fields, constructors or methods of its own.
 */
package app.utility;

public class ValidationHelper {
}
