/*
 * Connects to a USB device whose vendor id is 9491 and bridges it to Ugi's byte protocol. An
 * instance initializer installs a Ugi.ByteProtocolHandler, and afterCreateSingleton registers a
 * broadcast receiver and fetches the UsbManager; it must run before the handler's open(), because
 * findDevice reads usbManager. open() scans attached devices, asks for permission or opens the
 * device directly, and openConnection claims interface 0, picks the endpoints and starts two
 * threads. ReadThread feeds incoming bytes to Ugi on the main thread, while HandleRequestThread
 * reaps the OUT requests that usbSendBytes queues. The volatile connected flag, cleared first in
 * closeConnection, keeps both thread loops alive.
 */
package com.nordalio.api;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.Iterator;

class UgiUsb  {
	private static final boolean TEST_MODE = false;

	private static final boolean LOG_USB_PROTOCOL_CONNECTION = false;
	private static final boolean LOG_USB_HANDLER = false;
	private static final boolean LOG_USB_READ_WRITE = false;
	
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------- CONSTANTS ----------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	
    private static final int GROKKER_USB_VENDOR_ID = 9491;
    /**
     * App-defined action for the permission result: the PendingIntent built in
     * connectToDeviceIfGrokker broadcasts it, and usbReceiver handles it.
     */
    private static final String ACTION_USB_PERMISSION = "com.nordalio.UsbSerial.USB_PERMISSION";
    /**
     * Same strings as the platform's UsbManager attach and detach actions, kept as constants so
     * the receiver's switch can use them as case labels.
     */
    public static final String ACTION_ANDROID_USB_DEVICE_ATTACHED = "android.hardware.usb.action.USB_DEVICE_ATTACHED";
    public static final String ACTION_ANDROID_USB_DEVICE_DETACHED = "android.hardware.usb.action.USB_DEVICE_DETACHED";
	

	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------- THREADED INSTANCE VARIABLES ----------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	private boolean appActive = false;
    /**
     * Volatile because ReadThread and HandleRequestThread poll it in their loops while the main
     * thread sets and clears it.
     */
    private volatile boolean connected = false;
    private UsbManager usbManager;
    private UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;   
    /**
     * Initialized on the IN endpoint in openConnection and dropped in closeConnection; reads
     * themselves go through bulkTransfer in ReadThread.
     */
    private UsbRequest requestIN;
    private ReadThread readThread;
    private HandleRequestThread handleRequestThread;
    
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------- CONSTRUCTOR AND SINGLETON METHODS ----------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //create the byte protocol handler for USB
    {
        // The android.hardware.usb host API starts at API 12, so on older devices no handler is
        // installed and USB stays inert.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ) {
    		final Ugi.ByteProtocolHandler byteProtocolHandler = new Ugi.ByteProtocolHandler() {
				/** Closes the USB connection if it is open */
				public void exit() {
                    //remove it from connection
					if ( connected ) closeConnection();
				}
				/**
				 * Drops the connection state and restores it after 100 ms.
				 * @param fullScale ignored for USB
				 */
				public void reset( boolean fullScale )  {
					// Reports a disconnect at once, then reports connected again after 100 ms; the
					// sleep runs in the background so the calling thread is not blocked.
					Ugi.byteProtocolHandlerHelper_setConnectionState(false);
					Util.runInBackground(new Runnable() {
						public void run() {
							try { Thread.sleep(100); } catch (InterruptedException e) {};
							Ugi.byteProtocolHandlerHelper_setConnectionState(true);
				
						}});
				}

				/** Called to open the low-level connection */
				public void open() {
                    // When already connected, only the current state is re-reported to Ugi;
                    // otherwise a device search starts, which may end in a permission request
                    // rather than a connection.
                    if ( !connected ) findDevice();
                    else connectionStateChanged();

                    // appActive gates usbReceiver, so permission, attach and detach broadcasts are
                    // ignored until open() or reopen() runs and again after close().
                    appActive = true;
				}
				

				/** Called to reopen the low-level connection */
				public void reopen() {
                    appActive = true;
				}

				/** Called to close the low-level connection */
				public void close() {
                    appActive = false;
				}

				/** 
				 * The simple form.
				 * @return the number of milliseconds to wait before checking if there are any incoming packets on this handler
				 */
				public int getProtocolDelayMS() {
					// The handler is polled for incoming packets every 1 ms.
					return 1;
				}

				/** Not used for USB */
				public void setSubsequentReadTimeout( boolean millisecondsOrChunks ) {
				}

				// Writes are only queued, not awaited, so send returns at once; usbSendBytes's own
				// return value is discarded here.
				public int send( byte[] data ) {
					if( connected ) {
						usbSendBytes(data);
						return 50;
						
					} else {
						// With no connection the bytes are dropped and only logged.
						Ugi.log("USB HANDLER: SEND NOT READY: " + data.length + " bytes: " + Util.byteArrayToString(data));
						return 1;
					}
				}

				// Always false, because sends are queued asynchronously and no in-progress send is
				// tracked.
				public boolean isSending() { return false; }

				/** 
				 * An approximate algorithm for how many MS do we need to wait for n # bytes to come in? 
				 */
				public int getMSForBytes(int bytesReceived) { return 1; }

				/** Nothing to abort for USB */
				public void abortSend() {}

				/** Return the connection text */
				public String getConnectionDesc() {
					return " USB";
				}

				public void init() { }
				
				/** Not tracked for USB */
				@Override public long getTimeFinishedSending() { return 0; }
				
				/** Not tracked for USB */
				 @Override public long getTimeStartedReceiving() { return 0; }
			};
            // Runs while the object is being constructed, before the constructor body, so the
            // handler is in place as soon as a UgiUsb exists.
            Ugi.setByteProtocolHandler(byteProtocolHandler);
        }

	}
	
	/**
	 * All setup is in the initializer block above and in afterCreateSingleton.
	 */
	public UgiUsb() {  }

	/**
	 * Needs the Ugi singleton to exist, since it takes the Context from it; the receiver is
	 * registered on that Context.
	 */
	void afterCreateSingleton() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_USB_PERMISSION);
            filter.addAction(ACTION_ANDROID_USB_DEVICE_DETACHED);
            filter.addAction(ACTION_ANDROID_USB_DEVICE_ATTACHED);
            final Context context = Ugi.getSingleton().getContext();
            context.registerReceiver(usbReceiver, filter);

            // Until this line runs, usbManager is null and findDevice or connectToDeviceIfGrokker
            // would fail.
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        } else {
            Ugi.log( "USB: not supported on API level 11" );
        }
	}


    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------- OTHER METHODS ----------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private class ReadThread extends Thread {
        @Override
        public void run() {
            try {
                while( connected ) {
                    // A fresh buffer of the endpoint's maximum packet size is allocated on each
                    // pass, e.g. 64 bytes for a 64-byte endpoint.
                    final byte[] buffer = new byte[inEndpoint.getMaxPacketSize()];
                    // A timeout of 0 makes bulkTransfer block until data arrives or the transfer
                    // fails.
                    final int bytesRead = connection.bulkTransfer(inEndpoint, buffer, buffer.length, 0);
                    // A zero or negative count ends the thread; the connected flag and connection
                    // are left as they are.
                    if ( bytesRead > 0 ) {
                        // we copy the part to a new buffer to allow reuse
                        final byte[] received = new byte[bytesRead];
                        // Copied to an array of the exact length, so the posted Runnable gets only
                        // the valid bytes and a buffer the next read cannot touch.
                        System.arraycopy(buffer, 0, received, 0, bytesRead);
                        // Delivery is posted to the main thread, so Ugi receives bytes on that
                        // thread in the order they were read.
                        Util.runOnMainThread(new Runnable() {
                            public void run() {
                                usbBytesRead(received);
                            }
                        });
                    } else {
                        return; //error or timeout
                    }
                }
            } catch (Throwable e) { }
        }
    }

    private class HandleRequestThread extends Thread {
        @Override
        public void run() {
            // Loops until closeConnection clears connected; each requestWait blocks until some
            // queued request on this connection completes.
            while ( connected ) {
                try {
                    // This takes back finished queued requests, including the OUT requests from
                    // usbSendBytes, and closes them.
                    final UsbRequest requestEnded = connection.requestWait(); // blocks until one request is handled
                    if (requestEnded != null) {
                        // Closing each finished request frees it, since usbSendBytes creates a new
                        // UsbRequest for every write.
                        requestEnded.close();
                    }
                } catch (Throwable e) {
                }
            }
        }
    }






    /**
     * The protocol helper takes a single byte per call, so a packet is fed in byte by byte in
     * order.
     */
    private  void usbBytesRead( byte[] b ) {
        for ( byte aB : b ) {
            Ugi.byteProtocolHandlerHelper_byteReceived(aB);
        }
    }

    /**
     * Pushes the current flag to Ugi, so callers set or clear connected before calling this.
     */
    private void connectionStateChanged() {
        Ugi.byteProtocolHandlerHelper_setConnectionState(connected);
    }

    /**
     * Reschedules itself every 5000 ms on the main thread and stops once connected is false.
     */
    private void testWriteLoop() {
        if ( connected ) {
            String data = "Hello World!";
            usbSendBytes(data.getBytes());

            Util.runOnMainThreadDelayed(5000, new Runnable() {
                public void run() {
                    testWriteLoop();
                }
            });
        }
    }
    
    /**
     * Each call initializes a new OUT request and queues it asynchronously; the wrapped array is
     * not copied, so it must not be changed until the request completes.
     */
    private int usbSendBytes(byte[] data ) {
        if( connected ) {
            UsbRequest requestOUT = new UsbRequest();
            requestOUT.initialize(connection, outEndpoint);
            requestOUT.queue(ByteBuffer.wrap(data), data.length);
        } else {
            Ugi.log("USB : NOT writing " + data.length + " bytes");
        }

        // Always returns 10, whether or not the data was queued.
        return 10;
    }

    /**
     * Every broadcast is handled on the main thread after a 10 ms delay, which keeps connection
     * fields off the binder thread.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() { public void onReceive(final Context context, final Intent intent) {
        //handled on the main thread after a 10 ms delay
        Util.runOnMainThreadDelayed(10, new Runnable() { public void run() {
            if( !appActive ) return;
            final String action = intent.getAction();
            if (action == null) return;
            switch( action ) {
            // Balances the appOrServiceIsActive call made before the permission request; the
            // connection opens only if permission was granted, using the device stored in
            // connectToDeviceIfGrokker.
            case ACTION_USB_PERMISSION:
            	Ugi.getSingleton().appOrServiceIsNotActive();
                Bundle e = intent.getExtras();
                if ( e != null && e.getBoolean(UsbManager.EXTRA_PERMISSION_GRANTED) )
                    openConnection();
                break;
            case ACTION_ANDROID_USB_DEVICE_ATTACHED:
                // A second attached device is ignored while a connection is open; the vendor check
                // happens in connectToDeviceIfGrokker.
                if (!connected)
                {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    connectToDeviceIfGrokker(device);
                }
                break;
            case ACTION_ANDROID_USB_DEVICE_DETACHED:
                // The match is by vendor id only, so detaching any device with the same vendor id
                // closes the current connection.
                UsbDevice aDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // only close if the detached device is the one we connected to
                if( aDevice != null && device != null && aDevice.getVendorId() == device.getVendorId() ) {
                    closeConnection();
                    connectionStateChanged();
                }
                break;
            }
        }});
    }};

	/**
	 * The first device with the matching vendor id wins; if none is attached nothing happens and
	 * no state is reported.
	 */
	private void findDevice() {
        Iterator<UsbDevice> deviceIterator = usbManager.getDeviceList().values().iterator();
        while( deviceIterator.hasNext() ) {
            UsbDevice device = deviceIterator.next();
            if( connectToDeviceIfGrokker(device) )
                return;
        }
    }

	/**
	 * @return true if device is a Grokker
	 */
    private boolean connectToDeviceIfGrokker(UsbDevice targetDevice)
    {
        // Returns true for a matching device even when permission is still pending, which stops
        // findDevice's scan.
        if( targetDevice.getVendorId() == GROKKER_USB_VENDOR_ID )
        {
            // Stored before permission is known, because the permission broadcast handler opens
            // this field's device.
            device = targetDevice;

            if( usbManager.hasPermission(device) )
                openConnection(); // permission given for the app connect to Grokker
            else
            {
                Ugi.getSingleton().appOrServiceIsActive();
                Intent intent = new Intent( ACTION_USB_PERMISSION );
                // The broadcast carries ACTION_USB_PERMISSION, which usbReceiver picks up.
                PendingIntent usbPermission = PendingIntent.getBroadcast( Ugi.getSingleton().getContext(), 0, intent, 0 );
                usbManager.requestPermission( device, usbPermission ); // ask for permission for the app to connect to Grokker
            }
            return true;
        }
        return false;
    }

    private void openConnection()
    {
        try {
            // If openDevice returns null, nothing else happens and no state change is reported.
            connection = usbManager.openDevice(device);
            if ( connection != null ) {
                // Only the first interface is used; claiming it with force set to true detaches
                // any kernel driver bound to it.
                usbInterface = device.getInterface(0);
                if ( connection.claimInterface(usbInterface, true) ) {
                    inEndpoint = null;
                    outEndpoint = null;
                    for (int index = 0; index < usbInterface.getEndpointCount(); ++index) {
                        UsbEndpoint endPoint = usbInterface.getEndpoint(index);
                        // An interrupt IN endpoint becomes inEndpoint and every other endpoint
                        // overwrites outEndpoint, so with several the last one wins; for example,
                        // interrupt IN at index 0 and OUT at index 1 give in=0, out=1.
                        if (endPoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT  // pick the interrupt IN end-point
                                && endPoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            inEndpoint = endPoint;
                        } else {
                            outEndpoint = endPoint;
                        }
                    }
                    // Without both endpoints, connected stays false, no thread is started and the
                    // connection is closed below.
                    if( inEndpoint != null && outEndpoint != null ) {
                        requestIN = new UsbRequest();
                        requestIN.initialize(connection, inEndpoint);
                        // Set before the threads start, because both loops exit right away while
                        // connected is false.
                        connected = true;
                        handleRequestThread = new HandleRequestThread();
                        handleRequestThread.start();
                        readThread = new ReadThread();
                        readThread.start(); // start the reading thread

                        // Reported only after both threads are running, so Ugi can send
                        // immediately.
                        connectionStateChanged();
                    }
                }
                // A connection that could not be set up is closed again.
                if ( !connected ) closeConnection();
            }
        } catch( Exception e ) {
            // Failures are only logged; no state change is reported.
            Ugi.log("UgiUsb.openConnection", e);
        }
    }

    private void closeConnection() {
        // Cleared first so both thread loops stop at their next check; the interrupts do not
        // replace that check.
        connected = false;
        if ( handleRequestThread != null ) {
            handleRequestThread.interrupt();
            handleRequestThread = null;
        }
        if ( readThread != null ) {
            readThread.interrupt();
            readThread = null;
        }
        requestIN = null;
        inEndpoint = null;
        outEndpoint = null;
        if    ( connection != null ) {
            // The interface is released before the connection is closed; closing the connection
            // also makes any blocked bulkTransfer or requestWait return.
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        usbInterface = null;
        connection = null;
        // Clearing device means a later detach broadcast no longer matches anything.
        device = null;
    }

}
