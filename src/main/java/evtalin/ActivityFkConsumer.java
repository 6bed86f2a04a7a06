/*
 * Stream consumer that stamps each ActivityItem with its parent Activity's description as foreign
 * key, before syncActivities inserts the items.
 */
package evtalin;

import java9.util.function.Consumer;

import pt.fenbevio.grid.data.model.Activity;
import pt.fenbevio.grid.data.model.ActivityItem;

public final class ActivityFkConsumer implements Consumer {
    public final Activity activity;

    public ActivityFkConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        GridRepository.setItemActivity(this.activity, (ActivityItem) obj);
    }
}
