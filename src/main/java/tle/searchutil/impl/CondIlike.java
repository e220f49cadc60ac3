package tle.searchutil.impl;

/** Like CondLike, ignoring case. */
public class CondIlike extends CondLike{
  public CondIlike(String propertyName, Object value, int match){
    super(propertyName, value, match);
  }
}
