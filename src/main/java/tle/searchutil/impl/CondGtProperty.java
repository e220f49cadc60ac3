package tle.searchutil.impl;

import tle.searchutil.TwoPropertyCond;

/** The property is greater than the other property. */
public class CondGtProperty extends TwoPropertyCond{
  public CondGtProperty(String propertyName, String otherPropertyName){
    super(propertyName, otherPropertyName);
  }
}
