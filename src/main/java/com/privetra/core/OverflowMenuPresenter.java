/*
 * Lays out a menu bar. initForMenu stores the context and MenuBuilder, picks an action-slot budget
 * from the screen configuration, and computes the pixel width left for action items. isMenuShowing
 * then decides, item by item, which visible items become action buttons, and records that choice
 * through setExclusiveCheckable. dismiss turns those flags into child views of menuView and adds
 * or removes the overflow button. showOverflowMenu and onSubMenuSelected open RightAlignedPopup
 * instances anchored to the overflow button or to an item's view, while updateMenuView and
 * hideOverflowMenu close them. initForMenu has to run first, and menuView must be set before any
 * layout method runs.
 */
package com.privetra.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuPresenter$OpenOverflowRunnable;
import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

public final class OverflowMenuPresenter implements BaseSearchBoxCallback {
    /**
     * Layout inflated by getItemView for items that have no usable action view of their own.
     */
    public final int actionMenuItemLayoutRes = 2131492866;
    public final int menuItemLayoutRes = 2131492867;
    /**
     * Scratch map reused by isMenuShowing; it maps a group id to whether that group already has an
     * action item, and it is cleared at the start of each pass.
     */
    public final SparseBooleanArray groupVisibility = new SparseBooleanArray();
    public final ConfigImpl configImpl = new ConfigImpl(this);
    public final Context baseContext;
    public final LayoutInflater inflater;

    public Context context;
    public MenuBuilder menu;
    public Drawable overflowIcon;
    public DataHolder popupCallback;
    /**
     * Non-null only while a posted open request is pending; showOverflowMenu posts nothing while
     * it is set, and hideOverflowMenu cancels it.
     */
    public ActionMenuPresenter$OpenOverflowRunnable openOverflowRunnable;
    /**
     * The first item view created during measuring, passed back as convertView for later
     * measurements; initForMenu resets it to null.
     */
    public View recycledView;
    public RightAlignedPopup overflowPopup;
    public RightAlignedPopup subMenuPopup;
    public OverflowImageView overflowButton;
    public SelectionHandler selectionHandler;
    public Listener menuView;
    /**
     * Whether space is kept for the overflow button; initForMenu sets it to true unless
     * overflowReservedSet is true.
     */
    public boolean overflowReserved;
    public boolean hasOverflowIcon;
    public boolean overflowReservedSet;
    /**
     * When true, any item with an expanded action view drops the slot budget in isMenuShowing to
     * 0.
     */
    public boolean expandedActionViewsExclusive;
    public int actionWidthLimit;
    /**
     * Action-slot budget from 2 to 5, chosen by screen size in initForMenu.
     */
    public int maxActionItems;
    /**
     * Equal to actionWidthLimit minus the overflow button's measured width when overflow is
     * reserved.
     */
    public int availableWidth; // 剩余空间

    public OverflowMenuPresenter(Context baseContext) {
        this.baseContext = baseContext;
        inflater = LayoutInflater.from(baseContext);
    }

    /**
     * Cancels a pending overflow open or dismisses the overflow popup, dismisses a showing submenu
     * popup, then forwards the menu and flag to the selection handler.
     */
    @Override
    public final void updateMenuView(MenuBuilder menuBuilder, boolean canceled) {
        hideOverflowMenu();
        if ((subMenuPopup != null) && subMenuPopup.isShowing()) subMenuPopup.popupWindow.dismiss();
        if (selectionHandler != null) selectionHandler.setSelected(menuBuilder, canceled);
    }

