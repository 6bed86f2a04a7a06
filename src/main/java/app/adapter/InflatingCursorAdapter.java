/*
 * Supplies CursorAdapter subclasses with view creation by inflating a layout resource, so that a
 * subclass only has to bind cursor rows. The constructor sets the same resource for both list rows
 * and dropdown rows.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class InflatingCursorAdapter extends CursorAdapter {

    private LayoutInflater inflater;
    private int layoutRes;
    private int dropdownLayoutRes;

    @Deprecated
    public InflatingCursorAdapter(Context context, int layoutRes, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.layoutRes = layoutRes;
        this.dropdownLayoutRes = layoutRes;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false for attachToRoot lets the parent supply layout params without attaching
        // the view, because the adapter view attaches rows itself.
        return inflater.inflate(layoutRes, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropdownLayoutRes, parent, false);
    }
}
