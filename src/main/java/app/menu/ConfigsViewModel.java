/*
 * Empty view model, obtained by ConfigsFragment but holding no state or logic.
 */
package app.menu;

import androidx.lifecycle.ViewModel;

public class ConfigsViewModel extends ViewModel {
}