    /**
     * Returns true unconditionally; its real output is each item's setExclusiveCheckable flag. An
     * ALWAYS item always becomes an action and uses up width. An IF_ROOM item becomes one only
     * while slots or a shown group member allow it and the width still fits. Any other item goes
     * to overflow.
     */
    @Override
    public final boolean isMenuShowing() {
        int itemCount;
        ArrayList items = null;
        if (menu != null) {
            items = menu.getVisibleItems();
            itemCount = items.size();
        } else itemCount = 0;
        int shown = maxActionItems;
        int avail = availableWidth;
        // A zero-size UNSPECIFIED spec lets each item view measure at its natural width.
        int exact = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup parent = (ViewGroup)menuView;
        View v;
        MenuItemEntry item;
        int cellSize = 0,
                i;
        // 是否有只能进入溢出菜单的项
        boolean hasOverflow = false;
        // 总是显示为操作按钮的项数
        int requiredItems = 0;
        // 空间足够时才显示为操作按钮的项数
        int requestedItems = 0;
        for (i = 0; i < itemCount; i++) {
            item = (MenuItemEntry)items.get(i);
            if ((item.showAsAction & MenuItem.SHOW_AS_ACTION_ALWAYS) == MenuItem.SHOW_AS_ACTION_ALWAYS) requiredItems++;
            else if ((item.showAsAction & MenuItem.SHOW_AS_ACTION_IF_ROOM) == MenuItem.SHOW_AS_ACTION_IF_ROOM) requestedItems++;
            else hasOverflow = true;
            if (expandedActionViewsExclusive && item.actionViewExpanded) shown = 0;
        }
        // One slot is given up for the overflow button when some item must overflow or the
        // requests exceed the budget. E.g. budget 3 with 1 ALWAYS and 3 IF_ROOM items: 4 > 3, so
        // the budget becomes 2, and subtracting the ALWAYS item leaves 1 IF_ROOM slot.
        if (overflowReserved && (hasOverflow || (requestedItems + requiredItems > shown))) shown--;
        shown -= requiredItems;
        final SparseBooleanArray seenGroups = groupVisibility;
        seenGroups.clear();
        for (i = 0; i < itemCount; i++) {
            item = (MenuItemEntry)items.get(i);
            // ALWAYS items ignore the slot count, but their width is still subtracted, so avail
            // can go negative and block every later IF_ROOM item.
            if ((item.showAsAction & MenuItem.SHOW_AS_ACTION_ALWAYS) == MenuItem.SHOW_AS_ACTION_ALWAYS) {
                v = getItemView(item, recycledView, parent);
                if (recycledView == null) recycledView = v;
                v.measure(exact, exact);
                final int measuredWidth = v.getMeasuredWidth();
                avail -= measuredWidth;
                // cellSize is the first measured width, and it serves as the overshoot allowance
                // at the fit test below.
                if (cellSize == 0) cellSize = measuredWidth;
                final int groupID = item.groupId;
                if (groupID != 0) seenGroups.put(groupID, true);
                item.setExclusiveCheckable(true);
            } else if ((item.showAsAction & MenuItem.SHOW_AS_ACTION_IF_ROOM) == MenuItem.SHOW_AS_ACTION_IF_ROOM) {
                final int groupID = item.groupId;
                final boolean inGroup = seenGroups.get(groupID);
                // An item whose group already has an action bypasses the slot count but still
                // needs positive width left.
                boolean isAction = (shown > 0 || inGroup) && (avail > 0);
                if (isAction) {
                    v = getItemView(item, recycledView, parent);
                    if (recycledView == null) recycledView = v;
                    v.measure(exact, exact);
                    final int measuredWidth = v.getMeasuredWidth();
                    avail -= measuredWidth;
                    if (cellSize == 0) cellSize = measuredWidth;
                    // The item is kept if the width left after it is greater than minus one cell.
                    // E.g. avail 50, item width 80 and cellSize 96 give 50 - 80 = -30, and -30 +
                    // 96 > 0, so it stays.
                    isAction &= avail + cellSize > 0;
                }
                // Group id 0 means no group and is never recorded.
                if (isAction && groupID != 0) seenGroups.put(groupID, true);
                else if (inGroup) {
                    // Did not fit after all. Unset the bit
                    seenGroups.put(groupID, false);
                    // Only earlier items are scanned, because later members of this group now see
                    // the group bit as false and must win a slot on their own.
                    for (int j = 0; j < i; j++) {
                        MenuItemEntry areYouMyGroupie = (MenuItemEntry)items.get(j);
                        if (areYouMyGroupie.groupId == groupID) {
                            // Give back the space we had previously assigned.
                            if (areYouMyGroupie.isExclusiveCheckable()) shown++;
                            areYouMyGroupie.setExclusiveCheckable(false);
                        }
                    }
                }
                // A slot is consumed only when the item ended as an action. A measured but
                // rejected item's width stays subtracted from avail.
                if (isAction) shown--;
                item.setExclusiveCheckable(isAction);
            } else item.setExclusiveCheckable(false);
        }
        return true;
    }

