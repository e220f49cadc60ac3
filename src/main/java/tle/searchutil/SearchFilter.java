package tle.searchutil;

import java.util.ArrayList;
import java.util.List;

/** A search: its conditions, all of which must hold, and its sort orders. */
public class SearchFilter{
  private List conds = new ArrayList();
  private List orders = new ArrayList();

  public List getConds(){
    return conds;
  }

  public List getOrders(){
    return orders;
  }
}
