/*
 * Adds nothing to BaseActionBarActivity; its toasts and paywall come from there.
 */
package uk.co.valroro.activity;

public class MagicLinkEmailActivity extends BaseActionBarActivity {
}
