/*
 * Abstract base type that is both a Collection of Object and a MappedMarker.
 */
package app.collection;

import java.util.Collection;

import app.markers.MappedMarker;

public abstract class ObjectCollection implements Collection<Object>, MappedMarker {
}
