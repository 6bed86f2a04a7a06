/*
 * An IOException that carries the code a stream was reset with, both in its message and in the
 * public errorCode field.
 */
package net.lorralin;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class StreamResetException extends IOException {

    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode = errorCode;
    }
}
