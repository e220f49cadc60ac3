package tle.searchutil.impl;

import tle.searchutil.TwoPropertyCond;

/** The property is less than or equal to the other property. */
public class CondLeProperty extends TwoPropertyCond{
  public CondLeProperty(String propertyName, String otherPropertyName){
    super(propertyName, otherPropertyName);
  }
}
