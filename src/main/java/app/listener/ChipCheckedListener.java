package app.listener;

import android.widget.CompoundButton;

/**
 * Forwards a chip's checked change to the binding with the source id that tells the chips apart.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final ChipCheckedCallback callback;
    /**
     * Passed back unchanged, so one callback can serve several chips.
     */
    private final int sourceId;

    public ChipCheckedListener(ChipCheckedCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for changes made in code as well as by the user.
        callback.onCheckedChanged(sourceId, buttonView, isChecked);
    }

    public interface ChipCheckedCallback {
        void onCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked);
    }
}
