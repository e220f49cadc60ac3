package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/** The property equals the value. */
public class CondEq extends PropertyValueCond{
  public CondEq(String propertyName, Object value){
    super(propertyName, value);
  }
}
