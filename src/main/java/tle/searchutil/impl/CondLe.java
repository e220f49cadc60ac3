package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/** The property is less than or equal to the value. */
public class CondLe extends PropertyValueCond{
  public CondLe(String propertyName, Object value){
    super(propertyName, value);
  }
}
