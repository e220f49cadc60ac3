package tle.searchutil.impl;

import java.util.List;

import tle.searchutil.PropertyValuesCond;

/** The property equals one of the values. */
public class CondIn extends PropertyValuesCond{
  public CondIn(String propertyName, List values){
    super(propertyName, values);
  }
}
