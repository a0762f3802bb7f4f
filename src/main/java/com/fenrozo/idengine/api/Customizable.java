package com.fenrozo.idengine.api;

/**
 * Base interface for elements that have a unique identifier, which should not change, a unique name, and could have
 * a variety of descriptions (such as a short description, a long description, etc.). Note that the name is not
 * necessarily the same as any description, although it could be.
 */
public interface Customizable {
   /**
    * Get the unique ID for this element.
    */
   public long getId();
   /**
    * Get the name of this element. This name should be unique, although it doesn't have to be.
    */
   public String getName();
   /**
    * Get the generic description for this element.
    */
   public String getDescription();
   /**
    * Get the short description for this element. Return the standard description if there is no short description
    * defined for this element.
    */
   public String getShortDescription();
}
