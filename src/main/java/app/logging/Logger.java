/*
 * Fans each log call out to the installed LogTree implementations through one shared proxy tree.
 * Callers get the proxy from tag(), which first stores the tag name in each current tree's
 * thread-local slot. Each proxy method then loops over the current tree array and forwards its
 * arguments unchanged. When no trees are installed, the array is empty and every call does
 * nothing.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A very simple logger facade that forwards each log statement to every
 * installed {@link LogTree}.
 */
public final class Logger {

    public abstract static class LogTree {
        /**
         * Holds a separate tag for each thread, so threads logging through the same tree keep
         * their own tags.
         */
        final ThreadLocal<String> tag = new ThreadLocal<>();

        public abstract void verbose(@NonNull String msg, Object... args);

        public abstract void debug(@NonNull String msg, Object... args);

        public abstract void warn(Throwable e, @NonNull String msg, Object... args);

        public abstract void info(@NonNull String msg, Object... args);

        public abstract void error(@NonNull String msg, Object... args);

        public abstract void fatal(Throwable e, @NonNull String msg, Object... args);

        /**
         * Shorthand that logs at debug level.
         */
        public void log(@NonNull String msg, Object... args) {
            debug(msg, args);
        }

        /**
         * Appends the throwable's toString after a space and logs at error level, so "load failed"
         * with an IOException becomes "load failed java.io.IOException: ...".
         */
        public void error(Throwable e, @NonNull String msg, Object... args) {
            error(msg + " " + e, args); //NON-NLS
        }

        /**
         * Passes null as the throwable to the three-argument form.
         */
        public void warn(@NonNull String msg, Object... args) {
            warn(null, msg, args);
        }
    }

    private static final LogTree[] EMPTY_TREES = new LogTree[0];
    private final static List<LogTree> trees = new ArrayList<>();
    /**
     * Because the field is volatile, each loop sees the most recently assigned array.
     */
    static volatile LogTree[] treeArray = EMPTY_TREES;

    private static final LogTree proxyTree = new LogTree() {

        @Override
        public void verbose(@NonNull String msg, Object... args) {
            for (LogTree tree: treeArray) {
                tree.verbose(msg, args);
            }
        }

        @Override
        public void debug(@NonNull String msg, Object... args) {
            for (LogTree tree: treeArray) {
                tree.debug(msg, args);
            }
        }

        @Override
        public void warn(Throwable e, @NonNull String msg, Object... args) {
            for (LogTree tree: treeArray) {
                tree.warn(e, msg, args);
            }
        }

        @Override
        public void info(@NonNull String msg, Object... args) {
            for (LogTree tree: treeArray) {
                tree.info(msg, args);
            }
        }

        @Override
        public void error(@NonNull String msg, Object... args) {
            for (LogTree tree: treeArray) {
                tree.error(msg, args);
            }
        }

        @Override
        public void fatal(Throwable e, @NonNull String msg, Object... args) {
            for (LogTree tree: treeArray) {
                tree.fatal(e, msg, args);
            }
        }
    };

    /**
     * Tags only the trees present now, and only for the calling thread.
     */
    public static LogTree tag(String name) {
        for (LogTree tree: treeArray) {
            tree.tag.set(name);
        }
        return proxyTree;
    }


    /**
     * Logs at fatal level and passes the throwable through instead of appending it to the message.
     */
    public static void logError(Throwable e, String msg, Object... args) {
        proxyTree.fatal(e, msg, args);
    }
}
