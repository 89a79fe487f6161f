/*
 * Presents an ArrayCollectionHelper as a java.util.Set. Kind 0 yields Map.Entry elements built
 * from slot 0 (key) and slot 1 (value) of getEntry; any other kind yields the keys alone. Reads go
 * through getSize, getEntry and indexOfKey. Writes go straight to the shared helper through
 * removeAt, clearAll or the IndexedMap from getMap, so a change made through one view shows in
 * every view over the same helper. The entry view's only writes are addAll and clear.
 */
package com.privetra.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapCollectionView implements Set {

    public final ArrayCollectionHelper map;

    /**
     * Kind 0 selects entry-set behaviour and every other value selects key-set behaviour, since
     * each method tests only for case 0.
     */
    public final int kind;

    public MapCollectionView(ArrayCollectionHelper map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    /**
     * Neither kind supports add. For kind 0 the Map.Entry cast runs first, so a non-entry argument
     * fails with ClassCastException instead.
     */
    @Override
    public final boolean add(Object o) {
        switch (kind) {
            case 0: {
                Map.Entry entry = (Map.Entry) o;
                throw new UnsupportedOperationException();
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Kind 0 writes each entry through the helper's target: type 0 puts key and value into a
     * CompactMap, and any other type adds only the key to a CompactSet. The result compares sizes,
     * so replacing the value of a key already present reports false. For example, size 3 plus one
     * existing key and one new key ends at 4 and returns true.
     */
    @Override
    public final boolean addAll(Collection collection) {
        switch (kind) {
            case 0: {
                final ArrayCollectionHelper map = this.map;
                int startSize = map.getSize();
                for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    BackedCollectionHelper helper = (BackedCollectionHelper) map;
                    switch (helper.type) {
                        case 0:
                            ((CompactMap) helper.target).put(key, value);
                            break;
                        default:
                            ((CompactSet) helper.target).add(key);
                            break;
                    }
                }
                return startSize != map.getSize();
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Both kinds empty the whole backing map, so clearing the key view also drops every value.
     */
    @Override
    public final void clear() {
        switch (kind) {
            case 0: {
                final ArrayCollectionHelper map = this.map;
                map.clearAll();
                break;
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                map.clearAll();
                break;
            }
        }
    }

    /**
     * Kind 0 matches an entry only when its key is present and the stored value in slot 1 equals
     * its value, with two nulls counting as equal; a non-entry argument returns false. Other kinds
     * test key presence alone.
     */
    @Override
    public final boolean contains(Object o) {
        switch (kind) {
            case 0: {
                if (o instanceof Map.Entry) {
                    final ArrayCollectionHelper map = this.map;
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                    int index = map.indexOfKey(entry.getKey());
                    if (index >= 0) {
                        Object value = map.getEntry(index, 1);
                        Object foundValue = entry.getValue();
                        return value == foundValue ||
                                value != null && value.equals(foundValue);
                    }
                }
                return false;
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                int index = map.indexOfKey(o);
                boolean result = index >= 0;
                return result;
            }
        }
    }

    /**
     * An empty collection yields true for both kinds. Kind 0 reuses contains for each element,
     * while the key view asks the IndexedMap directly.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        switch (kind) {
            case 0: {
                for (Object aCollection : collection) {
                    if (!contains(aCollection))
                        return false;
                }

                return true;
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                IndexedMap queue = map.getMap();
                for (Object aCollection : collection) {
                    if (!queue.containsKey(aCollection))
                        return false;
                }
                return true;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        switch (kind) {
            case 0: {
                return ArrayCollectionHelper.equalsSet(this, o);
            }
            default: {
                return ArrayCollectionHelper.equalsSet(this, o);
            }
        }
    }

    /**
     * Follows the Set and Map.Entry hash rules: a sum over elements, where each entry hashes as
     * key hash XOR value hash and null counts as 0. For example, key hash 5 and value hash 3 add
     * 6. Addition ignores order, so walking backwards gives the same total, overflow included.
     */
    @Override
    public final int hashCode() {
        switch (kind) {
            case 0: {
                final ArrayCollectionHelper map = this.map;
                int result = 0;
                for (int i = map.getSize() - 1; i >= 0; i--) {
                    Object key = map.getEntry(i, 0);
                    Object value = map.getEntry(i, 1);
                    result += (key == null ? 0 : key.hashCode()) ^
                            (value == null ? 0 : value.hashCode());
                }
                return result;
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                int sum = 0;
                for (int i = map.getSize() - 1; i >= 0; i--) {
                    Object keyIndex = map.getEntry(i, 0);
                    sum += (keyIndex == null ? 0 : keyIndex.hashCode());
                }
                return sum;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 0: {
                final ArrayCollectionHelper map = this.map;
                return map.getSize() == 0;
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                return map.getSize() == 0;
            }
        }
    }

    /**
     * The key view's iterator reads slot 0, the same slot getEntry uses for keys.
     */
    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                final ArrayCollectionHelper map = this.map;
                return new EntryIterator(map);
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                return new IndexIterator(map, 0);
            }
        }
    }

    /**
     * Removes the mapping for the key through its index and returns false when the key is absent.
     */
    @Override
    public final boolean remove(Object object) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                int index = map.indexOfKey(object);
                if (index >= 0) {
                    map.removeAt(index);
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Returns true only if at least one mapping was removed, judged by IndexedMap.count before and
     * after; absent elements are ignored.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                IndexedMap queue = map.getMap();
                int oldCount = queue.count;
                for (Object aCollection : collection) {
                    queue.remove(aCollection);
                }
                return oldCount != queue.count;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                IndexedMap queue = map.getMap();
                return ArrayCollectionHelper.retainAllKeys(queue, collection);
            }
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0: {
                final ArrayCollectionHelper map = this.map;
                return map.getSize();
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                return map.getSize();
            }
        }
    }

    /**
     * Copies keys in index order from slot 0; an empty map gives a zero-length array.
     */
    @Override
    public final Object[] toArray() {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                int size = map.getSize();
                Object[] result = new Object[size];
                for (int i = 0; i < size; i++) {
                    result[i] = map.getEntry(i, 0);
                }
                return result;
            }
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                final ArrayCollectionHelper map = this.map;
                // Slot 0 makes the helper copy keys into the caller's array.
                return map.toArray(0, array);
            }
        }
    }

}
