package anim;

import android.view.View;

/**
 * Fluent setup for a view animation; each setter returns the builder so calls can be chained.
 */
public interface AnimationBuilder {

    AnimationBuilder setTarget(View target);
    AnimationBuilder setDuration(int durationMs);
    AnimationBuilder setOffset(float offsetRatio, float durationRatio, boolean invert);

    interface AnimationFactory {
        void create(int action, AnimationBuilder builder, View target);
    }
}
