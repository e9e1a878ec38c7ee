/*
 * Keeps an MQTT connection alive as a sticky Android service. onCreate builds the MqttManager,
 * publishes it through MqttConfig.mqttManager and queues a ServiceStartTask. start() registers the
 * notification, connectivity, phone-state and user-present listeners and connects; stop(), run
 * from onDestroy, undoes each registration, disconnects and shuts the executor down. Work reaches
 * the single-thread executor only through TaskRunner.submit2, so start, reconnect and disconnect
 * tasks run one at a time in submission order. The receivers hold this service and call back into
 * it, as UserPresentReceiver does with runSyncTask.
 */
package com.garvimex.lovehouse.common.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.DisconnectTask;
import unnamed.MqttConfig;
import unnamed.MqttManager;
import unnamed.PhoneCallListener;
import unnamed.ReconnectTask;
import unnamed.ServiceStartTask;

public class MqttService extends Service {
    /**
     * Fully qualified class name, reused as the action string of the intent newIntent builds.
     */
    public static final String ACTION_NAME = MqttService.class.getName();

    /*=======================
     resources for the service
     =========================*/

    private BroadcastReceiver notificationReceiver;
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver userPresentReceiver;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /*====================
     getters
      ==================*/

    public ExecutorService getExecutor() {
        return executor;
    }

    public TaskRunner getRunner() {
        return runner;
    }

    public Counter getCounter() {
        return counter;
    }

    public MqttManager getManager() {
        return manager;
    }

    /*====================
      helper objects
      ==================*/

    private TaskRunner runner = new TaskRunner(this);
    private Counter counter = new Counter(this);
    private MqttManager manager;

    /*======================
     * Life cycle of the service
     *===================*/
    public static Intent newIntent() {
        return new Intent(MqttService.ACTION_NAME);
    }


    /**
     * Listeners are only created here; none is registered until start(), and the phone listener is
     * attached through telephonyManager, which is set in onCreate.
     */
    public MqttService() {
        notificationReceiver = new NotificationReceiver();
        connectivityReceiver = new ConnectivityReceiver(this);
        userPresentReceiver = new UserPresentReceiver(this);
        phoneStateListener = new PhoneCallListener(this);
    }

    public void runSyncTask() {
        getRunner().submit2(new ReconnectTask(this));
    }

    public void runCleanupTask() {
        getRunner().submit2(new DisconnectTask(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Looked up in onCreate rather than the constructor because system services need the base
        // context, which is attached only after construction.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        manager = new MqttManager(this);

        // Static handle so code outside the service reaches the same manager; it is replaced each
        // time the service is recreated.
        MqttConfig.mqttManager = manager;

        getRunner().submit2(new ServiceStartTask(MqttService.this));
    }

    private void registerNotificationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOVEHOUSE_MQTT_SHOW_NOTIFICATION");
        filter.addAction("ACTION_LOVEHOUSE_MQTT_NOTIFICATION_CLICKED");
        filter.addAction("ACTION_LOVEHOUSE_MQTT_NOTIFICATION_CLEARED");
        // From API 33 on, the receiver is not exported; before that only senders holding the
        // app's signature permission reach it. Either way other apps' broadcasts are not delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationReceiver, filter, getPackageName() + ".permission.MQTT_NOTIFICATION", null);
        }
    }

    private void unregisterNotificationReceiver() {
        unregisterReceiver(notificationReceiver);
    }

    private void registerConnectivityListener() {
        // Data-connection changes reach PhoneCallListener in addition to the connectivity
        // broadcast registered below.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    private void unregisterConnectivityListener() {
        // LISTEN_NONE detaches the listener so it gets no further callbacks.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        unregisterReceiver(connectivityReceiver);
    }

    private void registerUserPresentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(userPresentReceiver, filter);
    }

    private void unregisterUserPresentReceiver() {
        unregisterReceiver(userPresentReceiver);
    }

    public void start() {
        registerNotificationReceiver();
        registerConnectivityListener();
        registerUserPresentReceiver();

        manager.connect();
    }

    /**
     * Expects start() to have run, since unregisterReceiver throws IllegalArgumentException for a
     * receiver that was never registered.
     */
    protected void stop() {
        unregisterNotificationReceiver();
        unregisterConnectivityListener();
        unregisterUserPresentReceiver();

        // The client may not exist yet, so its resources are released only when present.
        if (manager.getClient() != null) {
            manager.getClient().unregisterResources();
        }
        manager.disconnect(3000);

        // Tasks already queued still run, but later submit2 calls return null instead of queuing.
        executor.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, in which case
        // intent may be null; the intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onRebind(Intent intent) {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind for later binds instead of onBind.
        return true;
    }

    /*===========================
     *
     * Call counter
     *
     * ===========================*/

    public class Counter {
        final MqttService service;
        public int count;

        public Counter(MqttService service) {
            this.service = service;
            count = 0;
        }

        public void increment() {
            // Locks the service's counter, normally this same instance since each service builds
            // one Counter, so increments from different threads don't lose updates.
            synchronized (service.getCounter()) {
                service.getCounter().count++;
            }
        }

        public void decrement() {
            synchronized (service.getCounter()) {
                service.getCounter().count--;
            }
        }
    }

    /*===========================
     *
     * Task action
     *
     * ===========================*/

    public class TaskRunner {
        final MqttService service;


        public TaskRunner(MqttService service) {
            this.service = service;
        }

        /**
         * Returns null, without throwing, when the executor is terminated or shut down or runnable
         * is null; for example, a runSyncTask triggered by a broadcast after stop() queues
         * nothing.
         */
        public Future submit2(Runnable runnable) {
            // If not terminate
            Future future = null;

            ExecutorService exec = service.getExecutor();
            if (!exec.isTerminated()
                    && !exec.isShutdown()
                    && runnable != null) {
                future = exec.submit(runnable);
            }

            return future;
        }
    }
}
