package uk.co.valroro.domain.giphy;

import app.activity.BaseActivity;
import app.giphy.repository.GiphyRepository;

public class GiphyActivity extends BaseActivity {
    public GiphyRepository giphyRepository;
}
