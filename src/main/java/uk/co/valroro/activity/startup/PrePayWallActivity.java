/*
 * Adds nothing to BaseActionBarActivity, whose showPaywall opens the paywall screen.
 */
package uk.co.valroro.activity.startup;

import uk.co.valroro.activity.BaseActionBarActivity;

public class PrePayWallActivity extends BaseActionBarActivity {
}
