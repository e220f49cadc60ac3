package tle.searchutil;

/** A condition over one other condition. */
public abstract class SingleCond implements Cond{
  private Cond cond;

  public SingleCond(Cond cond){
    this.cond = cond;
  }

  public Cond getCond(){
    return cond;
  }
}
