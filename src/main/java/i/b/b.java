package i.b;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * AppComponentImpl's name for dagger.internal.MembersInjectors.noOp(): the injector of a type
 * with no injected members of its own.
 */
public final class b {
    private b() {
    }

    public static <T> MembersInjector<T> a() {
        return MembersInjectors.noOp();
    }
}
