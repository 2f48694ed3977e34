/*
 * An abstract list fragment base that adds nothing to BaseRecyclerFragment2.
 */
package app.fragment;

import app.ui.fragment.BaseRecyclerFragment2;

public abstract class BaseListFragment extends BaseRecyclerFragment2 {
}
