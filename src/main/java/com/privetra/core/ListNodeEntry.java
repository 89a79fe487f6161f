/*
 * Map entry with a fixed key and value plus next and previous links, so entries can be chained
 * into a doubly linked list. Calling setValue always throws.
 */
package com.privetra.core;

public final class ListNodeEntry
    implements java.util.Map.Entry
{

    public final Object entryValue;
    public final Object entryKey;
    public ListNodeEntry nextEntry;
    public ListNodeEntry prevEntry;

    public ListNodeEntry(Object obj, Object obj1)
    {
        entryKey = obj;
        entryValue = obj1;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        // Only another ListNodeEntry can compare equal. Both key and value must be non-null,
        // because equals and hashCode call methods on them directly.
        if (!(obj instanceof ListNodeEntry))
        {
            return false;
        }
        obj = (ListNodeEntry)obj;
        Object obj1 = ((ListNodeEntry) (obj)).entryKey;
        if (entryKey.equals(obj1))
        {
            obj = ((ListNodeEntry) (obj)).entryValue;
            return entryValue.equals(obj);
        } else
        {
            return false;
        }
    }

    @Override
    public final Object getKey()
    {
        return entryKey;
    }

    @Override
    public final Object getValue()
    {
        return entryValue;
    }

    @Override
    public final int hashCode()
    {
        // Takes the XOR of the key and value hashes, the form Map.Entry specifies; for example,
        // hashes 6 and 3 give 5.
        return entryKey.hashCode() ^ entryValue.hashCode();
    }

    @Override
    public final Object setValue(Object obj)
    {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(entryKey);
        stringbuilder.append("=");
        stringbuilder.append(entryValue);
        return stringbuilder.toString();
    }
}
