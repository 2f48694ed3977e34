/*
 * Holds an AppStyleManager in a public field that PreviousCommentsObserver_MembersInjector fills.
 */
package app.ui.v2.comment.previous;

import app.ui.style.AppStyleManager;

public class PreviousCommentsObserver {
    public AppStyleManager appStyleManager;
}
