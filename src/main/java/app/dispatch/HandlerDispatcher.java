/*
 * Runs blocks by posting them to an Android Handler. Each normal instance builds a twin with
 * immediate set, reachable through getImmediate, which asks for dispatch only when the calling
 * thread is not already on the handler's Looper.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.context.ExecutionContext;
import app.runtime.ConstructorMarker;
import app.runtime.RuntimeChecks;

public final class HandlerDispatcher extends MainDispatcher {
    private final Handler handler;
    private final String name;
    private final boolean immediate;

    private volatile HandlerDispatcher _immediate;

    public HandlerDispatcher(Handler handler, String name) {
        this(handler, name,false);
    }

    /**
     * When bit value 2 is set in i, the name counts as omitted and null is used.
     */
    public HandlerDispatcher(Handler handler, String name, int i, ConstructorMarker defaultConstructorMarker) {
        this(handler, (i & 2) != 0 ? null : name);
    }

    private HandlerDispatcher(Handler handler, String name, boolean immediate) {
        super(null);
        this.handler = handler;
        this.name = name;
        this.immediate = immediate;
        // An immediate instance is its own twin, so the nested construction below stops after one
        // level.
        this._immediate = immediate ? this : null;

        if (_immediate == null) {
            _immediate = new HandlerDispatcher(handler, name, true);
        }

        this.immediateDispatch = _immediate;
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        handler.post(block);
    }

    @Override
    public boolean equals(Object o) {
        // Only the Handler identity is compared, so a dispatcher and its immediate twin are equal;
        // hashCode matches by using the handler's identity hash.
        return o instanceof HandlerDispatcher && ((HandlerDispatcher) o).handler == handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler);
    }


    private final HandlerDispatcher immediateDispatch;


    @Override
    public boolean isDispatchNeeded(ExecutionContext context) {
        return !immediate || !RuntimeChecks.areEqual(Looper.myLooper(), handler.getLooper());
    }

    @Override
    public HandlerDispatcher getImmediate() {
        return immediateDispatch;
    }


    @Override
    public String toString() {
        // A non-null value from toStringInternal wins; otherwise the name or the handler's own
        // text is used, with .immediate appended for the twin.
        String toStringInternalImpl = toStringInternal();
        if (toStringInternalImpl != null) return toStringInternalImpl;
        String str = name;
        if (str == null) {
            str = handler.toString();
        }
        if (immediate) {
            str = RuntimeChecks.concat(str, ".immediate");
        }
        return str;
    }
}