    /**
     * Syncs menuView's children with the items flagged in isMenuShowing. The n-th flagged item is
     * bound to child n, reusing that child when it is a MenuItemView, and every remaining child
     * except the overflow button is removed. The overflow button is then shown or hidden from the
     * overflowItems count. menuView must be non-null, since requestLayout runs on it in every
     * case.
     */
    @Override
    public final void dismiss() {
        ViewGroup parent = (ViewGroup)menuView;
        ArrayList overflowItems = null;
        boolean shouldReserveSpace = false; // 是否需要显示溢出按钮
        int vCount = 0;
        if (parent != null) {
            if (this.menu != null) {
                this.menu.refreshMenuItems();
                ArrayList visibleItems = this.menu.getVisibleItems();
                MenuItemEntry itemData;
                MenuItemEntry oldItemData;
                View childAt;
                View convertView;
                int itemCount = visibleItems.size();
                for (int i = 0; i < itemCount; i++) {
                    itemData = (MenuItemEntry)visibleItems.get(i);
                    if (itemData.isExclusiveCheckable()) {
                        childAt = parent.getChildAt(vCount);
                        oldItemData = null;
                        if (childAt instanceof MenuItemView) oldItemData = ((MenuItemView)childAt).getItemData();
                        convertView = getItemView(itemData, childAt, parent);
                        // A view rebound to a different item clears its pressed state and jumps
                        // its drawables, so no state from the previous item shows.
                        if (itemData != oldItemData) {
                            convertView.setPressed(false);
                            convertView.jumpDrawablesToCurrentState();
                        }
                        // A view from elsewhere is detached from its old parent first, because
                        // addView throws for a child that already has a parent.
                        if (convertView != childAt) {
                            ViewGroup parent1 = (ViewGroup)convertView.getParent();
                            if (parent1 != null) parent1.removeView(convertView);
                            ((ViewGroup)menuView).addView(convertView, vCount);
                        }
                        vCount++;
                    }
                }
            }
            // 移除多余的子View,保留溢出按钮
            for (; vCount < parent.getChildCount(); ) {
                // vCount advances only past the overflow button, so every other trailing child is
                // removed at the same index until none remain.
                if (parent.getChildAt(vCount) == overflowButton) vCount++;
                else parent.removeViewAt(vCount);
            }
        }
        ((View)menuView).requestLayout();
        if (this.menu != null) {
            this.menu.refreshMenuItems();
            ArrayList actionItems = this.menu.allItems;
            int count = actionItems.size();
            for (vCount = 0; vCount < count; vCount++) {
                ActionProviderHost provider = ((MenuItemEntry)actionItems.get(vCount)).provider;
            }
        }
        if (this.menu != null) {
            this.menu.refreshMenuItems();
            overflowItems = this.menu.overflowItems;
        }
        // A single overflow item needs the button only if its action view is not expanded, while
        // two or more items always need it.
        if (overflowReserved && (overflowItems != null)) {
            vCount = overflowItems.size();
            if (vCount == 1) shouldReserveSpace = !((MenuItemEntry)overflowItems.get(0)).actionViewExpanded;
            else if (vCount > 0) shouldReserveSpace = true;
        }
        if (shouldReserveSpace) {
            // The button is created lazily and moved into menuView if it sits elsewhere, with
            // layout params that mark it as the overflow button.
            if (overflowButton == null) overflowButton = new OverflowImageView(this, baseContext);
            ViewGroup buttonParent = (ViewGroup)overflowButton.getParent();
            if (buttonParent != menuView) {
                if (buttonParent != null) buttonParent.removeView(overflowButton);
                ActionMenuLayoutParams lp = new ActionMenuLayoutParams();
                lp.gravity = 16; // 垂直居中
                lp.isOverflowButton = true;
                ((ActionMenuView)menuView).addView(overflowButton, lp);
            }
        } else if ((overflowButton != null) && (overflowButton.getParent() == menuView)) ((ViewGroup)menuView).removeView(overflowButton);
        ((ActionMenuView)menuView).setOverflowReserved(overflowReserved);
    }

