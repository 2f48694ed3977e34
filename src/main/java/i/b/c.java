package i.b;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * AppComponentImpl's name for dagger.internal.DoubleCheck.provider: wraps a provider so that its
 * first get() result is kept and handed out on every later call (a singleton in the component).
 */
public final class c {
    private c() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> a(Provider<? extends T> delegate) {
        return (Provider<T>) DoubleCheck.provider(delegate);
    }
}
