package app.data.remote.service.storage;

import android.content.Context;

public class LocalDataStorage implements uk.co.valroro.disciple.core.service.datastore.LocalDataStorage {
    private final Context context;

    public LocalDataStorage(Context context) {
        this.context = context;
    }
}
