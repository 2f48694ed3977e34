/*
 * A dialog fragment that adds no fields or methods to DialogFragment.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

public class InfoDialog extends DialogFragment {
}
