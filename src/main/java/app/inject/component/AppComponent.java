package app.inject.component;

import app.logging.papertrail.PapertrailLoggerImpl;
import app.network.redirect.RedirectHeadRequest;
import uk.co.valroro.activity.startup.StartupActivity;

/**
 * The app's object graph: one inject overload for each class whose fields it fills.
 * AppComponentImpl implements it; DiscipleApplication builds it.
 */
public interface AppComponent {
    void inject(uk.co.valroro.domain.giphy.GiphyActivity activity);

    void inject(app.attach.AttachMediaPresenter target);
    void inject(StartupActivity target);
    void inject(PapertrailLoggerImpl target);
    void inject(RedirectHeadRequest target);
}
