/*
 * Robolectric tests that drive the app's connectivity receiver through Robolectric's
 * ConnectivityManager shadow. Each step changes the set of networks or their info, sends a
 * CONNECTIVITY_ACTION broadcast, and reads the NetStatus the receiver stores in
 * LiveApplication.netStatus. The tests check that connected wifi and mobile map to wifiNet,
 * dataNet, allNet or noNet. Disconnected networks, and networks whose info is missing, count as
 * absent.
 */
package com.renvenia.module_live.networkstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import com.renvenia.module_live.LiveApplication;
import com.renvenia.module_live.LiveKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    /**
     * Arguments are state, type, subtype 0, available, connected. Only the state and connected
     * flag differ from disconnected below.
     */
    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
    }

    private static NetworkInfo disconnected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false);
    }

    private static NetStatus afterChange() {
        // Clearing the field first means a value left by an earlier step can't pass the assertion;
        // only the receiver's answer to this broadcast can.
        LiveApplication.netStatus = null;
        LiveKit.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, which must be drained before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return LiveApplication.netStatus;
    }

    @Test
    public void connectivityChangesReachNetStatus() {
        ShadowConnectivityManager networks = shadowOf(
                (ConnectivityManager) LiveKit.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // Starts from no networks, so the first broadcast must yield noNet.
        networks.clearAllNetworks();
        assertEquals(NetStatus.noNet, afterChange());

        Network wifi = ShadowNetwork.newInstance(1);
        networks.addNetwork(wifi, connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(NetStatus.wifiNet, afterChange());

        networks.addNetwork(ShadowNetwork.newInstance(2), connected(ConnectivityManager.TYPE_MOBILE));
        // With wifi and mobile both connected the status is allNet. Removing wifi next leaves
        // mobile only, which gives dataNet.
        assertEquals(NetStatus.allNet, afterChange());

        networks.removeNetwork(wifi);
        assertEquals(NetStatus.dataNet, afterChange());
    }

    @Test
    public void disconnectedOrVanishedNetworksCountAsAbsent() {
        ShadowConnectivityManager networks = shadowOf(
                (ConnectivityManager) LiveKit.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        networks.clearAllNetworks();
        Network mobile = ShadowNetwork.newInstance(2);
        // A mobile network listed but disconnected is expected to count as no network at all.
        networks.addNetwork(mobile, disconnected(ConnectivityManager.TYPE_MOBILE));
        assertEquals(NetStatus.noNet, afterChange());

        Network wifi = ShadowNetwork.newInstance(1);
        networks.addNetwork(wifi, connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(NetStatus.wifiNet, afterChange());

        // addNetwork with a Network already known replaces its info. This swaps wifi to
        // disconnected and mobile to connected in place.
        networks.addNetwork(wifi, disconnected(ConnectivityManager.TYPE_WIFI));
        networks.addNetwork(mobile, connected(ConnectivityManager.TYPE_MOBILE));
        assertEquals(NetStatus.dataNet, afterChange());

        // A network gone between the listing and the look-up of its info.
        networks.addNetwork(ShadowNetwork.newInstance(3), null);
        // The network with no info is skipped rather than failing the receiver, so the result
        // stays dataNet.
        assertEquals(NetStatus.dataNet, afterChange());
    }
}
