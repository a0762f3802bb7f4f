/*
 * Pairs a setting with its type, cached value, group and flags. The FLAG_ values are distinct
 * bits, so they can combine; 0x0C means read-only and hidden.
 */
package com.fenrozo.idengine.api;

public interface SettingInfo 
{
	static final int FLAG_DISABLED = 0x01;
	static final int FLAG_READONLY = 0x04;
	static final int FLAG_HIDDEN   = 0x08;
	static final int FLAG_DELETED  = 0x10;
	static final int FLAG_COMMAND  = 0x20;
	
    Setting.Type getType();

    Object getCachedValue();

    Setting getSetting();

	int getFlags();

	SettingGroup getSettingGroup();
    
    boolean hasFlag(int flag);
}
