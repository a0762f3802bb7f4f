/*
 * Describes one device setting by id, name and descriptions. getType gives the value class the
 * setting takes and whether a value is legal. A Choice type lists the allowed values, and a Range
 * type gives numeric bounds.
 */
package com.fenrozo.idengine.api;

import java.util.List;

/**
 * This class provides functionality for a specific device setting.
 *
 */
public interface Setting extends Customizable
{	
	static interface Type
	{
		Class<?> valueClass();
		boolean isLegal(Object value);
	}

	static interface Choice<T> extends Type
	{
		List<T> getChoices();
		Integer getIndex(T value);
	}
	
	static interface Range<T extends Number> extends Type
	{
		T getMin();
		T getMax();
	}
	
	long getId();
	String toString();
	String getName();
	String getDescription();
	String getShortDescription();

	Type getType();
}
