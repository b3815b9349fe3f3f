// Bridge: the obfuscated SnapshotKt pieces of an inlined Snapshot.withoutReadObservation
// (thread snapshot, transparent snapshot, makeCurrent/restoreCurrent/dispose), handed on to the real
// Compose 1.7.6 snapshot system.
package d1;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.jvm.functions.Function1;

public final class m_2 {
    public static final Current b = new Current();

    private m_2() {}

    // A snapshot that passes writes to the current one and observes no reads.
    public static Transparent g(Object previous, Function1<Object, ?> readObserver, boolean ownsPrevious) {
        return new Transparent(Snapshot.Companion.createNonObservableSnapshot());
    }

    public static final class Current {
        public Snapshot a() {
            return Snapshot.Companion.getCurrentThreadSnapshot();
        }
    }

    public static final class Transparent {
        private final Snapshot snapshot;

        Transparent(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Object i() {
            return snapshot.makeCurrent();
        }

        public void p(Object previous) {
            snapshot.restoreCurrent((Snapshot) previous);
        }

        public void c() {
            snapshot.dispose();
        }
    }
}
