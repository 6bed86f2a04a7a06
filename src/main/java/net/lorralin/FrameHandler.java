/*
 * Callback interface for events on a numbered stream: request headers, response headers, body data
 * and resets. NO_OP is one shared implementation that returns true from each boolean callback,
 * ignores resets and discards data. Each of its methods first rejects a null argument through
 * Intrinsics.
 */
package net.lorralin;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okio.BufferedSource;

public interface FrameHandler {
    FrameHandlerConstants CONSTANTS = new FrameHandlerConstants(null);
    FrameHandler NO_OP = new FrameHandlerConstants.NoOpFrameHandler();

    final class FrameHandlerConstants {
        private FrameHandlerConstants() {
        }

        /**
         * The marker argument is ignored; this constructor only gives CONSTANTS a public way to
         * reach the private one.
         */
        public FrameHandlerConstants(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private static final class NoOpFrameHandler implements FrameHandler {
            public NoOpFrameHandler() {
            }

            @Override // net.lorralin.FrameHandler
            public boolean onRequestHeaders(int streamId, List<Header> requestHeaders) {
                Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
                return true;
            }

            @Override // net.lorralin.FrameHandler
            public boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
                Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
                return true;
            }

            @Override // net.lorralin.FrameHandler
            public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) {
                Intrinsics.checkNotNullParameter(source, "source");
                // The data is consumed rather than left unread, so the source is positioned past
                // this call's byteCount bytes for whatever reads it next.
                source.skip(byteCount);
                return true;
            }

            @Override // net.lorralin.FrameHandler
            public void onReset(int streamId, ErrorCode errorCode) {
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            }
        }
    }

    boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished);

    void onReset(int streamId, ErrorCode errorCode);

    boolean onRequestHeaders(int streamId, List<Header> requestHeaders);

    boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);
}
