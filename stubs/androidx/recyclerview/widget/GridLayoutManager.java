package androidx.recyclerview.widget;

/**
 * Stands in for androidx's GridLayoutManager, of which the app uses only the nested
 * DefaultSpanSizeLookup, renamed into the snow scene's holder.
 */
public class GridLayoutManager {
  /** Holds the snow layout (I) and whether snowing goes on after each round (I_2). */
  public static class DefaultSpanSizeLookup {
    public final Object I;
    public boolean I_2;

    public DefaultSpanSizeLookup(Object layout) {
      I = layout;
    }
  }
}
