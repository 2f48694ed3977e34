/*
 * A concrete tab fragment base that adds nothing to BaseFragment2.
 */
package app.fragment;

import uk.co.valroro.fragment.BaseFragment2;

public class BaseTabFragment extends BaseFragment2 {
}
