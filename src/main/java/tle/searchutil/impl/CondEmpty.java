package tle.searchutil.impl;

import tle.searchutil.PropertyCond;

/** The collection property is empty. */
public class CondEmpty extends PropertyCond{
  public CondEmpty(String propertyName){
    super(propertyName);
  }
}
