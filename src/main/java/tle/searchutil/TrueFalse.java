package tle.searchutil;

/** A boolean value stored as 'T' or 'F'. */
public class TrueFalse{
  private boolean value;

  public TrueFalse(boolean value){
    this.value = value;
  }

  public Boolean getValue(){
    return Boolean.valueOf(value);
  }
}
