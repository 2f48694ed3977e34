/*
 * An action bar activity holding a public validation helper field, null until assigned.
 */
package uk.co.valroro.domain.register;

import app.utility.ValidationHelper;
import uk.co.valroro.activity.BaseActionBarActivity;

public class RegisterUserActivity extends BaseActionBarActivity {
    public ValidationHelper validationHelper;
}
