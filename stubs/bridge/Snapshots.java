// Bridge: the snapshot calls of an inlined Snapshot.withoutReadObservation (thread snapshot, transparent
// snapshot, makeCurrent/restoreCurrent/dispose, Kotlin-internal in Compose 1.7.6, so Java), handed on to the
// real snapshot system.
package bridge;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.jvm.functions.Function1;

public final class Snapshots {
    private Snapshots() {}

    public static Snapshot currentThreadSnapshot() {
        return Snapshot.Companion.getCurrentThreadSnapshot();
    }

    // A snapshot that passes writes to the current one and observes no reads.
    public static Transparent transparentSnapshot(Object previous, Function1<Object, ?> readObserver,
            boolean ownsPrevious) {
        // Ignores previous, readObserver and ownsPrevious, which Compose's own call uses to build
        // the snapshot.
        return new Transparent(Snapshot.Companion.createNonObservableSnapshot());
    }

    public static final class Transparent {
        private final Snapshot snapshot;

        Transparent(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Object makeCurrent() {
            return snapshot.makeCurrent();
        }

        public void restoreCurrent(Object previous) {
            snapshot.restoreCurrent((Snapshot) previous);
        }

        public void dispose() {
            snapshot.dispose();
        }
    }
}
