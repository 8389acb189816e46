package solmenia.app.photovault.helper;

import com.orhanobut.hawk.Hawk;

import solmenia.app.photovault.observable.ConfigAppRepository;

/** Remote config values, kept with Hawk; each has a default until the first fetch. */
public class ConfigAppManager {
    private static final ConfigAppManager instance = new ConfigAppManager();

    public static ConfigAppManager getInstance() {
        return instance;
    }

    public String getTrialSubscriptionId() {
        return Hawk.get("trialSubscriptionId", "sub.yearly.trial2");
    }

    public long getSecondsShowCloseButtonIAP() {
        return Hawk.get("secondsShowCloseButtonIAP", 3L);
    }

    public boolean isDisableSubscribe() {
        return Hawk.get("isDisableSubscribe", false);
    }

    /** Where remote config's fetched values come in: they are kept, then the observers are told. */
    public void onConfigFetched(String trialSubscriptionId, long secondsShowCloseButtonIAP, boolean disableSubscribe) {
        Hawk.put("trialSubscriptionId", trialSubscriptionId);
        Hawk.put("secondsShowCloseButtonIAP", secondsShowCloseButtonIAP);
        Hawk.put("isDisableSubscribe", disableSubscribe);
        ConfigAppRepository.getInstance().notifyObservers();
    }
}
