package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/** The property does not equal the value. */
public class CondNe extends PropertyValueCond{
  public CondNe(String propertyName, Object value){
    super(propertyName, value);
  }
}
