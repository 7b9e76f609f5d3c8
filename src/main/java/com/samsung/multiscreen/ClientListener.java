/*
 * Declares a package-private callback for player client events with no added members.
 */
package com.samsung.multiscreen;

class ClientListener implements ResultCallback<Player.ClientEvent> {
}
