/*
 * Setting.Choice backed by an ordered list of Customizable values. A value is legal only when it
 * is a Customizable matching a listed entry under InternalUtilities.eq, and its index is its
 * position in that list.
 */
package com.fenrozo.idengine.internal;

import com.fenrozo.idengine.api.Customizable;
import com.fenrozo.idengine.api.Setting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CustomizableChoiceImpl<E extends Customizable> implements Setting.Choice<E>, Serializable {
	private static final long serialVersionUID = 1L;

	protected ArrayList<E> choices = new ArrayList<E>();

	public CustomizableChoiceImpl(Collection<E> choices) {
		this.choices.addAll(choices);
	}
	
	/**
	 * Copies the varargs in order, so the index of each choice is its argument position.
	 */
	public CustomizableChoiceImpl(E... choices) {
		super();
		for (int i = 0; i < choices.length; i++) {
			this.choices.add(choices[i]);
		}
	}
	
	public void add(E e) {
		choices.add(e);
	}
	
	@Override
	public List<E> getChoices() {
		// Returns the backing list itself, so changes made through it alter what isLegal and
		// getIndex accept.
		return choices;
	}
	
	@Override
	public boolean isLegal(Object value) {
		// The instanceof test runs first, so the unchecked cast to E is reached only for
		// Customizable values.
		return value instanceof Customizable && getIndex((E)value) != null;
	}
	
	@Override
	public Integer getIndex(E value) {
		// Linear scan where the first match wins: with duplicates the earliest index is reported,
		// and null means absent.
		for (int i = 0; i < choices.size(); i++) {
			if (InternalUtilities.eq(choices.get(i), value)) {
				return i;
			}
		}
		return null; // not found
	}
	
	@Override
	public Class<?> valueClass() {
		return Customizable.class;
	}
	
	public String toString() {
		String r = "";
		for (int i = 0; i < choices.size(); i++) {
			if (i > 0) r+= ", ";
			r+=choices.get(i).getName();
		}
		return "CustomizableChoice(" + r + ")";
	}

	
}
