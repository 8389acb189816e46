/*
 * Process-wide list of config observers. Each one is called on the thread that runs
 * notifyObservers, once ConfigAppManager has stored new values.
 */
package solmenia.app.photovault.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import solmenia.app.photovault.interfaces.ConfigAppRepositoryObserver;

/** Tells its observers when remote config has new values. */
public class ConfigAppRepository {
    private static final ConfigAppRepository instance = new ConfigAppRepository();
    /**
     * The list is copy-on-write, so an observer may register or remove itself inside
     * onConfigChanged while the loop goes on over the earlier snapshot.
     */
    private final List<ConfigAppRepositoryObserver> observers = new CopyOnWriteArrayList<>();

    public static ConfigAppRepository getInstance() {
        return instance;
    }

    public void registerObserver(ConfigAppRepositoryObserver observer) {
        // An observer equal to one already listed is not added again, so registering twice still
        // gives one call per notify.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ConfigAppRepositoryObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        for (ConfigAppRepositoryObserver observer : observers) {
            observer.onConfigChanged();
        }
    }
}
