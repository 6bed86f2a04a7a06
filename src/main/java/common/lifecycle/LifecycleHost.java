/*
 * Contract that exposes the host Activity, stores and retrieves callbacks by id and class, and
 * starts activities for a result.
 */
package common.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Host that keeps LifecycleCallbacks registered under string ids.
 */
public interface LifecycleHost {

	Activity getActivity();

	<T extends LifecycleCallback> T getCallback(String id, Class<T> type);

	void addCallback(String id, LifecycleCallback callback);

	void startActivityForResult(Intent intent, int requestCode);
}
