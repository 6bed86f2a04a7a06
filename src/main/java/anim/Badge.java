package anim;

import android.view.View;

/**
 * A count badge laid over a target view; each setter returns the badge so calls can be chained.
 */
public interface Badge {

    /**
     * Attaches the badge to the view it is laid over.
     */
    Badge bindTarget(View view);
    Badge setBadgeNumber(int badgeNum);
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Gets the badge and the view it is bound to.
     */
    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
