/*
 * Holds the property name; subclasses may add a value, values or a second property.
 */
package tle.searchutil;

/** A condition on one property. */
public abstract class PropertyCond implements Cond{
  private String propertyName;

  public PropertyCond(String propertyName){
    this.propertyName = propertyName;
  }

  public String getPropertyName(){
    return propertyName;
  }
}
