/*
 * Reads and writes four string values in the app's private "gridprefs" SharedPreferences file,
 * reached through one lazily created shared instance. Each getter returns an empty string when its
 * key has never been written. The clear methods store an empty string instead of removing the key,
 * so a cleared value and an absent one read back the same. Writes go through apply, which updates
 * the in-memory values at once and writes them to disk in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import pt.fenbevio.grid.App;

import timber.log.Timber;

public class PreferencesDataSource {

  private static volatile PreferencesDataSource instance;

  public static PreferencesDataSource getInstance() {
    if (instance == null) {
      instance = new PreferencesDataSource();
    }
    return instance;
  }

  /**
   * The preferences are fetched from the application context on every call rather than cached, so
   * App's context must be available before any getter or setter runs.
   */
  private SharedPreferences preferences() {
    return App.getAppContext().getSharedPreferences("gridprefs", Context.MODE_PRIVATE);
  }

  public String getFirebaseTokenId() {
    return preferences().getString("firebase_token_id", "");
  }

  public String getGridConfiguration() {
    return preferences().getString("grid_configuration", "");
  }

  public String getHash() {
    return preferences().getString("hash", "");
  }

  public String getUsername() {
    return preferences().getString("username", "");
  }

  public void clearHash() {
    saveHash("");
  }

  public void clearUsername() {
    saveUsername("");
  }

  public void saveFirebaseTokenId(String value) {
    Timber.tag("PreferencesDataSource").d("saveFirebaseTokenId() called");
    SharedPreferences.Editor editor = preferences().edit();
    editor.putString("firebase_token_id", value);
    editor.apply();
  }

  public void saveGridConfiguration(String value) {
    SharedPreferences.Editor editor = preferences().edit();
    editor.putString("grid_configuration", value);
    editor.apply();
  }

  public void saveHash(String value) {
    Timber.tag("PreferencesDataSource").d("saveHashKey() called");
    SharedPreferences.Editor editor = preferences().edit();
    editor.putString("hash", value);
    editor.apply();
  }

  public void saveUsername(String value) {
    Timber.tag("PreferencesDataSource").d("saveUsername() called with: value = [" + value + "]");
    SharedPreferences.Editor editor = preferences().edit();
    editor.putString("username", value);
    editor.apply();
  }
}
