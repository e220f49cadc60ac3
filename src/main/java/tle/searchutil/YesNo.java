package tle.searchutil;

/** A boolean value stored as 'Y' or 'N'. */
public class YesNo{
  private boolean value;

  public YesNo(boolean value){
    this.value = value;
  }

  public Boolean getValue(){
    return Boolean.valueOf(value);
  }
}
