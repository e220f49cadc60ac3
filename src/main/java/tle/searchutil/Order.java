/*
 * One sort key for SearchFilter.getOrders(): a property name and direction, both fixed at
 * construction since no setters exist.
 */
package tle.searchutil;

/** A sort order on one property. */
public class Order{
  private String propertyName;
  private boolean ascending;

  public Order(String propertyName, boolean ascending){
    this.propertyName = propertyName;
    this.ascending = ascending;
  }

  public String getPropertyName(){
    return propertyName;
  }

  public boolean isAscending(){
    return ascending;
  }
}
