// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel ships only as an AAR).
package androidx.lifecycle;

/**
 * Holds UI data across configuration changes; onCleared is called when it is no longer used.
 */
public abstract class ViewModel {
    protected void onCleared() {
    }
}
