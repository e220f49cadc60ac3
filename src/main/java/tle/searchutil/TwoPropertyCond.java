package tle.searchutil;

/** A condition comparing a property with another property. */
public abstract class TwoPropertyCond extends PropertyCond{
  private String otherPropertyName;

  public TwoPropertyCond(String propertyName, String otherPropertyName){
    super(propertyName);
    this.otherPropertyName = otherPropertyName;
  }

  public String getOtherPropertyName(){
    return otherPropertyName;
  }
}
