package com.fenrozo.idengine.api;

/**
 * This class provides functionality for a group of device settings.
 *
 *
 */
public interface SettingGroup extends Customizable
{
}
