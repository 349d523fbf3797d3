package com.bokecc.ccdocview.net;

/**
 * Registered with ObservableBroadcastReceiver and told through update() when its key is notified.
 */
public interface Observer {

    void update();
}
