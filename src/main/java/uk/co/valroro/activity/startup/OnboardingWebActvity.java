/*
 * A BaseActionBarActivity that adds only a public, assignable ContextUtils field.
 */
package uk.co.valroro.activity.startup;

import app.network.redirect.ContextUtils;
import uk.co.valroro.activity.BaseActionBarActivity;

public class OnboardingWebActvity extends BaseActionBarActivity {
    public ContextUtils contextUtils;
}
