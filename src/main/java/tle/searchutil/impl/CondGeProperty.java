package tle.searchutil.impl;

import tle.searchutil.TwoPropertyCond;

/** The property is greater than or equal to the other property. */
public class CondGeProperty extends TwoPropertyCond{
  public CondGeProperty(String propertyName, String otherPropertyName){
    super(propertyName, otherPropertyName);
  }
}
