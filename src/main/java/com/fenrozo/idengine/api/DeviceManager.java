/*
 * Keeps one connection to the device service per process, shared by all DeviceManager instances
 * through static fields: the service interface, the connection state, and maps from device id to
 * reported info and to open Device objects. The first constructor starts and binds the service,
 * and later constructors reuse that binding. When the service connects, every registered manager
 * gets onConnected, reloads the device list and refreshes its open devices. Service callbacks
 * route settings changes and responses to Devices by id. The open methods need a live connection
 * and a device in the latest list, and disconnect releases the binding only after the last manager
 * has left.
 */
package com.fenrozo.idengine.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.fenrozo.idengine.barcode.api.BarcodeScanner;
import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.internal.Debug;
import com.fenrozo.idengine.internal.InternalUtilities;
import com.fenrozo.idengine.internal.SettingParcel;
import com.fenrozo.idengine.internal.Status;
import com.fenrozo.idengine.internal.StickyBinder;
import com.fenrozo.idengine.internal.ipc.IDeviceService;
import com.fenrozo.idengine.internal.ipc.IDeviceServiceCallback;
import com.fenrozo.idengine.internal.ipc.ObjectHolder;
import com.fenrozo.idengine.rfid.api.RfidConstants;
import com.fenrozo.idengine.rfid.api.RfidReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class handles the Device Service connection.  If you open this 
 * at least one time, your device will connect to that service.  Then you 
 * will be able to open the available devices.
 *
 */
public class DeviceManager 
{
	/**
	 * Declaration order matters: the constructor uses compareTo and treats BINDING or any later
	 * state as a connection that is already under way.
	 */
	private static enum ConnectionState 
	{
		DISCONNECTED, BINDING,  CONNECTED;
	}
	
    private static final String TAG = DeviceManager.class.getSimpleName();
    
    /**
     * Interface class to the Device Service.
     * This is allocated on bind.
     */
    protected static IDeviceService sDeviceService = null;
    
    /**
     * Shared by all managers. The constructor sets BINDING, onServiceConnected sets CONNECTED, and
     * a lost connection or the final disconnect sets DISCONNECTED.
     */
    private static ConnectionState sConnectionState = ConnectionState.DISCONNECTED;
	
	/**
	 * Maps a device id to every open Device with that id, across all managers, so one service
	 * callback can reach several Device objects. Its lock also guards each manager's mDevices.
	 */
	private static HashMap<Long, Set<Device>> sDeviceMap = new HashMap<Long, Set<Device>>();

	/**
	 * Every device the service has ever reported, keyed by id. updateDeviceMaps only adds entries
	 * here and never removes them, unlike sDeviceReadyMap.
	 */
	private static ConcurrentHashMap<Long, DeviceInfo> sDeviceInfoMap = new ConcurrentHashMap<Long, DeviceInfo>();
    
    /**
     * Devices in the most recent list from the service. It is cleared and refilled on each update,
     * and isDeviceAvailable and getAvailableDevices read it.
     */
    private static ConcurrentHashMap<Long, DeviceInfo> sDeviceReadyMap = new ConcurrentHashMap<Long, DeviceInfo>();

	/**
	 * Managers that have not called disconnect yet. The service binding is released only when this
	 * set becomes empty.
	 */
	private static HashSet<DeviceManager> sDeviceManagerSet = new HashSet<DeviceManager>();

    /**
     * If an error occurs during the connect attempt, set it here. If no error, set it to null.
     */
    private static DeviceError sConnectionError = null;

