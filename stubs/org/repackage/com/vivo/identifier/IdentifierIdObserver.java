package org.repackage.com.vivo.identifier;

import android.database.ContentObserver;

/**
 * Stand-in for the vivo identifier SDK's observer of the OAID provider. It keeps its owner, id
 * type and kind; with no vivo id provider here, a change brings no id, so onChange only counts.
 */
public final class IdentifierIdObserver extends ContentObserver {
    public final Object owner;
    public final int type;
    public final int kind;
    public int changes;

    public IdentifierIdObserver(Object owner, int type, int kind) {
        super(null);
        this.owner = owner;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        changes++;
    }
}
