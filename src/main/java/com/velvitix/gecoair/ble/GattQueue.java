package com.velvitix.gecoair.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.BleUtils;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * GattQueue is used to execute all GATT commands in series and avoid collision in BLE commands
 *
 */
public class GattQueue {

    private static final String TAG = "com.velvitix.gecoair.f.b";

    private final Object lock = new Object();
    private LinkedList<GattRequest> queue = new LinkedList<>();
    /**
     * True while a sent request awaits its callback. processNext sends nothing while it is set.
     */
    private boolean busy = false;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built queue.
     */
    private static volatile GattQueue instance = null;

    /**
     * Private constructor of the singleton
     */
    private GattQueue() {
    }

    /**
     * Get instance of queue (singleton instance)
     *
     * @return instance of Gatt queue
     */
    public static GattQueue getInstance() {
        // The first check skips locking once the instance exists. The second, under the lock,
        // stops two threads from each creating one.
        if (instance == null) {
            synchronized (GattQueue.class) {
                if (instance == null)
                    instance = new GattQueue();
            }
        }
        return instance;
    }


    /**
     * Add a request at the end of the queue; processNext sends it once those before it are done.
     *
     * @param request the request to send
     */
    public void add(GattRequest request) {
        synchronized (lock) {
            queue.add(request);
        }
    }

    /**
     * Clear the queue
     */
    public void clear() {
        synchronized (lock) {
            // Cleared together with the queue, so the next request added and processed goes out
            // without waiting on an earlier callback.
            busy = false;
            queue.clear();
        }
    }


    /**
     * Handler read callback
     *
     * @param gatt   gatt handler
     * @param c      characteristic
     * @param status status of read
     */
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        if (AppLogger.enabled)
            AppLogger.debug(TAG, "readRequest : " + c.getUuid());
        // The previous operation has finished, so the next request is sent before the status is
        // checked. A failure is only logged and is never retried.
        busy = false;
        processNext(gatt);

        if (status != BluetoothGatt.GATT_SUCCESS)
            AppLogger.debug(TAG, "onCharacteristicReadError");
    }

    /**
     * Handler write callback
     *
     * @param gatt   gatt handler
     * @param c      characteristic
     * @param status status of write
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        if (AppLogger.enabled)
            AppLogger.debug(TAG, "wrote at char :" + c.getUuid());
        busy = false;
        processNext(gatt);

        if (status != BluetoothGatt.GATT_SUCCESS)
            AppLogger.debug(TAG, "onCharacteristicWriteError");
    }

    /**
     * Handler writeDescriptor callback
     *
     * @param gatt       gatt handler
     * @param descriptor Descriptor
     * @param status     status
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Descriptor writes release the queue the same way as characteristic callbacks.
        if (AppLogger.enabled)
            AppLogger.debug(TAG, "wrote at char :" + descriptor.getUuid());
        busy = false;
        processNext(gatt);

        if (status != BluetoothGatt.GATT_SUCCESS)
            AppLogger.debug(TAG, "onDescriptorWrite error");
    }

    /**
     * Process the queue
     *
     * @param gatt gatt handler
     */
    public void processNext(BluetoothGatt gatt) {

        synchronized (lock) {

            // if there are more requests in the queue, take the first one
            if (queue.size() > 0) {

                // only send it when the gatt handle is not null and no other request is in progress
                if (gatt != null && !busy) {
                    // set busy to true (waiting for the characteristic)
                    busy = true;
                    // Removed before sending, so a request whose send fails is dropped rather than
                    // retried.
                    GattRequest r = queue.get(0);
                    queue.removeFirst();

                    if(AppLogger.enabled)
                        AppLogger.debug(TAG, "Sending request...(1/" + (queue.size() + 1) + ")");

                    if (RequestType.READ.equals(r.getType())) {

                        if(AppLogger.enabled)
                            AppLogger.debug(TAG, "sending read request:" + r.getCharacteristic().getUuid());

                        // A false return means no callback will arrive, so busy is cleared here
                        // and the next request is tried at once.
                        if (!gatt.readCharacteristic(r.getCharacteristic())) {
                            AppLogger.error(TAG, "readCharacteristic command failed");
                            busy = false;
                            // The lock is reentrant, so this nested call reenters it on the same
                            // thread.
                            processNext(gatt);
                        }

                    } else if (RequestType.NOTIFICATION.equals(r.getType())) {

                        if(AppLogger.enabled)
                            AppLogger.debug(TAG, "sending notification request:" + r.getCharacteristic().getUuid());

                        // Enabling notifications brings no completion callback, so the queue moves
                        // on immediately whatever the result.
                        if (!gatt.setCharacteristicNotification(r.getCharacteristic(), true)) {
                            AppLogger.error(TAG, "add notification failed");
                        }

                        busy = false;
                        processNext(gatt);
                    } else if (RequestType.WRITE.equals(r.getType())) {
                        // A write whose bytes equal the characteristic's current value is logged
                        // and skipped, not sent.
                        if (Arrays.equals(r.getCharacteristic().getValue(), r.getValue())) {
                            AppLogger.logWithTime(TAG,
                                    "trying to write same value",
                                    "BLE",
                                    true);
                            busy = false;
                            processNext(gatt);
                        } else {
                            // writeCharacteristic sends the value held on the characteristic
                            // object, so it is set first.
                            r.getCharacteristic().setValue(r.getValue());

                            if(AppLogger.enabled)
                                AppLogger.debug(TAG, "sending write request: " + BleUtils.toHex(r.getCharacteristic().getValue()) + " at char :" + r.getCharacteristic().getUuid());

                            if (!gatt.writeCharacteristic(r.getCharacteristic())) {
                                AppLogger.error(TAG, "writeCharacteristic command failed");
                                busy = false;
                                processNext(gatt);
                            }
                        }
                    } else if (RequestType.DESCRIPTOR.equals(r.getType())) {

                        // Same rule for descriptors: the value must be on the descriptor before
                        // writeDescriptor sends it.
                        r.getDescriptor().setValue(r.getValue());

                        if(AppLogger.enabled)
                            AppLogger.debug(TAG, "sending descriptor write request: " + BleUtils.toHex(r.getDescriptor().getValue()) + " at descriptor :" + r.getDescriptor().getUuid());

                        if (!gatt.writeDescriptor(r.getDescriptor())) {
                            AppLogger.error(TAG, "write descriptor command failed");
                            busy = false;
                            processNext(gatt);
                        }
                    }
                } else {
                    // The request stays queued and is sent from the next completion callback.
                    AppLogger.warn(TAG, "pending request, waiting for previous request to complete...");
                }

            } else {
                // Nothing is queued, so nothing is in flight.
                busy = false;
            }
        }
    }
}
