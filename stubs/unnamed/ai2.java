// Stand-in for the ads SDK (not served; no ad service is rebuilt): ties an ad to the screen that shows it.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ai2 {
    public static final ai2 a = new ai2();

    /** Runs onDestroy when the owner is destroyed (at once if it already is). */
    public void a(LifecycleOwner owner, final n53 onDestroy) {
        if (b(owner)) {
            onDestroy.invoke();
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    onDestroy.invoke();
                }
            }
        });
    }

    /** True when the owner can no longer show an ad: it is destroyed. */
    public boolean b(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
