/*
 * Returns Board's serializer from the Lazy in Board.serializerLazy, which is created on first
 * access and reused afterwards.
 */
package app.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class BoardCompanion {
    public BoardCompanion() {
    }

    public final KSerializer<Board> serializer() {
        return (KSerializer) ((Lazy) Board.serializerLazy).getValue();
    }
}
