/*
 * Runs the shared tests through Hibernate2QueryHelper on an in-memory HSQLDB database built once
 * per class. Each test opens its own session, list() and query() delegate to the helper, and one
 * extra test expects the helper to reject CondNe.
 */
package tle.searchutil.hibernate2;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.cfg.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tle.searchutil.Item;
import tle.searchutil.QueryHelperTest;
import tle.searchutil.SearchFilter;
import tle.searchutil.impl.CondNe;

public class Hibernate2QueryHelperTest extends QueryHelperTest{
  private static SessionFactory factory;
  private Session session;
  private Hibernate2QueryHelper helper = new Hibernate2QueryHelper();

  @BeforeClass
  public static void openDatabase() throws Exception{
    // hbm2ddl.auto create builds the Item table from the mapping when the factory is made, so the
    // rows can be saved right after.
    factory = new Configuration()
        .setProperty("hibernate.dialect", "net.sf.hibernate.dialect.HSQLDialect")
        .setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver")
        .setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:h2")
        .setProperty("hibernate.connection.username", "sa")
        .setProperty("hibernate.hbm2ddl.auto", "create")
        .setProperty("hibernate.cache.provider_class", "net.sf.hibernate.cache.HashtableCacheProvider")
        .addResource("tle/searchutil/Item.hbm2.xml")
        .buildSessionFactory();
    Session session = factory.openSession();
    Transaction tx = session.beginTransaction();
    List rows = Item.rows();
    // The rows are saved in one committed transaction; the tests only read, so the shared data
    // stays as stored.
    for (int i=0; i<rows.size(); i++){
      session.save(rows.get(i));
    }
    tx.commit();
    session.close();
  }

  @Before
  public void openSession() throws Exception{
    session = factory.openSession();
  }

  @After
  public void closeSession() throws Exception{
    session.close();
  }

  protected List list(SearchFilter filter) throws Exception{
    // The helper adds to the Criteria it is given; list() then runs it in this test's session.
    Criteria crit = session.createCriteria(Item.class);
    helper.appendCriterion(crit, filter);
    helper.appendOrder(crit, filter);
    return crit.list();
  }

  protected List query(String hql, Object first, List values) throws Exception{
    Query query = session.createQuery(hql);
    // Index 0 is bound here directly, so the helper starts at 1 and binds the values in list
    // order.
    query.setParameter(0, first);
    helper.setParameter(query, 1, values);
    return query.list();
  }

  @Test(expected = IllegalArgumentException.class)
  public void conditionWithoutABranchThrows() throws Exception{
    find(new CondNe("qty", 10));
  }
}
