/*
 * Holds an Activity passed to the only constructor and returns it either as an Activity or as a
 * FragmentActivity. isFragmentActivity reports which cast is valid.
 */
package common.lifecycle;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import internal.Preconditions;

public class LifecycleTarget {

	private final Object target;

	public LifecycleTarget(Activity target) {
		Preconditions.k(target, "Activity must not be null");
		this.target = target;
	}

	public final Activity getActivity() {
		return (Activity) target;
	}

	/**
	 * Call isFragmentActivity first, because a plain Activity makes this cast throw
	 * ClassCastException.
	 */
	public final FragmentActivity getFragmentActivity() {
		return (FragmentActivity) target;
	}

	public final boolean isActivity() {
		return target instanceof Activity;
	}

	public final boolean isFragmentActivity() {
		return target instanceof FragmentActivity;
	}
}
