// Stand-in for androidx's LinearLayoutManager: the vertical placement that this RecyclerView
// stand-in already does; the app builds it without a Context.
package androidx.recyclerview.widget;

/**
 * Places the list's items one below the other (the RecyclerView stand-in's own layout).
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager() {
    }
}
