/*
 * Abstract main-thread dispatcher base whose public constructor ignores its marker and calls the
 * private one.
 */
package app.dispatch;

import app.coroutines.BaseMainDispatcher;
import app.runtime.ConstructorMarker;

public abstract class MainDispatcher extends BaseMainDispatcher {

        private MainDispatcher() {}

        public MainDispatcher(ConstructorMarker marker) {
            this();
        }
}
