/*
 * Base class for identified settings objects, with a static registry keyed by ID. Each constructor
 * registers its object through addOrReplace, while add, get and getAll first call addApiConstants.
 * That method reflectively reads the Customizable fields of the constants classes and their nested
 * classes, so their static objects are created and registered. While this scan runs, replacing an
 * existing object only logs; outside it, clashing with a constructed object throws
 * IllegalArgumentException. Equality and hashing use the ID alone.
 */
package com.fenrozo.idengine.internal;

import android.os.Parcel;
import android.util.Log;

import com.fenrozo.idengine.api.Customizable;
import com.fenrozo.idengine.barcode.api.BarcodeConstants;
import com.fenrozo.idengine.barcode.api.HoneywellConstants;
import com.fenrozo.idengine.rfid.api.RfidConstants;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base class for settings system objects.
 */
@SuppressWarnings("unchecked")
public class CustomizableImpl implements Serializable, Customizable {
	private static final String TAG = CustomizableImpl.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	/**
	 * True only while addApiConstants is scanning; addOrReplace then accepts replacements instead
	 * of throwing.
	 */
	private static boolean apiInit = false;
	/**
	 * Set only after a scan finishes without an exception; if scanning throws, the next add, get
	 * or getAll call scans again.
	 */
	private static boolean apiInitDone = false;
	/**
	 * A concurrent map, so get and getAll can read without taking the class lock.
	 */
	private static ConcurrentHashMap<Long, Customizable> map = new ConcurrentHashMap<Long, Customizable>();

	private final long id;              public long getId() { return id; }
	private final String name;          public String getName() { return name; }
	private final String description;   public String getDescription() { return description; }
	/**
	 * A null short description falls back to the full description.
	 */
	private final String shortDescription; public String getShortDescription() { return shortDescription == null ? description : shortDescription; }

	// debugging
	public transient boolean wasConstructed = false;
	
	/**
	 * Registration happens at the end of this constructor, before any subclass constructor body
	 * runs, so subclass fields assigned after super() are still unset when the object enters the
	 * registry.
	 */
	protected CustomizableImpl(long id, String name, String description, String shortDescription) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.shortDescription = shortDescription;
		wasConstructed = true;
		addOrReplace(this);
	}
	
	/**
	 * Holds the class lock, and the constructors reached during the scan re-enter it through
	 * addOrReplace, which works because Java locks are reentrant.
	 */
	private static synchronized void addApiConstants() {
		if (apiInitDone) return;

		try {
			apiInit = true;
			recursiveReference(Constants.class);
			recursiveReference(com.fenrozo.idengine.api.Constants.class);
			recursiveReference(BarcodeConstants.class);
			recursiveReference(RfidConstants.class);
			recursiveReference(HoneywellConstants.class);
			apiInit = false;
			apiInitDone = true;
		} catch (Exception e) {
			Log.e(TAG, "Error in addApiConstants:", e);	
		}
	}

	private static void recursiveReference(Class<?> c) {
		for (Field f: c.getDeclaredFields()) {
			if (Customizable.class.isAssignableFrom(f.getType())) {
				try {		
					// reading the static field forces its object to be created and registered
					f.get(null);
				} catch (IllegalAccessException e) {
					Log.e(TAG, "Could not get object for " + f);
				}
			}
		}
		// Recursing into nested classes also reaches constants declared in member classes such as
		// Constants.GpioConstants.
		for (Class<?> c2: c.getDeclaredClasses()) {
			recursiveReference(c2);
		}
	}
	
	/** Returns false if object with the same ID already exists */
	public static synchronized boolean add(Customizable object) {
		// Loading API constants first means an ID already taken by an API constant counts as
		// existing; this path then returns false and leaves the map unchanged, rather than
		// throwing.
		addApiConstants();
		if (map.get(object.getId()) == null) {
			map.put(object.getId(), object);
			return true;
		}
		return false;
	}
	
	/**
	 * Two objects count as deep-equal when Parcel.writeValue produces identical byte images for
	 * both.
	 */
	private static boolean deepEquals(Customizable a, Customizable b) {
		return Arrays.equals(marshall(a), marshall(b));
	}
	
	/**
	 * The bytes are copied out before recycle returns the Parcel to the pool.
	 */
	private static byte[] marshall(Customizable obj) {
		Parcel p = Parcel.obtain();
		p.writeValue(obj);
		byte[] result = p.marshall();
		p.recycle();
		return result;
	}
		
	private static synchronized void addOrReplace(Customizable object) 
		throws IllegalArgumentException
	{
		// See if existing Customizable with this ID is in map
		Customizable existing = map.get(object.getId());
		// Only CustomizableImpl instances carry wasConstructed. Since that field is transient, a
		// deserialized copy reads false, and so do other Customizable implementations, which lets
		// both be replaced without an exception.
		boolean existing_is_constructed = (existing instanceof CustomizableImpl)
			? ((CustomizableImpl)existing).wasConstructed
			: false;

		if (existing == null) {
			Debug.debug(TAG, "Inserting new Customizable object "
				+ debugString(object));
		} else {
			// throw exception if overwriting non-api Customizable!
			if (! apiInit && existing_is_constructed) {
				// The ID is printed in hex, so ID 255 appears as 0xFF.
				String exceptionMsg
					= String.format("Customizable with ID 0x%X already exists!\n",
						object.getId())
					+ String.format("Previous name: %s\n", existing)
					+ String.format("New name: %s\n", object);
				IllegalArgumentException e
					= new IllegalArgumentException(exceptionMsg);
				Log.e(TAG, String.format("Error creating Customizable object %s:",
					debugString(existing)), e);
				throw e;
			}
			// if API, okay for deep-equal
			if (deepEquals(existing, object)) {
				Log.w(TAG, String.format(
					"Replacing %s with deeply-equal object %s.",
					debugString(existing), debugString(object)));
			}
			// otherwise just print error
			else {
				Log.e(TAG, String.format(
					"Replacing %s with different object %s!",
					debugString(existing), debugString(object)));
			}
		}
		// Every branch that does not throw ends here, so the last object registered under an ID
		// wins.
		map.put(object.getId(), object);
	}

	@Override
	public int hashCode() {
		// Keeps only the low 32 bits of the ID, so IDs 0x100000001 and 1 share hash 1. This is
		// consistent with equals because equal IDs always give equal hashes.
		return (int)id;
	}
	
	@Override
	public boolean equals(Object that) {
		// Any Customizable with the same ID compares equal, whatever its class.
		return (that instanceof Customizable)
			? ((Customizable)that).getId() == this.id
			: false;
	}
	
	public static Customizable get(long id) {
		addApiConstants();
		return map.get(id);
	}
	
	public static Collection<Customizable> getAll() {
		addApiConstants();
		// Returns the map's live values view, which reflects later registrations.
		return map.values();
	}
	
	private static String debugString(Customizable c) {
		return c.getClass().getSimpleName() + "."
				+ c.getName();
	}

	
	@Override
	public String toString() {
		return name;
	}
}