	/** 
	 * Interface for ObjectHolder callback from Internals.
	 * This is how changes and such come back to the manager
	 * Filter callbacks by deviceId.
	 */
	private static IDeviceServiceCallback sDeviceCallback = new IDeviceServiceCallback.Stub() 
	{
  		// The service pushes a new settings list for a device id, and each open Device with that
  		// id gets it. A failed cast or any other exception is logged and not passed back to the
  		// service.
  		public void onSettingsChanged(long deviceId, ObjectHolder objectHolder) 
		  		throws RemoteException 
		{

            try
            {
				ArrayList<SettingParcel> settings = 
					(ArrayList<SettingParcel>) objectHolder.getObject();
				if (settings != null)
				{
					for (Device device : getMatchingDevices(deviceId))
					{
						device.updateSettings(settings);
					}
				}
            }
            catch (Exception ex)
            {
            	Log.e(TAG, "onSettingsChanged:", ex);
            }
		}

		public void onDeviceResponse(long deviceId, Intent intent) 
		{
			Debug.verbose(TAG, "onDeviceResponse(" + hex(deviceId) + 
					", " + intent + ")");

			// A response that arrives while the state is not CONNECTED is dropped, not queued.
			if (!staticIsConnected())
        	{
        		Debug.verbose(TAG, sAppContext.getPackageName() 
        				+ " dropping device response while disconnected");
				return;
        	}
			
			// getMatchingDevices returns a copy, so the shared set can change during delivery
			// without breaking this loop.
			for (Device device : getMatchingDevices(deviceId))
			{
				Debug.verbose(TAG, "Callback.sendDeviceResponse(" + 
						device + ", " + intent + ")");
				device.sendDeviceResponse(intent);
			}
		}

		public void onDevicesAvailable(ObjectHolder objectHolder) 
		{
        	if (!staticIsConnected())
        	{
        		Log.e(TAG, "Ignoring onDevicesAvailable() callback while disconnected");
        		return;
        	}

			List<DeviceInfo> devices = (List<DeviceInfo>) objectHolder.getObject();
			// The list is sorted by name, so managers receive it in name order and the id string
			// used to suppress duplicates stays stable.
			sortDeviceList(devices);

			Debug.debug(TAG, String.format("onDevicesAvailable(" + devices + ")"));
            // The maps are refreshed before any manager is notified, so isDeviceAvailable and
            // getAvailableDevices already reflect the new list.
            updateDeviceMaps(devices);
			
			for (DeviceManager manager : getOpenDeviceManagers())
			{
				// Refresh this list in case it changed:
				manager.notifyOpenDevices();
				manager.onDevicesAvailable(devices);
			}
        }
        
	};

	/**
	 * Orders devices by name. A null entry or null name sorts first, and two such entries compare
	 * as equal; for example, a null-named device against one named "Scanner" gives -1.
	 */
	private static Comparator<DeviceInfo> deviceComparator = 
			new Comparator<DeviceInfo>()
	{
		@Override
		public int compare(DeviceInfo lhs, DeviceInfo rhs) 
		{
			if (lhs == null || lhs.getName() == null)
			{
				return (rhs == null || rhs.getName() == null) ? 0 : -1;
			}
			if (rhs == null || rhs.getName() == null)
			{
				return 1;
			}
			return lhs.getName().compareTo(rhs.getName());
		}
	};
    
    /**
     * Interface class for the connection.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() 
    {
    	// Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) 
        {            
        	Log.i(TAG, "Connected to Device Service");
            sDeviceService = IDeviceService.Stub.asInterface(service);
			
			// The state becomes CONNECTED before notifyConnected runs, so staticIsConnected is
			// true while the managers fetch the device list.
			sConnectionState = ConnectionState.CONNECTED;
			
            try 
            {
                Debug.debug(TAG, "sDeviceService.setCallback(sDeviceCallback)");
    			
    			// Every active manager gets the convoluted connection message
    			// It's a bit weird, but it needs to happen for differently-constructed
    			// DeviceManagers -- they need to know that they're connected
                notifyConnected(true);
                
                // The service callback is registered only after the managers have loaded the list.
                // A failure in either step is only logged, and the state stays CONNECTED.
                sDeviceService.setCallback(sDeviceCallback);
            } 
            catch (Exception ex) 
            {
                // Ignore failed attempt
            	Log.e(TAG, "Exception in onServiceConnected:", ex);
            }
        }

        // Called when the connection with the service disconnects 
        // unexpectedly
        public void onServiceDisconnected(ComponentName className) 
        {
            Log.i(TAG, "Lost connection to Device Service");
            
            // Clearing the interface makes staticIsConnected false, so later service callbacks are
            // ignored; notifyConnected(false) then empties the ready map.
            sDeviceService = null;
            sConnectionState = ConnectionState.DISCONNECTED;
    		notifyConnected(false);
        }
    };
    
    /* 
     * Instance variables and methods below
     */
    
