package uk.co.valroro.domain.article;

import app.data.remote.repository.article.ArticleRepository;
import app.media.ImageLoader;
import app.ui.v2.media.MediaPlaybackManager;
import uk.co.valroro.domain.webview.WebViewFragment;
import uk.co.valroro.helper.ShareHelper;

public class ArticleFragment extends WebViewFragment {
    public ImageLoader imageLoader;
    public ArticleRepository articleRepository;
    public ShareHelper shareHelper;
    public MediaPlaybackManager mediaPlaybackManager;
}
