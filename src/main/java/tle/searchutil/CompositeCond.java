package tle.searchutil;

import java.util.List;

/** A condition over a list of conditions. */
public abstract class CompositeCond implements Cond{
  private List conds;

  public CompositeCond(List conds){
    this.conds = conds;
  }

  public List getConds(){
    return conds;
  }
}
