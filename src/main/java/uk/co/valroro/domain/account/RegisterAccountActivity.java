/*
 * A screen class that takes all its behaviour from BaseActionBarActivity.
 */
package uk.co.valroro.domain.account;

import uk.co.valroro.activity.BaseActionBarActivity;

public class RegisterAccountActivity extends BaseActionBarActivity {
}
