/*
 * A BaseActionBarActivity subclass that adds no fields or methods.
 */
package uk.co.valroro.domain.groupselect;

import uk.co.valroro.activity.BaseActionBarActivity;

public class SelectGroupActivity extends BaseActionBarActivity {
}
