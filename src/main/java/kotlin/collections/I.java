package kotlin.collections;

/**
 * App-owned (not in kotlin-stdlib): the base of the app's read-only lists (ReadOnlyList), a Kotlin
 * AbstractCollection whose size is given by I(). The mutators throw, as AbstractCollection's do.
 */
public abstract class I extends AbstractCollection {
    protected I() {
    }

    /** The number of elements. */
    public abstract int I();

    @Override
    public final int getSize() {
        return I();
    }
}