    /**
     * Finds the child of menu from which this submenu descends, then finds the menuView child
     * bound to that item, and shows a RightAlignedPopup anchored there. Returns false when the
     * submenu has no visible items or no anchor is found.
     */
    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        if (!subMenuBuilder.hasVisibleItems()) return false;
        SubMenuBuilder topSubMenu = subMenuBuilder;
        // Every parent below menu is cast to SubMenuBuilder, so the chain must consist of submenus
        // until it reaches menu.
        while (topSubMenu.parentMenu != menu) {topSubMenu = (SubMenuBuilder)topSubMenu.parentMenu;}
        // 查找显示该菜单项的子View作为锚点
        ViewGroup parent = (ViewGroup)menuView;
        View anchor = null;
        if (parent != null) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if ((child instanceof MenuItemView) && (((MenuItemView)child).getItemData() == topSubMenu.item)) {
                    anchor = child;
                    break;
                }
            }
        }
        if (anchor == null) return false;
        // Icon space is kept in the popup if any visible child item has an icon.
        boolean preserveIconSpacing = false;
        int count = subMenuBuilder.size();
        for (int i = 0; i < count; i++) {
            MenuItem childItem = subMenuBuilder.getItem(i);
            if (childItem.isVisible() && (childItem.getIcon() != null)) {
                preserveIconSpacing = true;
                break;
            }
        }
        subMenuPopup = new RightAlignedPopup(this, context, subMenuBuilder, anchor);
        subMenuPopup.forceShowIcon = preserveIconSpacing;
        if (subMenuPopup.popupWindow != null) subMenuPopup.popupWindow.setForceShowIcon(preserveIconSpacing);
        if (!subMenuPopup.isShowing()) {
            if (subMenuPopup.anchorView == null) { throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor"); }
            subMenuPopup.show(0, 0, false, false);
        }
        if (selectionHandler != null) selectionHandler.isSelected(subMenuBuilder);
        return true;
    }

    /**
     * Hides the overflow menu.
     */
    public final boolean hideOverflowMenu() {
        // A pending open request is cancelled and counts as hidden. Otherwise a showing popup is
        // dismissed. It returns true whenever a pending request or a popup object existed, even
        // one not showing.
        if ((openOverflowRunnable != null) && (menuView != null)) {
            ((View)menuView).removeCallbacks(openOverflowRunnable);
            openOverflowRunnable = null;
            return true;
        }
        MenuPopup popup = overflowPopup;
        if (popup != null) {
            if (popup.isShowing()) popup.popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Stores the context and builder and sets up the overflow button. It computes the slot budget
     * and availableWidth that isMenuShowing relies on.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder builder) {
        this.context = context;
        LayoutInflater.from(context);
        this.menu = builder;
        Resources res = context.getResources();

        if (!overflowReservedSet) overflowReserved = true;

        actionWidthLimit = context.getResources().getDisplayMetrics().widthPixels / 2;

        // 按屏幕尺寸决定最多显示的操作项数
        Configuration config = context.getResources().getConfiguration();
        int widthDp = config.screenWidthDp;
        int heightDp = config.screenHeightDp;
        int maxItems = 2;
        // The slot budget comes from screen size in dp. E.g. width 411, height 731 and smallest
        // width 411 give 3, because 411 is not above 600, not at least 500, but is at least 360. A
        // width of 540 gives 4.
        if (config.smallestScreenWidthDp > 600 || widthDp > 600 || (widthDp > 960 && heightDp > 720) || (widthDp > 720 && heightDp > 960)) maxItems = 5;
        else if (widthDp >= 500 || (widthDp > 640 && heightDp > 480) || (widthDp > 480 && heightDp > 640)) maxItems = 4;
        else if (widthDp >= 360) maxItems = 3;
        maxActionItems = maxItems;

        int width = actionWidthLimit;

        if (overflowReserved) {
            // The overflow button is built and measured only once; a pending overflow icon is
            // applied to it and then released.
            if (overflowButton == null) {
                overflowButton = new OverflowImageView(this, baseContext);
                if (hasOverflowIcon) {
                    overflowButton.setImageDrawable(overflowIcon);
                    overflowIcon = null;
                    hasOverflowIcon = false;
                }
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                overflowButton.measure(spec, spec);
            }
            // E.g. a 1080 px wide display gives actionWidthLimit 540; with a 126 px button,
            // availableWidth becomes 414.
            width -= overflowButton.getMeasuredWidth();
        } else overflowButton = null;
        availableWidth = width;
        float density = res.getDisplayMetrics().density;

        // Cleared so the next isMenuShowing pass starts without a reused view.
        recycledView = null;
    }

    /**
     * Returns the item's own action view when it has one and resolveActionView is false. Otherwise
     * it binds the item to convertView if that is a MenuItemView, or inflates a new one, and wires
     * in the menu view as invoker plus the shared popup callback. parent must be an
     * ActionMenuView. The result is hidden while the action view is expanded.
     */
    public final View getItemView(MenuItemEntry data, View convertView, ViewGroup parent) {
        View actionView = data.getActionView();
        if ((actionView == null) || data.resolveActionView()) {
            MenuItemView itemView;
            if (convertView instanceof MenuItemView) itemView = (MenuItemView)convertView;
            else itemView = (MenuItemView)inflater.inflate(actionMenuItemLayoutRes, parent, false);
            itemView.setItemData(data);
            ((ActionMenuItemView)itemView).setItemInvoker((ActionMenuView)menuView);
            // One DataHolder is created lazily and shared by all item views.
            if (popupCallback == null) popupCallback = new DataHolder(this);
            ((ActionMenuItemView)itemView).setPopupCallback(popupCallback);
            actionView = (View)itemView;
        }
        actionView.setVisibility(data.actionViewExpanded ? View.GONE : View.VISIBLE);
        ActionMenuView menu = (ActionMenuView)parent;
        ViewGroup.LayoutParams lp = actionView.getLayoutParams();
        // Layout params the ActionMenuView rejects are replaced with ones from ActionMenuView.lll.
        if (!menu.checkLayoutParams(lp)) actionView.setLayoutParams(ActionMenuView.lll(lp));
        return actionView;
    }

    /**
     * Posts the opening of an overflow popup anchored to overflowButton instead of running it now.
     * It refuses when overflow is not reserved, a popup is already showing, a request is pending,
     * menu or menuView is null, or there are no overflow items.
     */
    public final boolean showOverflowMenu() {
        if (overflowReserved && !isOverflowMenuShowing() && (menu != null) && (menuView != null) && (openOverflowRunnable == null)) {
            menu.refreshMenuItems();
            if (!menu.overflowItems.isEmpty()) {
                final RightAlignedPopup popup = new RightAlignedPopup(this, context, menu, overflowButton);
                openOverflowRunnable = new ActionMenuPresenter$OpenOverflowRunnable(0, this, popup);
                ((View)menuView).post(openOverflowRunnable);

                if (selectionHandler != null) selectionHandler.isSelected(null);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItemEntry item) {return false;}

    public final boolean isOverflowMenuShowing() {return (overflowPopup != null) && overflowPopup.isShowing();}

    @Override
    public final void onRestoreState(SelectionHandler callback) {this.selectionHandler = callback;}

    @Override public final boolean isItemVisible(MenuItemEntry data) {return false;}
}
