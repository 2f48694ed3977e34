/*
 * An activity that only holds a welcome video source field, set from outside.
 */
package uk.co.valroro.domain.welcome;

import uk.co.valroro.activity.BaseActionBarActivity;

public class WelcomeVideoActivity extends BaseActionBarActivity {
    public WelcomeVideoSource welcomeVideoSource;
}
