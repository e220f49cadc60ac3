package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/**
 * The property matches the value as a like pattern. Match is 1 ANYWHERE, 2 END, 4 EXACT or
 * 8 START.
 */
public class CondLike extends PropertyValueCond{
  private int match;

  public CondLike(String propertyName, Object value, int match){
    super(propertyName, value);
    this.match = match;
  }

  public int getMatch(){
    return match;
  }

  public String getValueString(){
    return String.valueOf(getValue());
  }
}
