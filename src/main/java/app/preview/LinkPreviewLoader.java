package app.preview;

import android.content.Context;
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2;

public class LinkPreviewLoader {
    public Context context;
    public PreviewCardRepository2 previewCardRepository;
}
