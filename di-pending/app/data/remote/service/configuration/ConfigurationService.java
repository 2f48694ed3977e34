package app.data.remote.service.configuration;

import android.content.Context;
import com.google.gson.Gson;
import retrofit2.Retrofit;

public class ConfigurationService implements uk.co.valroro.disciple.core.service.config.ConfigurationService {
    private final Context context;
    private final Gson gson;
    private final Retrofit retrofit;

    public ConfigurationService(Context context, Gson gson, Retrofit retrofit) {
        this.context = context;
        this.gson = gson;
        this.retrofit = retrofit;
    }
}
