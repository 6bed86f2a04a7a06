/*
 * Holds the shareable state of a TintedDrawable: its own changing configurations, the wrapped
 * drawable's constant state, and a tint list and mode. Each newDrawable call builds a fresh
 * TintedDrawable from this state.
 */
package app.icon;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

final class TintedDrawableState extends Drawable.ConstantState {
    int changingConfigurations;
    Drawable.ConstantState drawableState;
    ColorStateList tintList = null;
    PorterDuff.Mode tintMode = DrawableDefaults.DEFAULT_TINT_MODE;

    /**
     * A null orig keeps the defaults, which are no tint list and
     * DrawableDefaults.DEFAULT_TINT_MODE. Otherwise the references are copied, so both states
     * share the same wrapped state and tint list.
     */
    TintedDrawableState(TintedDrawableState orig) {
        if (orig != null) {
            this.changingConfigurations = orig.changingConfigurations;
            this.drawableState = orig.drawableState;
            this.tintList = orig.tintList;
            this.tintMode = orig.tintMode;
        }
    }

    boolean hasDrawableState() {
        return drawableState != null;
    }

    @Override
    public int getChangingConfigurations() {
        // Combines this state's own flags with the wrapped state's flags by bitwise OR.
        return changingConfigurations
                | (drawableState != null ? drawableState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintedDrawable(this, res);
    }
}
