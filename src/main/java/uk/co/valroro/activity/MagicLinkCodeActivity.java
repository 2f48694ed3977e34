/*
 * Adds nothing to BaseActionBarActivity, which supplies the paywall, messages and subscriptions.
 */
package uk.co.valroro.activity;

public class MagicLinkCodeActivity extends BaseActionBarActivity {
}
