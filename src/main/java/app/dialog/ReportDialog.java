/*
 * Holds the stickers repository, which its members injector assigns.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import app.core.repository.stickers.StickersRepository;

public class ReportDialog extends DialogFragment {
    public StickersRepository stickersRepository;
}
