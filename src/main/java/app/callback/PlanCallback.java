/*
 * A ResultCallback whose onSuccess receives a single Plan.
 */
package app.callback;

import pt.fenbevio.grid.data.model.Plan;

public interface PlanCallback extends ResultCallback<Plan>{

}
