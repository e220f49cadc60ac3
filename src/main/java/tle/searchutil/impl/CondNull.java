package tle.searchutil.impl;

import tle.searchutil.PropertyCond;

/** The property is null. */
public class CondNull extends PropertyCond{
  public CondNull(String propertyName){
    super(propertyName);
  }
}
