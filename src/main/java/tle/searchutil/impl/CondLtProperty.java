package tle.searchutil.impl;

import tle.searchutil.TwoPropertyCond;

/** The property is less than the other property. */
public class CondLtProperty extends TwoPropertyCond{
  public CondLtProperty(String propertyName, String otherPropertyName){
    super(propertyName, otherPropertyName);
  }
}
