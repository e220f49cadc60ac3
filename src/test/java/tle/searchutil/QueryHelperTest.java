/*
 * Defines tests that each helper subclass runs on the four rows of Item.rows(): apple qty 5,
 * banana 10, cherry 15, Durian 20. Subclasses supply list(), running a SearchFilter as a Criteria,
 * and query(), running HQL; find() puts its conditions in a filter sorted by name and returns the
 * names as a string, so each assertion lists the expected rows in that order.
 */
package tle.searchutil;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import tle.searchutil.impl.CondAnd;
import tle.searchutil.impl.CondBetween;
import tle.searchutil.impl.CondEq;
import tle.searchutil.impl.CondEqProperty;
import tle.searchutil.impl.CondGe;
import tle.searchutil.impl.CondGt;
import tle.searchutil.impl.CondIlike;
import tle.searchutil.impl.CondIn;
import tle.searchutil.impl.CondLe;
import tle.searchutil.impl.CondLeProperty;
import tle.searchutil.impl.CondLike;
import tle.searchutil.impl.CondLt;
import tle.searchutil.impl.CondLtProperty;
import tle.searchutil.impl.CondNot;
import tle.searchutil.impl.CondNotIn;
import tle.searchutil.impl.CondNotNull;
import tle.searchutil.impl.CondNull;
import tle.searchutil.impl.CondOr;

/**
 * The tests that both helpers pass, over the rows of Item.rows(). Names sort case-sensitively, so
 * Durian comes first.
 */
public abstract class QueryHelperTest{

  /** The items that a Criteria built by the helper's appendCriterion and appendOrder returns. */
  protected abstract List list(SearchFilter filter) throws Exception;

  /** The items of the HQL query, its parameter 0 bound to first and the rest by setParameter. */
  protected abstract List query(String hql, Object first, List values) throws Exception;

  /** The names of the rows that match all of conds, by name. */
  protected String find(Cond... conds) throws Exception{
    // Each condition is a separate entry in the filter, so only rows matching every one are
    // returned.
    SearchFilter filter = new SearchFilter();
    filter.getConds().addAll(Arrays.asList(conds));
    filter.getOrders().add(new Order("name", true));
    return Item.names(list(filter)).toString();
  }

  @Test
  public void appendCriterionAddsEachCondition() throws Exception{
    // qty <= 15 keeps apple, banana and cherry; the or keeps all three, banana by 'an' and the
    // others by flag; the not drops cherry.
    assertEquals("[apple, banana]", find(new CondLe("qty", 15),
        new CondOr(Arrays.asList(new CondLike("name", "an", 1), new CondEq("flag", new YesNo(true)))),
        new CondNot(new CondEq("name", "cherry"))));
  }

  @Test
  public void appendOrderUsesTheFirstOrderAsThePrimaryKey() throws Exception{
    // Flag ascending puts false (banana, Durian) before true (cherry, apple); qty descending then
    // orders within each group, 20 before 10 and 15 before 5.
    SearchFilter filter = new SearchFilter();
    filter.getOrders().add(new Order("flag", true));
    filter.getOrders().add(new Order("qty", false));
    assertEquals("[Durian, banana, cherry, apple]", Item.names(list(filter)).toString());
  }

  @Test
  public void setParameterBindsFromStartIdxWithTheWrappersTypes() throws Exception{
    // The helper binds the four values to indexes 1 to 4; only apple has qty above 4 and all three
    // flags true.
    List values = Arrays.asList(4, new YesNo(true), new TrueFalse(true), new OneZero(true));
    assertEquals("[apple]", Item.names(query("from Item where name <> ? and qty > ? and flag = ?"
        + " and done = ? and active = ?", "banana", values)).toString());
  }

  @Test
  public void eqComparesTheWrappersByTheirValue() throws Exception{
    assertEquals("[Durian, banana]", find(new CondEq("flag", new YesNo(false))));
    assertEquals("[Durian, cherry]", find(new CondEq("done", new TrueFalse(false))));
    assertEquals("[apple, cherry]", find(new CondEq("active", new OneZero(true))));
  }

  @Test
  public void valueComparisons() throws Exception{
    assertEquals("[Durian, cherry]", find(new CondGe("qty", 15)));
    assertEquals("[Durian]", find(new CondGt("qty", 15)));
    assertEquals("[apple]", find(new CondLt("qty", 10)));
  }

  @Test
  public void likeMatchCodes() throws Exception{
    // Code 2 needs the pattern at the end, which Durian has and banana lacks; 0 gives the same
    // rows as 1; only CondIlike finds 'd' at the start of Durian.
    assertEquals("[Durian, banana]", find(new CondLike("name", "an", 1)));
    assertEquals("[Durian]", find(new CondLike("name", "an", 2)));
    assertEquals("[]", find(new CondLike("name", "appl", 4)));
    assertEquals("[cherry]", find(new CondLike("name", "ch", 8)));
    assertEquals("[Durian, banana]", find(new CondLike("name", "an", 0)));
    assertEquals("[]", find(new CondLike("name", "d", 8)));
    assertEquals("[Durian]", find(new CondIlike("name", "d", 8)));
  }

  @Test
  public void propertyComparisons() throws Exception{
    assertEquals("[banana]", find(new CondEqProperty("qty", "maxQty")));
    // Durian, with a null maxQty, matches none of these, and apple is the only row below its
    // maxQty.
    assertEquals("[apple, banana]", find(new CondLeProperty("qty", "maxQty")));
    assertEquals("[apple]", find(new CondLtProperty("qty", "maxQty")));
  }

  @Test
  public void valuesAndNullConditions() throws Exception{
    // Both bounds are included, so cherry at 15 passes while apple at 5 does not.
    assertEquals("[banana, cherry]", find(new CondBetween("qty", 6, 15)));
    assertEquals("[apple, cherry]", find(new CondIn("name", Arrays.asList("apple", "cherry"))));
    assertEquals("[Durian, banana]", find(new CondNotIn("name", Arrays.asList("apple", "cherry"))));
    assertEquals("[Durian]", find(new CondNull("maxQty")));
    assertEquals("[apple, banana, cherry]", find(new CondNotNull("maxQty")));
  }

  @Test
  public void nestedConditionsThatEndAList() throws Exception{
    // not qty > 3 matches no row, so only cherry passes; next the not drops only Durian and qty <
    // 15 drops cherry; last, an empty CondOr adds no restriction.
    assertEquals("[cherry]", find(new CondEq("flag", new YesNo(true)),
        new CondOr(Arrays.asList(new CondEq("name", "cherry"), new CondNot(new CondGt("qty", 3))))));
    assertEquals("[apple, banana]", find(new CondNot(new CondAnd(Arrays.asList(
        new CondEq("flag", new YesNo(false)), new CondGt("qty", 15)))), new CondLt("qty", 15)));
    assertEquals("[apple, cherry]", find(new CondOr(Arrays.asList(new CondEq("name", "apple"),
        new CondAnd(Arrays.asList(new CondEq("flag", new YesNo(true)), new CondGt("qty", 10)))))));
    assertEquals("[cherry]", find(new CondOr(new ArrayList()), new CondEq("name", "cherry")));
  }
}
