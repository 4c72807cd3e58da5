/*
 * Follows the app's BLE box through Robolectric's Bluetooth shadows. BleDeviceChecker starts
 * BluetoothLeService for a device, which is saved only once the box connects and shows its device
 * information service. After that, TripController.autoStart registers a Nearby subscription. A
 * message sent through that subscription starts BeaconMessageReceiverService, which in turn starts
 * BluetoothLeService with the saved device. Each test takes the start intents from the
 * application's shadow and builds the services from them, and a third test checks that GattQueue
 * waits for one GATT write to finish before sending the next.
 */
package com.velvitix.gecoair.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.ble.GattQueue;
import com.velvitix.gecoair.ble.GattRequest;
import com.velvitix.gecoair.ble.RequestType;
import com.velvitix.gecoair.model.bluetooth.BLEDevice;
import com.velvitix.gecoair.presenter.BleDeviceChecker;
import com.velvitix.gecoair.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The app's BLE box: a device checked over GATT is saved, and from then on a sighting of its
 * beacon starts the link. Robolectric's Bluetooth shadows play the box; the Nearby stand-in hands
 * the beacon sighting to the subscription the app registered.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceLinkJobTest {
    /**
     * Both the BLEDevice and the shadow's remote device use this one address, so the app's
     * connection and the simulated box are the same device.
     */
    private static final String ADDRESS = "00:11:22:33:AA:BB";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT);
        // The adapter is switched on in its shadow before each test, since the checker and the
        // link service use it.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of 25 ms, about half a second; idle runs only tasks that are already due
        // and does not move the looper's clock.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The next service the app started, skipping others. */
    private Intent startedService(Class<?> service) {
        Intent started = shadowOf(app).getNextStartedService();
        // Skipped intents are consumed. If no matching one is left, getNextStartedService returns
        // null and the loop fails on getComponent.
        while (!started.getComponent().getClassName().equals(service.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }

    private BluetoothDevice box() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(ADDRESS);
    }

    /** The box's part: it answers the app's connection and shows its device information service. */
    private void boxConnects() {
        BluetoothDevice box = box();
        // The first GATT on the box is the connection the link service opened, so the service must
        // be started before this is called.
        BluetoothGatt gatt = shadowOf(box).getBluetoothGatts().get(0);
        // The service is made discoverable before the connection changes, so the discovery the app
        // runs after connecting finds it.
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(BleUuids.deviceInfoService, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        shadowOf(box).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** The Nearby host's part: the box's beacon is seen, and the service gets the sighting. */
    private static void beaconSeen(Intent sighting) throws Exception {
        Robolectric.buildService(BeaconMessageReceiverService.class, sighting).create().startCommand(0, 1);
        // Waits up to 40 rounds of 25 ms, one second, for the service's worker thread to post to
        // the main looper; the loop stops as soon as work is queued.
        for (int i = 0; i < 40 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(25); // the sighting goes through the service's worker thread
        }
        settle();
    }

    @Test
    public void aCheckedDeviceIsSavedAndALaterSightingStartsTheLink() throws Exception {
        BLEDevice device = new BLEDevice();
        device.setmDeviceAddress(ADDRESS);
        device.setmDeviceName("box");
        // check starts BluetoothLeService for the device; the test takes that intent below and
        // builds the service from it.
        new BleDeviceChecker(app, device).check();
        ServiceController<BluetoothLeService> link = Robolectric.buildService(BluetoothLeService.class,
                startedService(BluetoothLeService.class)).create().startCommand(0, 1);
        boxConnects();
        settle();
        // The device is saved only after the box connected and showed its service; settle lets
        // those callbacks run first.
        assertTrue(BleDeviceChecker.hasBleDevice(app));
        assertEquals(ADDRESS, PreferenceStore.loadBleDevice("BLE_DEVICE", app).getmDeviceAddress());
        link.destroy();

        // the box's beacon, through the subscription the detectors' start registers
        new TripController().autoStart(app, false);
        // getSubscriptions is static and keyed by the PendingIntent the app registered; the test
        // takes its first key.
        PendingIntent subscription = MessagesClient.getSubscriptions().keySet().iterator().next();
        // Sending it with a one-byte message in the intent acts as the Nearby host reporting a
        // sighting; the send starts BeaconMessageReceiverService.
        subscription.send(app, 0, new Message(new byte[]{1}).putInto(new Intent(), true));
        beaconSeen(startedService(BeaconMessageReceiverService.class));
        // The sighting leads to a start of BluetoothLeService whose DEVICE extra holds the saved
        // box's address.
        BLEDevice linked = startedService(BluetoothLeService.class).getParcelableExtra(BluetoothLeService.DEVICE);
        assertEquals(ADDRESS, linked.getmDeviceAddress());
    }

    @Test
    public void aDeviceLostBeforeItsServicesIsNotSaved() throws Exception {
        BLEDevice device = new BLEDevice();
        device.setmDeviceAddress(ADDRESS);
        new BleDeviceChecker(app, device).check();
        Robolectric.buildService(BluetoothLeService.class, startedService(BluetoothLeService.class)).create().startCommand(0, 1);
        // The box drops the connection before any service is discovered, so the checker never
        // saves the device.
        shadowOf(box()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        settle();
        assertFalse(BleDeviceChecker.hasBleDevice(app));

        // a sighting of its beacon starts nothing
        TripController.tripEnabled = true;
        beaconSeen(new Message(new byte[]{1}).putInto(new Intent(app, BeaconMessageReceiverService.class), true));
        // beaconSeen builds its service directly, which records no start, and the link service's
        // intent was taken above, so null means the receiver started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theQueueSendsOneRequestAtATime() {
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(box());
        // The shadow GATT gets a callback to report to. It does nothing, so only the queue's own
        // onCharacteristicWrite call moves the queue on.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
        });
        BluetoothGattService info = new BluetoothGattService(BleUuids.deviceInfoService, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic systemId = new BluetoothGattCharacteristic(BleUuids.systemIdChar,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        info.addCharacteristic(systemId);
        GattRequest first = new GattRequest(RequestType.WRITE);
        first.setCharacteristic(systemId);
        first.setValue(new byte[]{1});
        GattRequest second = new GattRequest(RequestType.WRITE);
        second.setCharacteristic(systemId);
        second.setValue(new byte[]{2});
        GattQueue queue = GattQueue.getInstance();
        // GattQueue hands out a shared instance, so it is cleared before adding, leaving only
        // these two writes.
        queue.clear();
        queue.add(first);
        queue.add(second);

        queue.processNext(gatt);
        // The second call sends nothing while the first write waits for its completion, so the
        // value stays 1.
        queue.processNext(gatt);
        assertArrayEquals(new byte[]{1}, systemId.getValue());
        // the box's part: the first write is done
        queue.onCharacteristicWrite(gatt, systemId, BluetoothGatt.GATT_SUCCESS);
        assertArrayEquals(new byte[]{2}, systemId.getValue());
    }
}
