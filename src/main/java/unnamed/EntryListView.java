/*
 * Exposes the entries of a CompactArrayMap as a read-only list. Each entry is built on request
 * from the map's key and value slots.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends AbstractImmutableList {
  public final CompactArrayMap map;

  public EntryListView(CompactArrayMap map) {
    this.map = map;
  }

  @Override
  public final Object get(int index) {
    // The index must lie in 0..size-1. The size is read from the map on every call, so the view
    // always follows the map's current contents.
    Indexes.checkElementIndex(index, CompactArrayMap.getSize(this.map), "index");

    // keys and values are stored interleaved in the table
    Object key = CompactArrayMap.getTable(this.map)[index * 2];
    // A null slot throws NullPointerException rather than producing an entry with a null part.
    key = Objects.requireNonNull(key);

    // Example: index 3 reads the key from slot 6 and the value from slot 7.
    Object value = CompactArrayMap.getTable(this.map)[index * 2 + 1];
    value = Objects.requireNonNull(value);

    // Each call returns a new immutable entry, and calling setValue on it is unsupported.
    return new AbstractMap.SimpleImmutableEntry<>(key, value);
  }

  @Override
  public final int size() {
    return CompactArrayMap.getSize(this.map);
  }
}
