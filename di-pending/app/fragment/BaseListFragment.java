package app.fragment;

import app.ui.fragment.BaseRecyclerFragment2;

public class BaseListFragment extends BaseRecyclerFragment2 {
}
