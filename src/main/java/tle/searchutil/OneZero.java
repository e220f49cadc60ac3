package tle.searchutil;

/** A boolean value stored as 1 or 0. */
public class OneZero{
  private boolean value;

  public OneZero(boolean value){
    this.value = value;
  }

  public Boolean getValue(){
    return Boolean.valueOf(value);
  }
}
