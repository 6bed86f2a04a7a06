/*
 * Takes an integer lifecycle state and a Bundle to restore from.
 */
package common.lifecycle;

import android.os.Bundle;

public interface LifecycleListener {
	void setLifecycleState(int state);

	void restoreState(Bundle bundle);
}
