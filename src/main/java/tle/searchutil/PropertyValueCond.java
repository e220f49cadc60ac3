package tle.searchutil;

/** A condition comparing a property with one value. */
public abstract class PropertyValueCond extends PropertyCond{
  private Object value;

  public PropertyValueCond(String propertyName, Object value){
    super(propertyName);
    this.value = value;
  }

  public Object getValue(){
    return value;
  }
}
