/*
 * A ResultCallback whose onSuccess receives a single Weekplan.
 */
package app.callback;

import pt.fenbevio.grid.data.model.Weekplan;

public interface WeekplanCallback extends ResultCallback<Weekplan>{
}
