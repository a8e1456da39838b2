/*
 * A checked IOException subtype that carries only a message; final, so it cannot be subclassed.
 */
package app.error;

import java.io.IOException;

public final class PlayerException extends IOException {

    public PlayerException(String message) {
        super(message);
    }

}
