package anim;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the badge view library (not served by a registry): a small red circle with the
 * unread count, laid over the corner of its target. Only the members the app calls, through
 * anim.Badge: bindTarget attaches the badge, setBadgeNumber sets the count (0 hides it),
 * setGravityOffset moves it from the corner by the given dp.
 */
public class BadgeView extends TextView implements Badge {

    private final float density;

    public BadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        setBackground(circle);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int size = Math.round(16 * density);
        setMinWidth(size);
        setMinHeight(size);
        setVisibility(View.GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean dp) {
        float scale = dp ? density : 1;
        setTranslationX(-offsetX * scale);
        setTranslationY(offsetY * scale);
        return this;
    }
}
