/*
 * Abstract fragment that adds no members of its own, so subclasses must provide
 * HeaderScrollHelper.ScrollableContainer on top of BaseFragment.
 */
package com.braratra.student.ui.fragment.base;

import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.headerViewpager.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
}