    private Timer getChangesTimer = new Timer("Cache update timer");
    
    /**
     * Devices opened through this manager. Access is guarded by the sDeviceMap lock, the same lock
     * that guards the shared map.
     */
    private HashSet<Device> mDevices = new HashSet<Device>();
    
    /**
     * Set by disconnect. The timer task checks it and cancels its own timer on the next tick.
     */
    private boolean mClosed;
    
    private final TimerTask getChangesTask = new TimerTask()
    {
		@Override
		public void run() 
		{
			if (mClosed)
			{
				getChangesTimer.cancel();
			}
			else
			{
				getChanges();
			}
		}
    };
    
    private ApiCallback callback;
    
    /**
     * Holds the last value sent for each callback name so differentApiCallback can suppress
     * repeats. It is reset whenever a new callback is set.
     */
    private HashMap<String, Object> lastApiCallback = new HashMap<String, Object>();
    
    protected Context mContext;
    
    /**
     * The application context, not the caller's context, is used to start and bind the service and
     * to build log messages in static code.
     */
    private static Context sAppContext;
    
    /**
     * Created by the first constructor that binds. disconnect unbinds it and sets it to null, so
     * the next binding creates a new one.
     */
    private static StickyBinder stickyBinder;

	public static class ApiCallback
	{
		public void onConnected(boolean b) 
		{
		}

		public void onError(DeviceError deviceError) 
		{
		}

		public void onDevicesAvailable(List<DeviceInfo> listOfDevices)
		{
		}
	}

    /**
     * Constructor
     */
    public DeviceManager(Context context) 
    		throws SecurityException
    {
    	if (context == null)
    	{
    		// A null context is rejected before any shared state is touched.
    		throw new RuntimeException("Context must not be null");
    	}
    	
        mContext = context;
    	
        // The class lock serializes constructors and disconnect, so only one constructor starts a
        // bind and the manager count cannot change while that happens.
        synchronized (DeviceManager.class)
        {

            // Add myself to the list before trying to connect:
            addDeviceManager(this);

            sAppContext = mContext.getApplicationContext();

            final boolean debugging = true;
            
            if (staticIsConnected())
            {
                if (debugging)
                {
                    Debug.debug(TAG, "Already connected to Device Service");
                }
                // Already connected, so only polling starts here. The caller learns of the
                // connection when it calls setCallback.
                getChangesTimer.schedule(getChangesTask, 1000, 1000);
                return;
            }
            
            // BINDING or CONNECTED means another constructor has already started the bind. This
            // manager is registered, so onServiceConnected will notify it later.
            if (sConnectionState.compareTo(ConnectionState.BINDING) >= 0)
            {
                // We are connected or connecting in another thread
                if (debugging)
                {
                    Debug.debug(TAG, "Still connecting to Device Service");
                }
                getChangesTimer.schedule(getChangesTask, 1000, 1000);
                return;
            }
            
            Intent intent = 
            		InternalUtilities.getDeviceServiceIntent(context);
            
            try
            {
            	if (debugging)
            	{
            		Debug.debug(TAG, "Starting service " + intent);
            	}
            	// Starting the service is tried first. A failure is logged, and binding is still
            	// attempted.
            	sAppContext.startService(intent);
            }
            catch (Exception ex)
            {
            	Log.e(TAG, "startService exception:", ex);
            }

            if (debugging)
            {
                Debug.debug(TAG, "Binding to service " + intent);
            }
            // Set before binding so that concurrent or later constructors see the bind in
            // progress.
            sConnectionState = ConnectionState.BINDING;
            if (stickyBinder == null)
            {
                stickyBinder = new StickyBinder(sAppContext, serviceConnection, intent);
                stickyBinder.setLogTag(TAG);
            }
            
            boolean worked = stickyBinder.bindWithRetry(null);
            
            // Any error from an earlier attempt is cleared. A failed bind then records whether the
            // service is missing or failed to connect, and setCallback reports that error.
            sConnectionError = null;
            
            if (!worked)
            {
            	if (!isDeviceServiceInstalled(mContext))
            	{
            		sConnectionError = Constants.DeviceErrors.ERROR_NO_SERVICE;
            	}
            	else
            	{
            		sConnectionError = Constants.DeviceErrors.ERROR_CONNECT_FAILED;
            	}
            }
        }

        // Polling starts after one second and repeats every second. Each tick calls getChanges on
        // every open device.
        getChangesTimer.schedule(getChangesTask, 1000, 1000);
    }

