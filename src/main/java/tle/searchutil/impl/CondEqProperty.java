package tle.searchutil.impl;

import tle.searchutil.TwoPropertyCond;

/** The property equals the other property. */
public class CondEqProperty extends TwoPropertyCond{
  public CondEqProperty(String propertyName, String otherPropertyName){
    super(propertyName, otherPropertyName);
  }
}
