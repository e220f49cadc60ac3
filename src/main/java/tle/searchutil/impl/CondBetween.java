package tle.searchutil.impl;

import java.util.Arrays;

import tle.searchutil.PropertyValuesCond;

/** The property lies between lo and hi, both included. */
public class CondBetween extends PropertyValuesCond{
  public CondBetween(String propertyName, Object lo, Object hi){
    super(propertyName, Arrays.asList(new Object[]{lo, hi}));
  }

  public Object getLo(){
    return getValues().get(0);
  }

  public Object getHi(){
    return getValues().get(1);
  }
}
