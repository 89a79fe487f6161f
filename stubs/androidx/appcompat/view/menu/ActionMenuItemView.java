// Stand-in for appcompat's ActionMenuItemView: a TextView showing one menu item as an action button.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.privetra.core.DataHolderBase;
import com.privetra.core.MenuItemEntry;
import com.privetra.core.MenuItemView;

public class ActionMenuItemView extends TextView implements MenuItemView, View.OnClickListener {
    public MenuItemEntry itemData;
    public ActionMenuView itemInvoker;
    public DataHolderBase popupCallback;

    public ActionMenuItemView(Context context) {
        this(context, null);
    }

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void setItemData(MenuItemEntry data) {
        itemData = data;
        setText(data.getTitle());
        setCompoundDrawablesRelativeWithIntrinsicBounds(data.getIcon(), null, null, null);
        setEnabled(data.isEnabled());
        setVisibility(data.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public MenuItemEntry getItemData() {
        return itemData;
    }

    public void setItemInvoker(ActionMenuView invoker) {
        itemInvoker = invoker;
    }

    public void setPopupCallback(DataHolderBase callback) {
        popupCallback = callback;
    }

    /**
     * In this stub a click calls the item's own listener and never uses itemInvoker; appcompat's
     * view hands the click to its invoker.
     */
    @Override
    public void onClick(View v) {
        if ((itemData != null) && (itemData.menuItemClickListener != null)) itemData.menuItemClickListener.onMenuItemClick(itemData);
    }
}
