// Stand-in for the Zendesk Chat SDK (not served on Maven Central): a group of observers that cancel() removes together; the scope can be used again afterwards.
package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

public class ObservationScope {
    private final List<Runnable> cancellers = new ArrayList<>();

    synchronized void add(Runnable canceller) {
        cancellers.add(canceller);
    }

    public void cancel() {
        List<Runnable> toRun;
        synchronized (this) {
            toRun = new ArrayList<>(cancellers);
            cancellers.clear();
        }
        for (Runnable canceller : toRun) {
            canceller.run();
        }
    }
}
