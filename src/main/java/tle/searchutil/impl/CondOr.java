package tle.searchutil.impl;

import java.util.List;

import tle.searchutil.CompositeCond;

/** At least one of the conditions holds. */
public class CondOr extends CompositeCond{
  public CondOr(List conds){
    super(conds);
  }
}
