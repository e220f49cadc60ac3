package tle.searchutil.impl;

import tle.searchutil.TwoPropertyCond;

/** The property does not equal the other property. */
public class CondNeProperty extends TwoPropertyCond{
  public CondNeProperty(String propertyName, String otherPropertyName){
    super(propertyName, otherPropertyName);
  }
}
