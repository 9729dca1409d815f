/*
 * Immutable event object carrying the player whose metadata changed.
 */
package app.engine;

import player.Player;

/** Reports that the player's media metadata changed. */
public final class MetadataChange {
    public final Player player;

    public MetadataChange(Player player) {
        this.player = player;
    }
}
