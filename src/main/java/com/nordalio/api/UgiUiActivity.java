package com.nordalio.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

/**
 * If your UI uses the UGI UI elements ({@link UgiTitleView}, {@link UgiFooterView}, etc), 
 * extend this instead of {@link Activity}.
 */
public abstract class UgiUiActivity extends Activity  implements UgiUiUtil.UiDelegate {
	/**
	 * Shared by every instance and incremented on each use, so data keys and request codes never
	 * repeat within a process. For example, the first data key is "10000", the next request code
	 * is 10001, and so on.
	 */
	private static int uniqueIdCounter = 10000;	
	/**
	 * Static maps let objects pass between activities in-process without Parcelable. Their
	 * contents do not survive a process restart. Keys come from setReturnData, and an entry is
	 * removed only when a completion reads it in onActivityResult.
	 */
	private static final Map<String, Object> goBackWithDataMap = new HashMap<String, Object>();
	/**
	 * Keyed by the request code as a decimal string, for example "10001" -> completion. Each entry
	 * is removed the first time its result arrives.
	 */
	private static final Map<String, StartActivityWithTransitionCompletion> activityCompletionMap = new HashMap<String, UgiUiActivity.StartActivityWithTransitionCompletion>();
	private static final Map<String, Object> startActivityObjectMap = new HashMap<String, Object>();
	private int themeColor = Color.parseColor("#446bcd");
	private int textColorOnThemeColor = Color.WHITE;
	private Object dataPassedIn;
	private Runnable finishCompletion;
	private boolean resumed;
	private boolean disconnectedStarted;
	private boolean displayDialogIfDisconnected;
	private boolean displayDialogIfDisconnectedEvenIfNotRunningInventory;
	private Object objFromAddInventoryStateListener;
	private Ugi.ConnectionStateListener connectionStateListener;
    private boolean resultSet;

	/** Returns true if the {@link #onResume()} has been called */
	public boolean isActive() {	return resumed; }
	
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------- LIFECYCLE -------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------

	/** Defaults to "true" -- allow Ugi to handle rotation of this activity */
	public boolean ugiShouldHandleRotation() { 	return true; }

	/** Defaults to "true" -- allow rotation on tablets */
	public boolean ugiAllowRotationOnTablet() { return true; }
	
    /** Registers this activity with Ugi and hides the window title. If overriding, call through. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any setContentView. Subclasses call setContentView
		// after super.onCreate, so the feature request here comes early enough.
		Ugi.getSingleton().activityOnCreate(this, ugiShouldHandleRotation(), ugiAllowRotationOnTablet() );
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
    }
    
	/** 
	 * If overriding then you MUST call this... 
	 * If a completion was given to {@link #finish(Runnable)}, it is executed.
	 */
    @Override
    public void onDestroy() {
		// The completion from finish(Runnable) runs only after both Ugi and the framework have
		// finished tearing down this activity.
		Ugi.getSingleton().activityOnDestroy(this);
    	super.onDestroy();

    	if ( finishCompletion != null ) 	{
    		finishCompletion.run();
    	}
    }
    
    /** This hooks into the onResume and configures the delegate back to this activity */
    @Override
	public void onResume() {
    	// This must be set before updateDisconnectedDialog runs below, because the dialog is shown
    	// only while resumed.
    	resumed = true;
		Ugi.getSingleton().activityOnResume(this);
    	super.onResume();
    	
		// UgiUiUtil then builds dialogs with this activity as context and uses its theme colors.
		UgiUiUtil.setUiDelegate(this);
		
		Ugi.getSingleton().addConnectionStateListener(connectionStateListener = new Ugi.ConnectionStateListener() {
			@Override
			public void connectionStateChanged(Ugi.ConnectionStates connectionState) {
				UgiUiActivity.this.connectionStateChanged();
			}
		});
		
		// The returned handle is kept so onPause can remove exactly this listener.
		objFromAddInventoryStateListener = Ugi.getSingleton().addInventoryStateListener(new Runnable() {
			@Override
			public void run() {
				//update our UI
				updateDisconnectedDialog();
				
				//notify subclasses -- they should update things like the start/stop inventory buttons
				inventoryStateChanged();	
			}
		});
		
		// Colors are pushed again on each resume, so views added while paused pick up the current
		// theme.
		updateThemeColorsInChidlren();
		updateDisconnectedDialog();
    }
    
