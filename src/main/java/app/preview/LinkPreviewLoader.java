package app.preview;

import android.content.Context;
import app.links.AddLinkData;
import app.links.AddLinkPipe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import uk.co.valroro.disciple.core.kernel.EitherKt;
import uk.co.valroro.disciple.core.repository.precard.PreviewCard;
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2;

/** Loads the preview card of a link typed in a composer into the composer's link pipe. */
public class LinkPreviewLoader {
    public Context context;
    public PreviewCardRepository2 previewCardRepository;

    /** The pipe shows [url]'s card; a card that comes after the pipe moved to another link, or was closed, is dropped. */
    public Disposable load(String url, AddLinkPipe pipe) {
        pipe.setText(url);
        return previewCardRepository.previewCard(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    PreviewCard card = EitherKt.successOrNull(result);
                    if (card != null && url.equals(pipe.getText())) pipe.postData(new AddLinkData(card.getTitle(), card.getDescription(), card.getImage()));
                });
    }
}
