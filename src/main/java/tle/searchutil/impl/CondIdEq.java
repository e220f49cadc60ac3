package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/** The entity's identifier equals the value; the property name is not used. */
public class CondIdEq extends PropertyValueCond{
  public CondIdEq(String propertyName, Object value){
    super(propertyName, value);
  }
}
