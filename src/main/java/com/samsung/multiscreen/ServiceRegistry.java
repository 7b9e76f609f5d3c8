/*
 * Keeps the list of services found by a discovery provider and tells an optional listener when one
 * is found or lost. Subclasses implement start and isSupported and report services through
 * addService, which skips duplicates by equals, or dropService, which removes a service and
 * reports it as lost. removeService and clearServices remove services without any notification.
 */
package com.samsung.multiscreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base class for service discovery providers.
 */
public abstract class ServiceRegistry {
    /**
     * Copy-on-write lets findService iterate over a snapshot without locking while other threads
     * add or remove entries.
     */
    private List<Service> services = new CopyOnWriteArrayList<>();

    protected List<String> ids = new CopyOnWriteArrayList<>();

    boolean running = false;

    private Observable.ServiceListener listener;

    protected ServiceRegistry() {}

    protected void addService(Service service) {
        if (service == null) return;

        boolean add = false;

        //check if entry already exists
        synchronized (services) {
            // The check and the add happen under one lock so two threads cannot both insert equal
            // services.
            if (!services.contains(service)) {
                add = services.add(service);
            }
        }

        //if it was added to the list, notify event
        if (add && listener != null) {
            listener.onFound(service);
        }
    }

    protected synchronized void clearServices() {
        services.clear();
    }


    protected Service findService(String id) {
        for (Service service : services) {
            if (service.getId().equals(id))
                return service;
        }
        return null;
    }

    void removeService(Service service) {
        if (service == null) return;

        synchronized (services) {
            services.remove(service);
        }
    }

    void dropService(Service service) {
        if (service == null) return;

        removeService(service);
        if (listener != null) {
            listener.onLost(service);
        }
    }

    ServiceRegistry(Observable.ServiceListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    boolean isRunning() {
        return running;
    }

    @Override
    public boolean equals(Object o) {
        // Registries are equal whenever their runtime classes have the same name, whatever
        // services they hold.
        return o != null && getClass().getName().equals(o.getClass().getName());
    }

    public abstract boolean isSupported();
}
