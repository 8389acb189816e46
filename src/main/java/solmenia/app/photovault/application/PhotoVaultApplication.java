/*
 * Sets up the app process at startup and decides when to re-show the passcode screen after the app
 * has been in the background. onCreate stores the singleton and opens the Realm database, creating
 * the default album and running its disk check. It then sets up the file downloader and the Hawk
 * store, and registers observers for connectivity and the process lifecycle. AppLifecycleListener
 * sets and clears isAppEnterBackground, and showPasscodeActivityIfNeed reads it together with the
 * other public flags. Those flags are plain fields with no locking.
 */
package solmenia.app.photovault.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;

import solmenia.app.photovault.activity.PasscodeActivity;
import solmenia.app.photovault.billing.BillingClientLifecycle;
import solmenia.app.photovault.helper.RealmHelper;
import solmenia.app.photovault.utils.ConnectionLiveData;
import solmenia.app.photovault.utils.RealmMigrations;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class PhotoVaultApplication extends Application implements LifecycleObserver {
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    public static PhotoVaultApplication instance;
    /**
     * Starts true, and while it stays true showPasscodeActivityIfNeed never launches the passcode
     * screen.
     */
    public boolean shownPasscodeActivity = true;
    public boolean firstShowPasscodeActivity = true;
    /**
     * When true, it blocks the passcode launch whatever the other two flags hold.
     */
    public boolean preventShowPasscodeActivity = false;
    public boolean isAppOpenAdShowing;
    public boolean isMainActivityAlive = false;
    /**
     * False at launch, so the first process start never shows the passcode screen; only a start
     * that follows an onStop can.
     */
    public boolean isAppEnterBackground = false;

    // Tracks the whole process going to and returning from the background
    public class AppLifecycleListener implements DefaultLifecycleObserver {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // Called before the flag is cleared, so the check still sees the stop that came before
            // this start.
            showPasscodeActivityIfNeed();
            isAppEnterBackground = false;
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            isAppEnterBackground = true;
        }
    }

    public static PhotoVaultApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A MultiDex install failure is only printed, and startup carries on.
        try {
            MultiDex.install(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public BillingClientLifecycle getBillingClientLifecycle() {
        // Asks the companion for its instance on each call, passing this application as the
        // context.
        return BillingClientLifecycle.Companion.getInstance(this);
    }

    public final void initRealmData() {
        // Realm.init must run before the configuration is built and before RealmHelper touches the
        // database.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("photovault.realm")
                .schemaVersion(3L)
                .migration(new RealmMigrations())
                .build();
        Realm.setDefaultConfiguration(config);
        // save default album
        RealmHelper.getInstance().createDefaultAlbumIfNeed();
        // Runs after setDefaultConfiguration, so the helper works against photovault.realm.
        RealmHelper.getInstance().checkDeleteOnDiskIfNeed();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of startup, so code reached from initRealmData can already call
        // getInstance.
        instance = this;
        initRealmData();
        FileDownloader.setup(this);
        Hawk.init(getApplicationContext()).build();

        // Observed forever with no owner, so this watcher lasts as long as the process. Each time
        // connectivity comes back, the billing client is created again, but only if its last
        // connection failed.
        new ConnectionLiveData(getApplicationContext()).observeForever(isConnected -> {
            if (isConnected) {
                if (getBillingClientLifecycle().billingIsErrorConnect()) {
                    getBillingClientLifecycle().create();
                }
            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
        // The billing lifecycle also follows process start and stop events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(getBillingClientLifecycle());
    }

    public void showPasscodeActivityIfNeed() {
        // All three conditions must hold: back from the background, passcode not marked as shown,
        // and launch not blocked.
        if (isAppEnterBackground && !shownPasscodeActivity && !preventShowPasscodeActivity) {
            try {
                Intent intent = new Intent(this, PasscodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // NEW_TASK is needed because the activity is started from the Application context,
                // not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Always returns false.
     */
    public boolean enableShowDialogUpgrade() {
        return false;
    }
}