    /**
     * Set a callback method to be called when the Device Service has connected.
     * @param cb
     */
	public void setCallback(ApiCallback cb)
	{
		callback = cb;
		
		// Clearing the history lets a new callback receive the current device list even when it
		// matches what the old callback saw.
		lastApiCallback.clear();
		
		if (callback == null)
		{
			return;
		}
		
		// An already-connected manager gets onConnected(true) and the device list at once.
		// Otherwise any recorded connection error is delivered. If neither applies, the callback
		// waits for onServiceConnected.
		if (isConnected())
		{
			Debug.debug(TAG, "setCallback: Already connected to DeviceService");
			notifyConnected(this, true);
		}
		else if (sConnectionError != null)
		{
			callback.onError(sConnectionError);
		}
	}

    /**
     * Get all currently-available devices
     * @return All currently-available devices
     */
	public List<DeviceInfo> getAvailableDevices()
	{
		List<DeviceInfo> devices = new ArrayList<DeviceInfo>();

		// When not connected this returns an empty list, never null.
		if (!staticIsConnected())
		{
			return devices;
		}
		
		for (DeviceInfo info : sDeviceReadyMap.values())
		{
			if (info != null)
			{
				devices.add(info);
			}
			else
			{
				Log.e(TAG, "getAvailableDevices(): ignoring null DeviceInfo");
			}
		}
    	
		sortDeviceList(devices);
		
		return devices;
	}
	
	/**
	 * Needs a live connection and a device in the latest ready list. The new Device is registered
	 * both with this manager and in the shared id map, so service callbacks reach it.
	 */
	public Device openDevice(DeviceInfo deviceInfo)
		throws DeviceException
	{
		Debug.debug(TAG, String.format("openDevice(%s)", deviceInfo));
		
		if (!isConnected())
		{
			throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_CONNECTED);
		}

		if (deviceInfo == null || !isDeviceAvailable(deviceInfo))
		{
			throw new DeviceException(Constants.DeviceErrors.ERROR_NO_DEVICE);
		}

		Device device = new Device(this, deviceInfo);
		
		addDevice(device);
		
