package app.inject.component;

/**
 * The app's object graph: one inject overload for each class whose fields it fills.
 * AppComponentImpl implements it; DiscipleApplication builds it.
 */
public interface AppComponent {
    void inject(uk.co.valroro.domain.members.MembersFragment target);
}
