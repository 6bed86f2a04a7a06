package app.network;

import java.io.IOException;

/**
 * A network failure that callbacks report apart from other I/O errors.
 */
public class NetworkException extends IOException {
}