		return device;
	}
	
	private static class MyRfidReader extends RfidReader
	{
		MyRfidReader(DeviceManager manager, DeviceInfo deviceInfo)
		{
			super(manager, deviceInfo);
		}
	}
	
	/**
	 * Makes the same checks as openDevice, plus a device-type check. A wrong type is reported as a
	 * DeviceException.
	 */
	public RfidReader openRfidReader(DeviceInfo deviceInfo)
		throws DeviceException
	{
		Debug.debug(TAG, String.format("openRfidReader(%s)", deviceInfo));
		
		if (!isConnected())
		{
			throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_CONNECTED);
		}

		if (deviceInfo == null || !isDeviceAvailable(deviceInfo))
		{
			throw new DeviceException(Constants.DeviceErrors.ERROR_NO_DEVICE);
		}
		
		if (!Constants.DeviceTypes.RFID_READER.equals(deviceInfo.getDeviceType()))
		{
			throw new DeviceException(RfidConstants.RfidErrors.ERROR_NOT_AN_RFID_READER);
		}

		RfidReader reader = new MyRfidReader(this, deviceInfo);
		
		addDevice(reader);
		
		return reader;
	}

	private static class MyBarcodeScanner extends BarcodeScanner
	{
		MyBarcodeScanner(DeviceManager manager, DeviceInfo deviceInfo)
		{
			super(manager, deviceInfo);
		}
	}
	
	public BarcodeScanner openBarcodeScanner(DeviceInfo deviceInfo)
		throws DeviceException
	{
		Debug.debug(TAG, String.format("openBarcodeScanner(%s)", deviceInfo));
		
		if (!isConnected())
		{
			throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_CONNECTED);
		}

		if (deviceInfo == null || !isDeviceAvailable(deviceInfo))
		{
			throw new DeviceException(Constants.DeviceErrors.ERROR_NO_DEVICE);
		}

		// Unlike openRfidReader, a wrong device type here throws an unchecked RuntimeException,
		// not a DeviceException.
		if (!Constants.DeviceTypes.BARCODE_SCANNER.equals(deviceInfo.getDeviceType()))
		{
			throw new RuntimeException("DeviceInfo parameter must have device type BARCODE_SCANNER");
		}

		BarcodeScanner scanner = new MyBarcodeScanner(this, deviceInfo);
		addDevice(scanner);
		
		return scanner;
	}

	/**
	 * Close this manager and its open devices. The service connection is
	 * released once no other DeviceManager remains open.
	 */
	public void disconnect()
	{
		synchronized (DeviceManager.class)
		{
			Debug.debug(TAG, "disconnect()");
			
			// Marked closed first so the polling task cancels its timer on its next run.
			mClosed = true;
			
			// This manager is removed before the count is taken, so remaining does not include it.
			removeDeviceManager(this);
			
			// getOpenDevices returns a copy, so changes to mDevices while devices close do not
			// disturb this loop.
			for (Device device : getOpenDevices())
			{
				device.close();
			}
			
			synchronized (sDeviceMap)
			{
				mDevices.clear();
			}
			
			int remaining = sDeviceManagerSet.size();
			if (remaining <= 0)
			{
				Debug.debug(TAG, "Disconnecting from Device Service");
				
				try
				{
					// Before unbinding, the service is told to drop this process's callback. The
					// returned status is only logged.
					Status status = (Status) sDeviceService.set(0,
							com.fenrozo.idengine.internal.Constants.DEVICE_SERVICE.getId(),
							com.fenrozo.idengine.internal.Constants.DISCONNECT.getId(),
							new ObjectHolder(sDeviceCallback))
						.getObject();
					Debug.debug(TAG, "disconnect(): " + status);
				}
				catch (Exception ex)
				{
					Log.e(TAG, "disconnect():", ex);
				}
				
				try
				{
					if (stickyBinder != null)
					{
						stickyBinder.unbind();
					}
					// Set to null so the next constructor that binds creates a new StickyBinder.
					stickyBinder = null;
				}
				catch (Exception ex)
				{
					Log.e(TAG, "disconnect() error:", ex);
				}
				
				sConnectionState = ConnectionState.DISCONNECTED;
				sDeviceService = null;
				return;
			}
			
			Debug.debug(TAG, remaining + " DeviceManager objects are still open; not disconnecting yet");
		}
	}

	/**
	 * Returns a copy taken under the sDeviceMap lock, so callers can iterate it while devices are
	 * added or removed.
	 */
	public List<Device> getOpenDevices()
	{
		synchronized (sDeviceMap)
		{
			if (mDevices != null)
			{
				return new ArrayList<Device>(mDevices);
			}
			return Collections.emptyList();
		}
	}

	private void addDevice(Device device)
	{
		synchronized (sDeviceMap)
		{
			// Devices are keyed by device.mDeviceId. The set for an id is created the first time
			// that id is used.
			Set<Device> devices = sDeviceMap.get(device.mDeviceId);
			
			if (devices == null)
			{
				devices = new HashSet<Device>();
				sDeviceMap.put(device.mDeviceId, devices);
			}
			
			devices.add(device);
			
			mDevices.add(device);
		}
	}

	/**
	 * When the last Device for an id is removed, an empty set stays in sDeviceMap for that id.
	 */
	protected void removeDevice(Device device)
	{
		synchronized (sDeviceMap)
		{
			Set<Device> devices = sDeviceMap.get(device.mDeviceId);
			if (devices != null)
			{
				devices.remove(device);
			}
			
			mDevices.remove(device);
		}
	}
	

	/**
	 * Copies the set under its lock so callers can iterate without holding the lock.
	 */
	private static Collection<DeviceManager> getOpenDeviceManagers()
	{
		synchronized (sDeviceManagerSet)
		{
			if (sDeviceManagerSet != null)
			{
				return new ArrayList<DeviceManager>(sDeviceManagerSet);
			}
		}
		return Collections.emptySet();
	}
	
	private static void addDeviceManager(DeviceManager manager)
	{
		synchronized(sDeviceManagerSet)
		{
			sDeviceManagerSet.add(manager);
		}
	}
	
	private static void removeDeviceManager(DeviceManager manager)
	{
		synchronized(sDeviceManagerSet)
		{
			sDeviceManagerSet.remove(manager);
		}		
	}

	/**
	 * Replaces the ready map with the given list and adds the same entries to the all-time map.
	 * Null entries are skipped. A null list fails inside the try after the clear, which leaves the
	 * ready map empty.
	 */
	private static void updateDeviceMaps(List<DeviceInfo> devices)
    {
    	try
    	{
    		sDeviceReadyMap.clear();
    		
            for (DeviceInfo info : devices)
            {
            	if (info == null)
            	{
            		Log.e(TAG, "updateDeviceMaps(): ignoring null DeviceInfo object");
            		continue;
            	}	        			

            	sDeviceInfoMap.put(info.getId(), info);
            	sDeviceReadyMap.put(info.getId(), info);
            }
    	}
    	catch (Exception ex)
    	{
    		Log.e(TAG, "Exception in updateDeviceMaps()", ex);
    	}
    }

    /**
     * Returns every device that has been reported by the Device Service.
     * @return
     */
    private static Collection<DeviceInfo> getKnownDevices()
    {
        // Returns the map's live values view, not a copy.
        return sDeviceInfoMap.values();
    }

	protected static boolean isDeviceAvailable(DeviceInfo deviceInfo)
	{
		// A device counts as available only when the service is connected and the device's id is
		// in the most recent list.
		return deviceInfo != null 
				&& staticIsConnected() 
				&& sDeviceReadyMap.get(deviceInfo.getId()) != null;
	}
	
	public boolean isConnected()
	{
		return staticIsConnected();
	}
	
	private static boolean staticIsConnected()
	{
		// Both conditions are required: the CONNECTED state and a non-null service interface.
		return sConnectionState == ConnectionState.CONNECTED && sDeviceService != null;
	}
	
	private static boolean isDeviceServiceInstalled(Context context)
	{
        Intent deviceServiceIntent = 
        		InternalUtilities.getDeviceServiceIntent(context);
        
    	// The service counts as installed when its intent resolves to a service component.
    	return InternalUtilities.resolveService(context, 
    			deviceServiceIntent) != null;
	}
	
    private static String hex(long value)
    {
        // Formats in uppercase hex with a prefix; for example, 255 becomes "0xFF".
        return String.format("0x%X", value);
    }
    
    private static void sortDeviceList(List<DeviceInfo> list)
	{
		Collections.sort(list, deviceComparator);
	}

    private static void notifyConnected(boolean connected)
    {
		// Each registered manager is handled separately, so the service's device list is fetched
		// once per manager.
		for (DeviceManager manager : getOpenDeviceManagers())
		{
			if (manager != null)
			{
				notifyConnected(manager, connected);
			}
		}
	}
	
	private void notifyOpenDevices() 
	{
		// Sends each open device its current availability. A failure for one device is logged, and
		// the loop moves on to the next.
		for (Device device : getOpenDevices())
		{
			boolean available = device.isAvailable();
			
			Debug.verbose(TAG, String.format("Device " + device + 
					" available? " + available + ")"));
			try
			{
				device.sendDeviceAvailable(available, false);
			}
			catch (Exception ex)
			{
				Log.e(TAG, "Error calling " + device + ".sendDeviceAvailable(" + available + ")");
			}
		}
	}

	/**
	 * The manager's onConnected runs first. The device maps are then refreshed, and the open
	 * devices and the available-device callback are updated from the new maps.
	 */
	private static void notifyConnected(DeviceManager manager, boolean connected)
	{
		if (manager.callback != null) 
		{
			Debug.debug(TAG, String.format(manager.callback + ".onConnected(" + connected + ")"));
			manager.callback.onConnected(connected);
		}
		
		if (connected)
		{
			try
			{
				List<DeviceInfo> list = 
				        	(List<DeviceInfo>) sDeviceService.get(0,
				        				com.fenrozo.idengine.internal.Constants.DEVICE_SERVICE.getId(),
				        				com.fenrozo.idengine.internal.Constants.DEVICES.getId())
				        			.getObject();
				updateDeviceMaps(list);
			}
			catch (Exception ex)
			{
				Log.e(TAG, "notifyConnected():", ex);
			}
			
		}
		else
		{
			// On disconnect the ready map is emptied, so every device then reports as unavailable.
			updateDeviceMaps(Collections.<DeviceInfo>emptyList());
		}
		
		manager.notifyOpenDevices();
		
		List<DeviceInfo> list = manager.getAvailableDevices();
		// An empty list right after connecting is not forwarded. After a disconnect the empty list
		// is forwarded, although onDevicesAvailable can still drop it as a duplicate.
		if (connected && list.size() <= 0)
        {
        	Debug.debug(TAG, "Not sending empty device list because we just connected");
        }
        else
        {
        	manager.onDevicesAvailable(list);
        }
	}

    /**
     * Stores the new value and returns true when it differs from the previous value for the key.
     * The first call for a key compares against null, so it returns true.
     */
    private boolean differentApiCallback(String key, Object value)
    {
    	Object lastValue = lastApiCallback.get(key);
    	
    	lastApiCallback.put(key, value);
    	
    	Debug.verbose(TAG, String.format("Last callback [%s] vs new callback [%s]", lastValue, value));
    	
    	return !InternalUtilities.eq(lastValue, value);
    }

	/**
	 * Builds a space-separated list of ids; ids 1 and 2 give "1 2", and an empty list gives "".
	 */
	private static String deviceListToString(List<DeviceInfo> list)
	{
		String result = "";
		for (DeviceInfo i : list)
		{
			result += i.getId() + " ";
		}
		return result.trim();
	}
	
    private void onDevicesAvailable(List<DeviceInfo> listOfDevices) 
    {
		// A local copy, so a concurrent setCallback(null) cannot clear it between the null check
		// and the call.
		ApiCallback callback = this.callback;
		if (callback == null)
		{
			return;
		}
		
		// Duplicates are judged by device ids only, so a list with the same ids is skipped even if
		// other details changed.
		if (differentApiCallback("onDevicesAvailable", 
				deviceListToString(listOfDevices))) 
		{

			Debug.debug(TAG, "Calling " + callback + ".onDevicesAvailable(" + 
					listOfDevices + ")");

			callback.onDevicesAvailable(listOfDevices);
		}
		else
		{
			Debug.debug(TAG, "Skipping duplicate onDevicesAvailable() callback");
		}
	}

    private static Collection<Device> getMatchingDevices(long deviceId)
    {
    	synchronized(sDeviceMap)
    	{
    		// The matching set is copied under the lock, so callers can deliver to devices without
    		// holding it.
    		Set<Device> set = sDeviceMap.get(deviceId);
    		if (set != null)
    		{
    			return new ArrayList<Device>(set);
    		}
    	}
    	
    	return Collections.emptySet();
	}

	/**
	 * Get device changes from the Device Service.
	 * This is checked frequently as long as the service has been opened.
	 */
	void getChanges() 
	{
		// Runs on the timer thread every second until disconnect sets mClosed.
		for (Device device : getOpenDevices())
		{
			device.getChanges();
		}
	}

	Customizable getCustomizable(long id) 
    {
		Debug.verbose(TAG, String.format("getCustomizable(0x%x)", id));
    	
        // The static field is read once, so a concurrent disconnect that sets it to null cannot
        // affect this call.
        IDeviceService devService = sDeviceService;
        
        if (devService == null)
        {
            Log.e(TAG, "getCustomizable(): not connected to device service");
            return null;
        }
        
        try 
        {
        	ObjectHolder holder = devService.getCustomizable(id);
        	Customizable custom = (Customizable) holder.getObject();
        	// Returns null when not connected or when the remote call fails. A new object is
        	// logged only when CustomizableImpl.add returns true.
        	if (custom != null && CustomizableImpl.add(custom))
        	{
        		Debug.verbose(TAG, "Adding new Customizable object " + custom);
        	}
        	
			return custom;
		} 
        catch (RemoteException ex) 
        {
			Log.e(TAG, "Error in getCustomizable(0x" +
					Long.toHexString(id).toUpperCase() + "):", ex);
		}
        
		return null;
	}

}
