package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/** The property is greater than or equal to the value. */
public class CondGe extends PropertyValueCond{
  public CondGe(String propertyName, Object value){
    super(propertyName, value);
  }
}
