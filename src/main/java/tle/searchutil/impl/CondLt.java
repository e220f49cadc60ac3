package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/** The property is less than the value. */
public class CondLt extends PropertyValueCond{
  public CondLt(String propertyName, Object value){
    super(propertyName, value);
  }
}
