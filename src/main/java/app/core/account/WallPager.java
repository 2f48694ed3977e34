/*
 * An empty marker interface; it declares no methods.
 */
package app.core.account;

public interface WallPager {
}