	/** If overriding, you MUST always call through */
    @Override
    public void onPause()  {
    	// This is cleared first so the following updateDisconnectedDialog hides any alert this
    	// activity started.
    	resumed = false;
    	Ugi.getSingleton().activityOnPause(this);
    	updateDisconnectedDialog();

    	Ugi.getSingleton().removeInventoryStateListener(objFromAddInventoryStateListener);
    	objFromAddInventoryStateListener = null;
    	Ugi.getSingleton().removeConnectionStateListener(connectionStateListener);
    	
		// Another activity may already have installed itself as delegate. Clearing it
		// unconditionally would detach that activity.
		if ( UgiUiUtil.getUiDelegate() == this ) 	//don't doubly disconnect
			UgiUiUtil.setUiDelegate(null);
    	
    	super.onPause();
    }
    
    /** Same as {@link #finish()}, but a {@link Runnable} executed <b>after</b> the {@link #onDestroy()} is run */
	public void finish(Runnable finishCompletion) {
		// This is stored before finishing because onDestroy reads it.
		this.finishCompletion = finishCompletion;
		
		super.finish();
	}
	
    /** Called when the back button is pressed. Defaults to {@link #goBack()}. */
	public void backButtonPressed() {
		goBack();
	}
    
    @Override
    public void onBackPressed() {
    	backButtonPressed();
    }
	
    /** Sets up the standard left-to-right transition goback using the anim.ugi_slide_enter_left and anim.ugi_slide_exit_right animations */
    public void goBack() {
    	goBackWithData(null);
    }

	/** Sets the data being passed back to the prior activity and sets the "result ok" code */
    public void setReturnData(Object data) {
		// The key travels as the result intent's action, for example new Intent("10012"). With
		// null data no map entry is made, so the caller's completion receives null.
		final String dataForIntent = "" + (uniqueIdCounter++);
		if ( data != null ) goBackWithDataMap.put(dataForIntent, data);
		setResult(RESULT_OK, new Intent(dataForIntent));
		// This lets a later goBack() keep the data set here instead of replacing it with null.
		resultSet = true;
    }
    
    /** Same as {@link #goBack()} but allows returning "data" -- delivered to the prior activity's {@link StartActivityWithTransitionCompletion} */
	public void goBackWithData(Object data) {
		// A null from goBack() keeps an earlier setReturnData result. Non-null data always
		// replaces it with a new key.
		if ( !resultSet || data != null ) setReturnData(data);
		finish();
		// Android applies an override transition only when it is called right after finish or
		// startActivity.
		overridePendingTransition(R.anim.ugi_slide_enter_left, R.anim.ugi_slide_exit_right); 
	}
	
	/** If you are using {@link UgiTitleView} in your {@link UgiUiActivity}s, you can configure your title views for back navigation without having to subclass. */
	public void configureTitleViewNavigation(UgiTitleView titleView) {
		// The task root has no earlier activity to return to, so it gets no back button.
		if ( !isTaskRoot() ) 
			titleView.setBackButtonCompletion(new Runnable() {	
				@Override 		public void run() { backButtonPressed(); } });
	}
	
	/** 
	 * Convenience method for starting a new activity with a specific transition
	 * See {@link #startActivityWithTransition(Class, Object, StartActivityWithTransitionCompletion)}
	 */
	public void startActivityWithTransition(Class activityClazz) {
		startActivityWithTransition(activityClazz, null, null);
	}
	
