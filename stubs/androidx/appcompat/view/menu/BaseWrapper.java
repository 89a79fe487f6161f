// Stand-in for appcompat's BaseWrapper: holds the object a wrapper forwards to.
package androidx.appcompat.view.menu;

public class BaseWrapper<T> {
    /** The wrapped object. */
    public final T wrappedObject;

    public BaseWrapper(T object) {
        if (object == null) {
            throw new IllegalArgumentException("Wrapped Object can not be null.");
        }
        wrappedObject = object;
    }
}
