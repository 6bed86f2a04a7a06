/*
 * Stream consumer that appends each Activity's description to the list it was built with;
 * syncActivities uses the filled list to find stale activities.
 */
package evtalin;

import java.util.List;

import java9.util.function.Consumer;

import pt.fenbevio.grid.data.model.Activity;

public final class ActivityDescriptionCollector implements Consumer {
    public final List descriptions;

    public ActivityDescriptionCollector(List list) {
        this.descriptions = list;
    }

    @Override
    public final void accept(Object obj) {
        GridRepository.addActivityDescriptionList(this.descriptions, (Activity) obj);
    }
}
