// Stand-in for appcompat's R.styleable, only the arrays the app reads; an entry's position is the
// index it is read back at, so entries must not be reordered.
package androidx.appcompat;

/**
 * Attribute arrays: a is LinearLayoutCompat_Layout (layout_gravity, layout_width, layout_height,
 * layout_weight).
 */
public final class R$styleable {
    public static final int[] a = new int[]{
            android.R.attr.layout_gravity, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_weight};

    private R$styleable() {
    }
}
