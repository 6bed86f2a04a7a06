/*
 * Holds v_2 items under r1.f_2 keys and weighs each item by its b() value. It reacts to Android
 * memory-trim levels and reports each non-null removed item to the listener registered through c.
 */
package app.cache;

import android.annotation.SuppressLint;

import t1.v_2;
import app.cache.h_2;

public class LruResourceCache extends n2.g_2<r1.f_2, v_2<?>>
        implements h_2 {
    private h_2.a_2 removedListener;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void a(int level) {
        // Levels from TRIM_MEMORY_BACKGROUND up call b(). Levels from TRIM_MEMORY_UI_HIDDEN below
        // that, or exactly TRIM_MEMORY_RUNNING_CRITICAL, call m with half of h(). Others, such as
        // TRIM_MEMORY_RUNNING_LOW, change nothing.
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            b();
        }
        else if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN ||
                level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            m(h() / 2);
        }
    }

    @Override
    public void c(h_2.a_2 listener) {
        removedListener = listener;
    }

    @Override
    protected int i(v_2<?> item) {
        return item == null ? super.i(null) : item.b();
    }

    @Override
    protected void j(r1.f_2 key, v_2<?> item) {
        // The listener is read once into a local, so a c call that replaces or clears it between
        // the check and the call cannot cause a null dereference.
        h_2.a_2 listener = removedListener;
        if (listener != null && item != null) {
            listener.c(item);
        }
    }
}
