package androidx.recyclerview.widget;

/**
 * Stands in for androidx's GridLayoutManager, of which the app uses only the nested
 * DefaultSpanSizeLookup, renamed into the snow scene's holder.
 */
public class GridLayoutManager {
  /** Holds the snow layout and whether snowing goes on after each round. */
  public static class DefaultSpanSizeLookup {
    public final Object layout;
    public boolean snowing;

    public DefaultSpanSizeLookup(Object layout) {
      this.layout = layout;
    }
  }
}
