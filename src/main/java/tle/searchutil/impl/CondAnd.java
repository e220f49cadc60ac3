package tle.searchutil.impl;

import java.util.List;

import tle.searchutil.CompositeCond;

/** All of the conditions hold. */
public class CondAnd extends CompositeCond{
  public CondAnd(List conds){
    super(conds);
  }
}
