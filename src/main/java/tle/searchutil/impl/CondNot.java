package tle.searchutil.impl;

import tle.searchutil.Cond;

import tle.searchutil.SingleCond;

/** The condition does not hold. */
public class CondNot extends SingleCond{
  public CondNot(Cond cond){
    super(cond);
  }
}
