/*
 * Stand-in for com.tiper.MaterialSpinner (the MaterialSpinner library, not served by Maven Central):
 * a plain android.widget.Spinner with the library's item-selection listener, the only member of
 * that library the app calls besides the Spinner ones (setAdapter, getSelectedItem, setEnabled).
 * Like the library's, it starts with nothing chosen: the item that Spinner selects by itself is
 * neither reported nor returned until setSelection (a pick) is called.
 */
package com.tiper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class MaterialSpinner extends Spinner {

    private OnItemSelectedListener listener;
    private boolean chosen;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        // Spinner reports no change when the pick is the item it already selected by itself
        boolean firstPickOfShown = !chosen && position == getSelectedItemPosition();
        chosen = true;
        super.setSelection(position);
        if (firstPickOfShown && listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }

    @Override
    public Object getSelectedItem() {
        return chosen ? super.getSelectedItem() : null;
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        this.listener = listener;
        super.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (chosen) {
                    listener.onItemSelected(MaterialSpinner.this, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(MaterialSpinner.this);
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner parent, View view, int position, long id);

        void onNothingSelected(MaterialSpinner parent);
    }
}
