package tle.searchutil;

import java.util.List;

/** A condition comparing a property with a list of values. */
public abstract class PropertyValuesCond extends PropertyCond{
  private List values;

  public PropertyValuesCond(String propertyName, List values){
    super(propertyName);
    this.values = values;
  }

  public List getValues(){
    return values;
  }
}
