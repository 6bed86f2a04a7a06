/*
 * A ResultCallback whose onSuccess receives a single DayDetail.
 */
package app.callback;

import pt.fenbevio.grid.data.model.DayDetail;

public interface DayDetailCallback extends ResultCallback<DayDetail> {
}
