package tle.searchutil.impl;

import tle.searchutil.PropertyCond;

/** The property is not null. */
public class CondNotNull extends PropertyCond{
  public CondNotNull(String propertyName){
    super(propertyName);
  }
}
