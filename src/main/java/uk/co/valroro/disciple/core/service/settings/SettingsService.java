/*
 * Stores the Android context and Retrofit instance it is given; it defines no methods of its own.
 */
package uk.co.valroro.disciple.core.service.settings;

import android.content.Context;
import retrofit2.Retrofit;

public class SettingsService {
    private final Context context;
    private final Retrofit retrofit;

    public SettingsService(Context context, Retrofit retrofit) {
        this.context = context;
        this.retrofit = retrofit;
    }
}
