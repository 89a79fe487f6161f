package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's RecyclerView: a vertical list that really lays out its adapter's items,
 * one below the other, each as wide as the list. A change notified by the adapter rebinds the
 * items; holders of a view type are reused. exceptionLabel() is what the app adds to its
 * messages.
 */
public class RecyclerView extends ViewGroup {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<ViewHolder> attached = new ArrayList<>();
    public final SparseArray<List<ViewHolder>> scrap = new SparseArray<>();
    /** Whether the first layout is done. */
    public boolean firstLayoutComplete;
    /** Whether the data changed completely since the last layout. */
    public boolean dataSetHasChangedAfterLayout;
    public boolean inLayout;
    public int interceptRequestLayoutDepth;
    public boolean layoutRequestEaten;
    /** Hands out item holders (renamed Recycler). */
    public final com.privetra.core.ViewRecycler mRecycler;
    /** Keeps which children are hidden while they animate out (renamed ChildHelper). */
    public final com.privetra.core.ChildViewHelper mChildHelper;
    /** The list's layout state. */
    public final State state = new State();
    /** The queue of adapter changes not yet laid out. */
    public final AdapterHelper adapterHelper = new AdapterHelper(this);

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new com.privetra.core.ViewRecycler(this);
        mChildHelper = new com.privetra.core.ChildViewHelper(new com.privetra.core.RecyclerViewCallback(this));
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.owners.remove(this);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.owners.add(this);
        }
        rebind();
    }

    /**
     * Throws when called while the list is laying out (message plus exceptionLabel()), else does
     * nothing.
     */
    public void assertNotInLayoutOrScroll(String message) {
        if (inLayout) {
            throw new IllegalStateException(message != null ? message
                    : "Cannot call this method while RecyclerView is computing a layout or scrolling" + exceptionLabel());
        }
    }

    /** Marks the whole data set as changed: the items are bound afresh at the next layout. */
    public void processDataSetCompletelyChanged(boolean dispatchItemsChanged) {
        dataSetHasChangedAfterLayout = true;
        requestLayout();
    }

    /** Holds back layout requests until stopInterceptRequestLayout. */
    public void startInterceptRequestLayout() {
        interceptRequestLayoutDepth++;
    }

    /** Ends one hold; the last one lays out when asked to and a request was held back. */
    public void stopInterceptRequestLayout(boolean performLayout) {
        if (interceptRequestLayoutDepth > 0) {
            interceptRequestLayoutDepth--;
        }
        if (interceptRequestLayoutDepth == 0) {
            if (performLayout && layoutRequestEaten) {
                requestLayout();
            }
            layoutRequestEaten = false;
        }
    }

    @Override
    public void requestLayout() {
        if (interceptRequestLayoutDepth > 0) {
            layoutRequestEaten = true;
            return;
        }
        super.requestLayout();
    }

    @Override
    public void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    /** Drops the item views into the scrap by type and binds the adapter's items afresh. */
    @SuppressWarnings("unchecked")
    public void rebind() {
        for (ViewHolder holder : attached) {
            List<ViewHolder> pool = scrap.get(holder.itemViewType);
            if (pool == null) {
                pool = new ArrayList<>();
                scrap.put(holder.itemViewType, pool);
            }
            holder.position = -1;
            pool.add(holder);
        }
        attached.clear();
        removeAllViews();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                List<ViewHolder> pool = scrap.get(type);
                ViewHolder holder = pool != null && !pool.isEmpty() ? pool.remove(pool.size() - 1)
                        : adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                attached.add(holder);
                addView(holder.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataSetHasChangedAfterLayout) {
            dataSetHasChangedAfterLayout = false;
            rebind();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int total = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredHeight();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(total, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        inLayout = false;
        firstLayoutComplete = true;
    }

    /** The holder of a child view of a list, or null when the view is no list item. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewHolder> T getChildViewHolderInt(View child) {
        if (child != null && child.getParent() instanceof RecyclerView) {
            for (ViewHolder holder : ((RecyclerView) child.getParent()).attached) {
                if (holder.itemView == child) {
                    return (T) holder;
                }
            }
        }
        return null;
    }

    /** The holder's adapter position in this list, -1 when it is not shown. */
    public int getAdapterPositionInRecyclerView(ViewHolder holder) {
        return attached.contains(holder) ? holder.position : -1;
    }

    /** The list's description for error messages: itself, its adapter, layout and context. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + getContext();
    }

    /** Gives the list's items and their views. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public final List<RecyclerView> owners = new ArrayList<>();
        /** Tells the lists showing this adapter of changes (the app reads it as observable). */
        public final AdapterDataObservable observable = new AdapterDataObservable(this);

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }
    }

    /** An adapter's change notices, sent to every list that shows the adapter. */
    public static final class AdapterDataObservable {
        public final Adapter<?> adapter;

        public AdapterDataObservable(Adapter<?> adapter) {
            this.adapter = adapter;
        }

        /** The whole data set changed: each list binds its items afresh. */
        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(adapter.owners)) {
                view.assertNotInLayoutOrScroll(null);
                view.processDataSetCompletelyChanged(true);
            }
        }
    }

    /** One item's view and where it is in the list (-1 when not shown). */
    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;
        public int itemViewType;
        /** State bits (mFlags): 2 updated, 4 invalid, 8 removed, 16 not recyclable, 256 tmp detached. */
        public int flags;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** What the next layout has to know; structureChanged says the items were reordered. */
    public static final class State extends com.privetra.core.RecyclerState {
        public boolean structureChanged;
    }

    /** The adapter changes waiting for a layout; this list binds afresh, so only a full change waits. */
    public static final class AdapterHelper {
        public final RecyclerView owner;

        public AdapterHelper(RecyclerView owner) {
            this.owner = owner;
        }

        /** Whether changes wait for the next layout. */
        public boolean hasPendingUpdates() {
            return owner.dataSetHasChangedAfterLayout;
        }
    }

    /** How items are placed; this list places them vertically. */
    public abstract static class LayoutManager {
        /** The list this manager lays out; set by setLayoutManager. */
        public RecyclerView recyclerView;

        /**
         * Describes an item for accessibility: in this vertical list the item's row is its adapter
         * position, in one column.
         */
        public void onInitializeAccessibilityNodeInfoForItem(View host, com.privetra.core.AccessibilityNodeWrapper info) {
            if (recyclerView == null || info.info == null) {
                return;
            }
            for (ViewHolder holder : recyclerView.attached) {
                if (holder.itemView == host) {
                    info.info.setCollectionItemInfo(android.view.accessibility.AccessibilityNodeInfo
                            .CollectionItemInfo.obtain(holder.position, 1, 0, 1, false, false));
                    return;
                }
            }
        }
    }
}
