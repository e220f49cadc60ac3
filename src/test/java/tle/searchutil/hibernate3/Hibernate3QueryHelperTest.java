/*
 * Runs the shared tests through Hibernate3QueryHelper on the database Example.openDatabase builds,
 * plus tests for conditions that only this suite exercises and a check that an unknown Cond type
 * is rejected.
 */
package tle.searchutil.hibernate3;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tle.searchutil.Cond;
import tle.searchutil.Item;
import tle.searchutil.QueryHelperTest;
import tle.searchutil.SearchFilter;
import tle.searchutil.impl.CondEmpty;
import tle.searchutil.impl.CondGeProperty;
import tle.searchutil.impl.CondGtProperty;
import tle.searchutil.impl.CondIdEq;
import tle.searchutil.impl.CondNe;
import tle.searchutil.impl.CondNeProperty;
import tle.searchutil.impl.CondNotEmpty;

public class Hibernate3QueryHelperTest extends QueryHelperTest{
  private static SessionFactory factory;
  private Session session;
  private Hibernate3QueryHelper helper = new Hibernate3QueryHelper();

  @BeforeClass
  public static void openDatabase(){
    // The name h3 keeps this database apart from the one main opens as example.
    factory = Example.openDatabase("h3");
  }

  @Before
  public void openSession(){
    session = factory.openSession();
  }

  @After
  public void closeSession(){
    session.close();
  }

  protected List list(SearchFilter filter){
    Criteria crit = session.createCriteria(Item.class);
    helper.appendCriterion(crit, filter);
    helper.appendOrder(crit, filter);
    return crit.list();
  }

  protected List query(String hql, Object first, List values){
    Query query = session.createQuery(hql);
    query.setParameter(0, first);
    helper.setParameter(query, 1, values);
    return query.list();
  }

  @Test
  public void conditionsOnlyHibernate3Has() throws Exception{
    // CondNe keeps all but banana; CondIdEq ignores its null property name and matches id 2, the
    // second stored row; the property comparisons skip Durian, whose maxQty is null, so banana (10
    // >= 10) and cherry (15 >= 12) pass Ge; only apple and cherry carry a tag.
    assertEquals("[Durian, apple, cherry]", find(new CondNe("qty", 10)));
    assertEquals("[banana]", find(new CondIdEq(null, 2L)));
    assertEquals("[banana, cherry]", find(new CondGeProperty("qty", "maxQty")));
    assertEquals("[cherry]", find(new CondGtProperty("qty", "maxQty")));
    assertEquals("[apple, cherry]", find(new CondNeProperty("qty", "maxQty")));
    assertEquals("[Durian, banana]", find(new CondEmpty("tags")));
    assertEquals("[apple, cherry]", find(new CondNotEmpty("tags")));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unsupportedConditionThrows() throws Exception{
    // An anonymous Cond matches no condition class the helper knows, so it must throw
    // IllegalArgumentException.
    find(new Cond(){});
  }
}
