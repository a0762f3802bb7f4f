/*
 * CustomizableImpl used as a GPIO value. Constructing one registers it in the shared ID registry,
 * and the three-argument form reuses the description as the short description.
 */
package com.fenrozo.idengine.internal;

public class GpioValueImpl extends CustomizableImpl
		implements com.fenrozo.idengine.api.Constants.GpioConstants.GpioValue {
	private static final long serialVersionUID = 1L;

	public GpioValueImpl(long id, String name, String description) {
		this(id, name, description, description);
	}
	
	public GpioValueImpl(long id, String name, String description, String shortDescription) {
		super(id, name, description, shortDescription);
	}

}
