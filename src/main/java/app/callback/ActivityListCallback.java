/*
 * Fixes the type of ResultCallback so that onSuccess receives a list of Activity.
 */
package app.callback;

import java.util.List;

import pt.fenbevio.grid.data.model.Activity;

public interface ActivityListCallback extends ResultCallback<List<Activity>>{

}
