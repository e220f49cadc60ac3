package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/** The property is greater than the value. */
public class CondGt extends PropertyValueCond{
  public CondGt(String propertyName, Object value){
    super(propertyName, value);
  }
}
