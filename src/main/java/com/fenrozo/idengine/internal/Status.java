/*
 * Marker type for status results, which are also Customizable objects.
 */
package com.fenrozo.idengine.internal;

import com.fenrozo.idengine.api.Customizable;

public interface Status extends Customizable {
}
