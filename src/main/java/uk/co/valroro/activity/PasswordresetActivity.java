/*
 * Inherits everything from BaseActionBarActivity, including subscription cleanup on destroy.
 */
package uk.co.valroro.activity;

public class PasswordresetActivity extends BaseActionBarActivity {
}
