/*
 * Holds no state; ScheduleDayFragment obtains one scoped to itself.
 */
package app.schedule;

import androidx.lifecycle.ViewModel;

public class ScheduleViewModel extends ViewModel {
}
