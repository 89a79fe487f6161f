/*
 * Holds the attribute values read for one menu item and copies them onto a MenuItem in applyTo.
 * The parent CompatMenuInflater supplies the context, the cached owner for onClick handlers, and
 * the constructor signature and arguments for action views. MenuItemBuilder items get every setter
 * directly. Other MenuItem types get content description, tooltip, shortcuts with modifiers and
 * icon tint only on API 26 and later, through CompatHelper.
 */
package com.privetra.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.BaseWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class MenuState {
    public final Menu menu;
    public final CompatMenuInflater menuHost;
    public int groupId;
    public int categoryOrder;
    public int orderInCategory;
    public int groupOrder;
    public int itemId;
    public int icon;
    public CharSequence title;
    public CharSequence titleCondensed;
    public char numericShortcut;
    public int numericModifiers;
    public char alphabeticShortcut;
    public int alphabeticModifiers;
    public int checkableType;
    public boolean checkedState;
    public boolean visibleState;
    public boolean enabledState;
    public boolean checkedFlag;
    public boolean visibleFlag;
    public int enabledFlag;
    public boolean enabledStateFlag;
    public PorterDuff.Mode iconTintMode;
    public ColorStateList iconTintList;
    public int showAsAction;
    public int actionViewResId;
    public String actionViewClass;
    public ActionProviderHost actionProvider;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public String onClickMethodName;

    /**
     * Ids and orders start at 0, and tint list and mode start null so that applyTo leaves tint
     * untouched; visibleState and enabledStateFlag start true.
     */
    public MenuState(CompatMenuInflater inflater, Menu menu) {
        this.menuHost = inflater;
        this.iconTintList = null;
        this.iconTintMode = null;
        this.menu = menu;
        this.itemId = 0;
        this.categoryOrder = 0;
        this.orderInCategory = 0;
        this.groupOrder = 0;
        this.visibleState = true;
        this.enabledStateFlag = true;
    }

    public final void applyTo(MenuItem menuItem) {
        int i = this.checkableType;
        // A checkableType of 1 or more makes the item checkable; 2 or more also makes it exclusive
        // further down.
        menuItem.setChecked(this.checkedState).setVisible(this.enabledState).setEnabled(this.visibleFlag).setCheckable(i >= 1).setTitleCondensed(this.titleCondensed).setIcon(this.icon);
        int i2 = this.showAsAction;
        // Negative values are skipped, leaving the item's current show-as-action setting.
        if (i2 >= 0) {
            menuItem.setShowAsAction(i2);
        }
        CompatMenuInflater inflater = this.menuHost;
        String str = this.onClickMethodName;
        // An onClick method name needs an unrestricted context. The object that receives the call
        // is looked up once and cached on the inflater for later items.
        if (str != null) {
            if (!inflater.context.isRestricted()) {
                Object paramTypes = MenuClickListener.PARAM_TYPES;
                if (inflater.realOwner == null) {
                    inflater.realOwner = CompatMenuInflater.findRealOwner(inflater.context);
                }
                menuItem.setOnMenuItemClickListener(new MenuClickListener(inflater.realOwner, this.onClickMethodName));
            } else {
                throw new IllegalStateException("The android:onClick attribute cannot be used within a restricted context");
            }
        }
        if (menuItem instanceof MenuItemEntry) {
            MenuItemEntry menuItemImpl2 = (MenuItemEntry) menuItem;
        }
        if (i >= 2) {
            if (menuItem instanceof MenuItemEntry) {
                MenuItemEntry menuItemImpl22 = (MenuItemEntry) menuItem;
                // Clearing and then setting the bit with value 4 turns exclusivity on while
                // keeping all other flags.
                menuItemImpl22.flags = (menuItemImpl22.flags & -5) | 4;
            } else if (menuItem instanceof MenuItemAdapter) {
                MenuItemAdapter wrapper = (MenuItemAdapter) menuItem;
                try {
                    // For wrapped items, setExclusiveCheckable is looked up by reflection on the
                    // wrapped object once and cached on the wrapper; any reflection failure is
                    // ignored.
                    Method method = wrapper.setExclusiveCheckableMethod;
                    Object obj = ((BaseWrapper) wrapper).wrappedObject;
                    if (method == null) {
                        wrapper.setExclusiveCheckableMethod = ((MenuItemBuilder) obj).getClass().getDeclaredMethod("setExclusiveCheckable", Boolean.TYPE);
                    }
                    wrapper.setExclusiveCheckableMethod.invoke(obj, Boolean.TRUE);
                } catch (Exception unused) {
                }
            }
        }
        String str2 = this.actionViewClass;
        boolean z = true;
        // A named action view class is loaded through the context's class loader and built with
        // the inflater's constructor signature and arguments. If that fails, null is set as the
        // action view. Either way z becomes false, so actionViewResId is not applied once a class
        // name was given.
        if (str2 != null) {
            Object newInstance = null;
            try {
                Constructor<?> constructor = inflater.context.getClassLoader().loadClass(str2).getConstructor(CompatMenuInflater.ACTION_VIEW_CONSTRUCTOR_SIGNATURE);
                constructor.setAccessible(true);
                newInstance = constructor.newInstance(inflater.actionViewConstructorArguments);
            } catch (Exception unused) {
            }
            menuItem.setActionView((View) newInstance);
            z = false;
        }
        int i3 = this.actionViewResId;
        if (i3 > 0 && z) {
            menuItem.setActionView(i3);
        }
        ActionProviderHost actionProviderHost = this.actionProvider;
        if (actionProviderHost != null) {
            // The action provider host is applied only to builder items; other MenuItem types
            // ignore it.
            if (menuItem instanceof MenuItemBuilder) {
                MenuItemBuilder menuItemBuilder = (MenuItemBuilder) menuItem;
                menuItemBuilder.setActionProviderHost(actionProviderHost);
            }
        }
        CharSequence charSequence = this.contentDescription;
        // Builder items take the value directly. For other items the MenuItem setter exists only
        // from API 26, so older platforms skip it; the same pattern repeats for tooltip, shortcuts
        // and tint.
        if (menuItem instanceof MenuItemBuilder) {
            ((MenuItemBuilder) menuItem).contentDescription(charSequence);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setContentDescriptionCompat(menuItem, charSequence);
        }
        CharSequence charSequence2 = this.tooltipText;
        if (menuItem instanceof MenuItemBuilder) {
            ((MenuItemBuilder) menuItem).tooltipText(charSequence2);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setTooltipText(menuItem, charSequence2);
        }
        char c = this.alphabeticShortcut;
        int i4 = this.alphabeticModifiers;
        if (menuItem instanceof MenuItemBuilder) {
            ((MenuItemBuilder) menuItem).setAlphabeticShortcut(c, i4);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setAlphabeticShortcutCompat(menuItem, c, i4);
        }
        char c2 = this.numericShortcut;
        int i5 = this.numericModifiers;
        if (menuItem instanceof MenuItemBuilder) {
            ((MenuItemBuilder) menuItem).setNumericShortcut(c2, i5);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setNumericShortcutCompat(menuItem, c2, i5);
        }
        PorterDuff.Mode mode = this.iconTintMode;
        // Tint mode and tint list are applied only when set, so a null value never clears an
        // existing tint.
        if (mode != null) {
            if (menuItem instanceof MenuItemBuilder) {
                ((MenuItemBuilder) menuItem).setIconTintMode(mode);
            } else if (Build.VERSION.SDK_INT >= 26) {
                CompatHelper.setIconTintMode(menuItem, mode);
            }
        }
        ColorStateList colorStateList = this.iconTintList;
        if (colorStateList != null) {
            if (menuItem instanceof MenuItemBuilder) {
                ((MenuItemBuilder) menuItem).setIconTintList(colorStateList);
            } else if (Build.VERSION.SDK_INT >= 26) {
                CompatHelper.setIconTintList(menuItem, colorStateList);
            }
        }
    }
}
