/*
 * Callbacks for an action mode's lifecycle: creating, preparing and destroying its menu, and
 * handling item clicks.
 */
package com.privetra.core;

import android.view.MenuItem;

public interface ActionModeCallback {

    boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem);

    boolean onCreateActionMode(ActionMode actionMode, MenuBuilder menuBuilder);

    void onDestroyActionMode(ActionMode actionMode);

    boolean onPrepareActionMode(ActionMode actionMode, MenuBuilder menuBuilder);
}
