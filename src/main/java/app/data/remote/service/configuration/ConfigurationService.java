package app.data.remote.service.configuration;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import uk.co.valroro.disciple.core.service.config.AppConfiguration;
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto;

/**
 * The app's configuration: the bundled one, and the latest one from the backend, which is asked
 * for (in the background) the first time someone reads it.
 */
public class ConfigurationService implements uk.co.valroro.disciple.core.service.config.ConfigurationService {
    interface Api {
        @GET("api/v2/configuration")
        Observable<ConfigurationDto> configuration();
    }

    private final Context context;
    private final Gson gson;
    private final Retrofit retrofit;
    private final BehaviorSubject<ConfigurationDto> latestConfiguration = BehaviorSubject.create();
    private final AppConfiguration appConfiguration = new AppConfiguration();
    private boolean requested;

    public ConfigurationService(Context context, Gson gson, Retrofit retrofit) {
        this.context = context;
        this.gson = gson;
        this.retrofit = retrofit;
    }

    @Override
    public synchronized BehaviorSubject<ConfigurationDto> getLatestConfiguration() {
        if (!requested) {
            requested = true;
            retrofit.create(Api.class).configuration().subscribeOn(Schedulers.io())
                    .subscribe(latestConfiguration::onNext, error -> requested = false);
        }
        return latestConfiguration;
    }

    @Override
    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }
}
