package tle.searchutil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The entity that the tests and the example store, mapped by field access. */
public class Item{
  private Long id;
  private String name;
  private Integer qty;
  private Integer maxQty;
  private Boolean flag;
  private Boolean done;
  private Boolean active;
  private Set tags = new HashSet();

  Item(){
  }

  Item(String name, int qty, Integer maxQty, boolean flag, boolean done, boolean active, String tag){
    this.name = name;
    this.qty = new Integer(qty);
    this.maxQty = maxQty;
    this.flag = Boolean.valueOf(flag);
    this.done = Boolean.valueOf(done);
    this.active = Boolean.valueOf(active);
    if (tag != null){
      tags.add(tag);
    }
  }

  public String getName(){
    return name;
  }

  public Integer getQty(){
    return qty;
  }

  /** The rows that every test stores, ids 1 to 4 in this order. */
  public static List rows(){
    List rows = new ArrayList();
    rows.add(new Item("apple", 5, new Integer(10), true, true, true, "red"));
    rows.add(new Item("banana", 10, new Integer(10), false, true, false, null));
    rows.add(new Item("cherry", 15, new Integer(12), true, false, true, "red"));
    rows.add(new Item("Durian", 20, null, false, false, false, null));
    return rows;
  }

  /** The names of the given items, in order. */
  public static List names(List items){
    List names = new ArrayList();
    for (int i=0; i<items.size(); i++){
      names.add(((Item)items.get(i)).getName());
    }
    return names;
  }
}
