/*
 * Concrete status built on CustomizableImpl, with no behavior of its own.
 */
package com.fenrozo.idengine.internal;

public class StatusImpl extends CustomizableImpl implements Status {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private, and uses the title as the description.
     */
    StatusImpl(long id, String name, String title) {
        this(id, name, title, title);
    }

    protected StatusImpl(long id, String name, String title, String description) {
        super(id, name, title, description);
    }
}