	/**
	 * Convenience method for starting a new activity with a specific transition and providing 
	 * an object to its getDataPassedIn method... Including an optional {@link StartActivityWithTransitionCompletion}
	 * call. The started activity retrieves the passed data object with {@link #getDataPassedIn()}.
	 * 
	 * Also handles the "goBackWithData(Object objToReturn)" call.
	 * 
	 * @param activityClazz
	 * @param dataToPass
	 * @param completion
	 */
	public void startActivityWithTransition(Class activityClazz, Object dataToPass, StartActivityWithTransitionCompletion completion) {	
		startActivityWithoutTransition(activityClazz, dataToPass, completion);
		// This must follow the start call for the slide animation to apply to it.
		overridePendingTransition(R.anim.ugi_slide_enter_right, R.anim.ugi_slide_exit_left);
	}

	/** Same as {@link #startActivityWithTransition(Class, Object, StartActivityWithTransitionCompletion)} without the transition! */
	public void startActivityWithoutTransition(Class activityClazz, Object dataToPass, StartActivityWithTransitionCompletion completion) {
		Intent intent = null;
		if ( dataToPass != null ) {
			final String dataForIntent = "" + (uniqueIdCounter++);
			startActivityObjectMap.put(dataForIntent, dataToPass);
			Uri uri = Uri.parse("data://" + dataForIntent);
			intent = new Intent(null, uri, this, activityClazz);
		} else
			intent = new Intent(this, activityClazz);
		
		if ( completion != null ) {
			// A request code is taken only when a completion exists. Without one, a plain
			// startActivity is used and no result comes back.
			int intentCode = uniqueIdCounter++;
			activityCompletionMap.put(""+intentCode, completion);
			startActivityForResult(intent, intentCode);
		} else
			startActivity(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The completion runs whatever the result code is. If there is no result intent, for
		// example on cancel, it receives null. Codes not made here go to super.
		final StartActivityWithTransitionCompletion completion = activityCompletionMap.remove("" + requestCode);
		if ( completion != null ) completion.exec(	intent != null ? goBackWithDataMap.remove(intent.getAction()) : null	);
		else super.onActivityResult(requestCode, resultCode, intent);
	}

	/** Receives the data the started activity returned with goBackWithData(), or null */
	public interface StartActivityWithTransitionCompletion { void exec(Object retVal); }
	
	/** Returns the object passed in by the activity that started this one */
	public Object getDataPassedIn() {
		// The value is cached because the map entry is removed on first read. A null result is
		// looked up again on every call.
		if ( dataPassedIn == null ) {
			//check the data scheme on the intent URI
			Intent intent = getIntent();
			if ( intent != null ) {
				Uri uri = intent.getData();
				if ( uri != null )  {
					String scheme =  uri.getScheme();
					// Only URIs built by startActivityWithoutTransition carry the "data" scheme.
					// Other intent data is ignored.
					if ( scheme != null && scheme.equals("data") ) {	
						//this is data from the other activity -- all data intents start with data://
						String returnDataKey = uri.getHost();
						dataPassedIn = startActivityObjectMap.remove(returnDataKey);
					}
				}
			}
		}
		
		return dataPassedIn;
	}
    
    
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------ THEME COLORS -----------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------------------------------------

	/** Returns the theme color used by all the UGI elements */
    public int getThemeColor() {
		return themeColor;
	}
    
    /** Sets the theme color for all the UGI elemetns */
	public void setThemeColor(int themeColor) {
		this.themeColor = themeColor;
    	updateThemeColorsInChidlren();
	}
	
	private void updateThemeColorsInChidlren() {
		// The decor view is the top of the window, so every UGI view on screen is reached.
		updateThemeColorsInChidlren(getWindow().getDecorView());
	}

	public void updateThemeColorsInChidlren(View rootView) {
    	//find all subview controls on the entire screen and call their setThemeColor() methods
    	UgiUiUtil.traverseSubviews(rootView, new UgiUiUtil.TraverseSubviewsCallback() {
			@Override
			public View exec(View subview) {
				if ( subview instanceof UgiFooterView ) 
	    			((UgiFooterView)subview).setThemeColor(themeColor);
				
				if ( subview instanceof UgiTitleView ) {
					final UgiTitleView controlView = (UgiTitleView) subview;
					controlView.setThemeColor(themeColor);
					controlView.setTextColorOnThemeColor(textColorOnThemeColor);
				}
				
				if ( subview instanceof UgiSegmentedControl ) 
	    			((UgiSegmentedControl)subview).updateColors();
				
				return null;
			}
		});
    }

	/** Returns the text color used on top of {@link #getThemeColor()}. Defaults to {@link Color#WHITE} */
	public int getTextColorOnThemeColor() {
		return textColorOnThemeColor;
	}

	/** Sets the text color used on top of {@link #getThemeColor()} -- defaults to {@link Color#WHITE} */
	public void setTextColorOnThemeColor(int textColorOnThemeColor) {
		this.textColorOnThemeColor = textColorOnThemeColor;
    	updateThemeColorsInChidlren();
	}
	
	
	

	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------- CONNECTION ------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	/** Called when the connection state changes */
	public void connectionStateChanged() {
	}
	
	/**
	 * By default, no dialog is shown if the Grokker is disconnected. 
	 * Set to true to have the disconnect dialog activated by this class (saves a lot of code!)
	 */
	public boolean isDisplayDialogIfDisconnected() {
		return displayDialogIfDisconnected;
	}
	
	public void setDisplayDialogIfDisconnected(boolean displayDialogIfDisconnected) {
		this.displayDialogIfDisconnected = displayDialogIfDisconnected;
		updateDisconnectedDialog();
	}	
	
	/** 
	 * The disconnected dialog is displayed if {@link #isDisplayDialogIfDisconnected()} is true and an inventory is running.
	 * Returning "true" by this method means the dialog will be shown regardless of inventory status
	 */
	public boolean isDisplayDialogIfDisconnectedEvenIfNotRunningInventory() {
		return displayDialogIfDisconnectedEvenIfNotRunningInventory;
	}
	
	public void setDisplayDialogIfDisconnectedEvenIfNotRunningInventory(
			boolean displayDialogIfDisconnectedEvenIfNotRunningInventory) {
		this.displayDialogIfDisconnectedEvenIfNotRunningInventory = displayDialogIfDisconnectedEvenIfNotRunningInventory;
		updateDisconnectedDialog();
	}
	
	/** Called if the user closed the auto-disconnected dialog box -- you can go back or do nothing */
	public void disconnectedDialogCancelled() {
	}

	private void updateDisconnectedDialog() {
		//should we show connection dialog?
		final UgiInventory inv = Ugi.getSingleton().getActiveInventory();
		// The alert is hidden when the activity is not resumed, when the option is off, or when
		// the option is limited to running inventory and no inventory is active or the inventory
		// is paused.
		if ( !resumed || !isDisplayDialogIfDisconnected() ||
				( !isDisplayDialogIfDisconnectedEvenIfNotRunningInventory() && ( inv == null || inv.isPaused() ) ) ) {
			//hide the dialog
			if ( disconnectedStarted ) {
				UgiUiUtil.stopDisconnectedAlert();
				disconnectedStarted = false;
			}
		} else {
			//start the dialog if needed
			if ( !disconnectedStarted ) {
				UgiUiUtil.startDisconnectedAlert(this, new Runnable() {
					@Override
					public void run() {
						disconnectedDialogCancelled();						
					}
				} );
				disconnectedStarted = true;
			}		
		}
	}
	
	/** Called when the inventory state changes -- override to update any UI states */
    public void inventoryStateChanged() {}

	
	

	@Override
	public int getUiThemeColor() {
		return themeColor;
	}

	@Override
	public int getUiTextColorOnThemeColor() {
		return textColorOnThemeColor;
	}

	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	public void showDialog(Dialog dialog) {
		dialog.show();
	}

}
