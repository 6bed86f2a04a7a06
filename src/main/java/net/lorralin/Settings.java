/*
 * Stores up to ten integer settings indexed by id 0 to 9, with a bitmask so that getters can fall
 * back to defaults for ids never set.
 */
package net.lorralin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Settings {

    public static final SettingsConstants CONSTANTS = new SettingsConstants(null);
    // one bit per setting id that holds a value
    private int presentFlags;
    private final int[] values = new int[10];

    public static final class SettingsConstants {
        private SettingsConstants() {
        }

        public SettingsConstants(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * There is no presence check here: an unset id reads 0, and an id outside 0..9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int valueAt(int id) {
        return this.values[id];
    }

    public final int getHeaderTableSize() {
        // Each getter tests bit 1 << id. Header table size is id 1 (mask 2) with default -1, and
        // below it window size is id 7 (128), concurrent streams id 4 (16) and frame size id 5
        // (32).
        return (this.presentFlags & 2) != 0 ? this.values[1] : -1;
    }

    public final int getInitialWindowSize() {
        return (this.presentFlags & 128) != 0 ? this.values[7] : 65535;
    }

    public final int getMaxConcurrentStreams() {
        return (this.presentFlags & 16) != 0 ? this.values[4] : Integer.MAX_VALUE;
    }

    public final int getMaxFrameSize(int defaultValue) {
        return (this.presentFlags & 32) != 0 ? this.values[5] : defaultValue;
    }

    public final boolean isSet(int id) {
        return ((1 << id) & this.presentFlags) != 0;
    }

    /**
     * Only ids set in other are copied, overwriting the matching entries here and leaving the rest
     * untouched.
     */
    public final void merge(Settings other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i));
            }
        }
    }

    public final Settings set(int id, int value) {
        // Ids outside 0..9 are ignored without error, and returning this allows chained calls.
        if (id >= 0) {
            int[] values = this.values;
            if (id < values.length) {
                this.presentFlags = (1 << id) | this.presentFlags;
                values[id] = value;
            }
        }
        return this;
    }

    public final int size() {
        // Ids 1 and 7 set give flags 130 and a size of 2.
        return Integer.bitCount(this.presentFlags);
    }

}
