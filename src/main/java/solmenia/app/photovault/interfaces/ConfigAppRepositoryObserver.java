/*
 * Called from ConfigAppRepository.notifyObservers after fetched config values are stored.
 */
package solmenia.app.photovault.interfaces;

public interface ConfigAppRepositoryObserver {
    void onConfigChanged();
}
