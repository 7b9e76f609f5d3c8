/*
 * Tracks the clients of one Channel in a map keyed by client id, with lazily cached lookups of the
 * host and of the local client. Callers fill it through addAll or addClient, name the local client
 * with setMyClientId, and clear all state with reset before reuse.
 */
package com.samsung.multiscreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Clients {

    private final Map<String, Client> clients = new HashMap<>();

    private final Channel session;
    private String myClientId;

    protected Clients(Channel session) {
        this.session = session;
    }

    protected void addAll(final List<Client> newClients) {
        for (Client client : newClients) {
            addClient(client);
        }
    }

    private Client host;

    /**
     * The first host found is cached and not looked up again until reset, even after removeClient.
     * With several hosts, HashMap order decides which one is returned.
     */
    public Client getHost() {
        if (this.host == null) {
            for (Client client : this.clients.values()) {
                if (client.isHost()) {
                    this.host = client;
                    break;
                }
            }
        }
        return this.host;
    }

    private Client myClient;

    /**
     * Because Client equality compares only ids, the cached client is replaced only when it is
     * null or has another id; a newer object with the same id leaves the cache as it was.
     */
    public Client getMyClient() {
        if (this.myClientId != null) {
            Client client = this.getClient(this.myClientId);
            if (client != null && !client.equals(this.myClient)) {
                this.myClient = client;
            }
        }
        return this.myClient;
    }

    protected void reset() {
        this.myClientId = null;
        this.myClient = null;
        this.host = null;
        this.clients.clear();
    }

    /**
     * If the id is not yet in the map, the previous cached client stays until getMyClient finds
     * the id after it is added.
     */
    protected void setMyClientId(String clientId) {
        this.myClientId = clientId;
        Client client = this.getClient(clientId);
        if (client != null) {
            this.myClient = client;
        }
    }

    /**
     * A client with an existing id replaces the stored one, so size counts distinct ids.
     */
    protected void addClient(Client client) {
        clients.put(client.getId(), client);
    }

    public Client getClient(String clientId) {
        return clients.get(clientId);
    }

    /**
     * Remove a {@link Client} instance
     *
     * @param client the client to remove
     */

    protected void removeClient(Client client) {
        clients.remove(client.getId());
    }


    public int size() {
        return clients.size();
    }

    @Override
    public String toString() {
        return "Clients(clients=" + clients + ", myClientId=" + myClientId + ", host=" + getHost() + ")";
    }

}
