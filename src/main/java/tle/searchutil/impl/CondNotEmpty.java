package tle.searchutil.impl;

import tle.searchutil.PropertyCond;

/** The collection property is not empty. */
public class CondNotEmpty extends PropertyCond{
  public CondNotEmpty(String propertyName){
    super(propertyName);
  }
}
