package tle.searchutil.impl;

import java.util.List;

import tle.searchutil.PropertyValuesCond;

/** The property equals none of the values. */
public class CondNotIn extends PropertyValuesCond{
  public CondNotIn(String propertyName, List values){
    super(propertyName, values);
  }
}
