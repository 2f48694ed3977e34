/*
 * A dialog fragment whose public app repository field is filled by its members injector.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class AppInfoDialog extends DialogFragment {
    public AppRepository appRepository;
}
