/*
 * Presents the collection stored under key in root's map as a live Collection. A nested view
 * reaches the map through its chain of ancestors. Each read first calls refreshDelegate so the
 * view follows a collection that was replaced in the map, and each write adjusts root's total
 * element count by the change in size. Removing the last element drops the key from the map, and
 * adding to an empty view puts the collection back.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

@SuppressWarnings("rawtypes")
public abstract class WrappedCollection extends AbstractCollection {
  public final Object key;
  /**
   * Not final, because refreshDelegate swaps in the map's current collection when this top-level
   * view is empty.
   */
  public Collection delegate;
  public final WrappedCollection ancestor;
  public final Collection ancestorDelegate;
  public final Root root;

  public WrappedCollection(
      Root root, Object key, Collection delegate, WrappedCollection ancestor) {
    this.root = root;
    this.key = key;
    this.delegate = delegate;
    this.ancestor = ancestor;
    // A snapshot of the ancestor's collection taken at creation. refreshDelegate compares it with
    // the ancestor's current collection to detect that the ancestor has switched to another one.
    this.ancestorDelegate = (ancestor == null) ? null : ancestor.delegate;
  }

  /**
   * If the delegate collection is empty, but the map has values for the key, replace the
   * delegate with the new collection for the key.
   *
   * <p>For a subcollection, refreshes its ancestor and validates that the ancestor delegate is
   * still the collection that this subcollection is a view of.
   */
  public final void refreshDelegate() {
    if (ancestor != null) {
      ancestor.refreshDelegate();
      if (ancestor.delegate != ancestorDelegate) {
        // Reached when the ancestor now wraps a different collection than the one this view was
        // built on.
        ModificationErrors.fail();
        return;
      }
    } else if (delegate.isEmpty()) {
      Collection newDelegate = (Collection) Root.getMap(root).get(key);
      if (newDelegate != null) {
        delegate = newDelegate;
      }
    }
  }

  /** If collection is empty, remove it from the root's map. */
  public final void removeIfEmpty() {
    // Only the top-level view's collection is stored in the map, so removeIfEmpty and syncToMap
    // both walk up the chain to it.
    if (ancestor != null) {
      ancestor.removeIfEmpty();
    } else {
      if (delegate.isEmpty()) {
        Root.getMap(root).remove(key);
      }
    }
  }

  public final void syncToMap() {
    if (ancestor != null) {
      ancestor.syncToMap();
    } else {
      Root.getMap(root).put(key, delegate);
    }
  }

  @Override
  public final int size() {
    refreshDelegate();
    return delegate.size();
  }

  @Override
  public final boolean equals(Object object) {
    // The identity shortcut returns before the refresh is done.
    if (object == this) {
      return true;
    }
    refreshDelegate();
    return delegate.equals(object);
  }

  @Override
  public final int hashCode() {
    refreshDelegate();
    return delegate.hashCode();
  }

  @Override
  public final String toString() {
    refreshDelegate();
    return delegate.toString();
  }

  @Override
  public final Iterator iterator() {
    refreshDelegate();
    return new WrappedCollectionIterator(this);
  }

  @Override
  public final boolean add(Object object) {
    refreshDelegate();
    // Captured before the add, so the first element added to an empty view puts the collection
    // back into the map.
    boolean wasEmpty = delegate.isEmpty();
    boolean changed = delegate.add(object);
    if (changed) {
      Root.setTotalSize(root, Root.getTotalSize(root) + 1);
      if (wasEmpty) {
        syncToMap();
        return true;
      }
    }
    return changed;
  }

  @Override
  public final boolean addAll(Collection collection) {
    if (collection.isEmpty()) {
      return false;
    }
    int oldSize = size(); // calls refreshDelegate
    boolean changed = delegate.addAll(collection);
    if (changed) {
      int newSize = delegate.size();
      // Example: a set of 2 elements given {x, y}, where x is already present, grows to 3, so the
      // total rises by 1.
      Root.setTotalSize(root, Root.getTotalSize(root) + (newSize - oldSize));
      if (oldSize == 0) {
        syncToMap();
        return true;
      }
    }
    return changed;
  }

  @Override
  public final boolean contains(Object o) {
    refreshDelegate();
    return delegate.contains(o);
  }

  @Override
  public final boolean containsAll(Collection collection) {
    refreshDelegate();
    return delegate.containsAll(collection);
  }

  @Override
  public final void clear() {
    int oldSize = size(); // calls refreshDelegate
    // An empty view returns early and leaves both the map and the total untouched.
    if (oldSize == 0) {
      return;
    }
    delegate.clear();
    Root.setTotalSize(root, Root.getTotalSize(root) - oldSize);
    removeIfEmpty();
  }

  @Override
  public final boolean remove(Object o) {
    refreshDelegate();
    boolean changed = delegate.remove(o);
    if (changed) {
      Root.setTotalSize(root, Root.getTotalSize(root) - 1);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean removeAll(Collection collection) {
    if (collection.isEmpty()) {
      return false;
    }
    int oldSize = size(); // calls refreshDelegate
    boolean changed = delegate.removeAll(collection);
    if (changed) {
      int newSize = delegate.size();
      // newSize - oldSize is negative here, so the total drops by the number of elements removed.
      Root.setTotalSize(root, Root.getTotalSize(root) + (newSize - oldSize));
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean retainAll(Collection collection) {
    // Unlike addAll and removeAll, an empty argument is not short-circuited: retaining an empty
    // collection empties the view and can remove its key from the map.
    Objects.requireNonNull(collection);
    int oldSize = size(); // calls refreshDelegate
    boolean changed = delegate.retainAll(collection);
    if (changed) {
      int newSize = delegate.size();
      Root.setTotalSize(root, Root.getTotalSize(root) + (newSize - oldSize));
      removeIfEmpty();
    }
    return changed;
  }
}
