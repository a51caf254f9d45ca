/*
 * Base fragment that reports visibility and lifecycle changes to the GrowingIO VdsAgent and marks
 * page start and end through PageTracker. The page name is the subclass's simple class name.
 * Subclasses that override these callbacks must call super to keep the tracking.
 */
package com.ralsario.lib.common.fragment;

import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.PageTracker;

@Instrumented
public class RalsarioBaseFragment extends Fragment {

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void onPause() {
		VdsAgent.onFragmentPause(this);
		// Page end is logged before super.onPause and page start after super.onResume, so each
		// tracked span lies within the fragment's resumed time.
		PageTracker.onPageEnd(getActivity(), getClass()
				.getSimpleName(), null);
		super.onPause();
	}

	@Override
	public void onResume() {
		VdsAgent.onFragmentResume(this);
		super.onResume();
		PageTracker.onPageStart(getActivity(), getClass()
				.getSimpleName(), null);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
	}

}
