/*
 * Shows the helper end to end: openDatabase builds a Hibernate 3 factory on a named in-memory
 * HSQLDB database and stores Item.rows(), which the Hibernate 3 test also reuses; main runs one
 * SearchFilter through appendCriterion and appendOrder and one HQL query through setParameter,
 * printing each result's names and quantities.
 */
package tle.searchutil.hibernate3;

import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

import tle.searchutil.Item;
import tle.searchutil.Order;
import tle.searchutil.SearchFilter;
import tle.searchutil.YesNo;
import tle.searchutil.impl.CondEq;
import tle.searchutil.impl.CondLe;
import tle.searchutil.impl.CondLike;
import tle.searchutil.impl.CondNot;
import tle.searchutil.impl.CondOr;

/** Runs a SearchFilter and an HQL query through Hibernate3QueryHelper on an in-memory database. */
public class Example{

  /** Opens the in-memory database of this name through Hibernate 3 and stores Item.rows(). */
  public static SessionFactory openDatabase(String name){
    // The database name goes into the URL, so callers that pass different names, such as example
    // and h3, get separate databases.
    SessionFactory factory = new Configuration()
        .setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect")
        .setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver")
        .setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:" + name)
        .setProperty("hibernate.connection.username", "sa")
        .setProperty("hibernate.hbm2ddl.auto", "create")
        .addResource("tle/searchutil/Item.hbm3.xml")
        .buildSessionFactory();
    Session session = factory.openSession();
    Transaction tx = session.beginTransaction();
    List rows = Item.rows();
    for (int i=0; i<rows.size(); i++){
      session.save(rows.get(i));
    }
    tx.commit();
    session.close();
    return factory;
  }

  public static void main(String[] args){
    SessionFactory factory = openDatabase("example");
    Session session = factory.openSession();
    Hibernate3QueryHelper helper = new Hibernate3QueryHelper();

    // qty <= 15 and (name like '%an%' or flag = 'Y') and not name = 'cherry', by qty descending
    SearchFilter filter = new SearchFilter();
    // Traced over the rows, qty <= 15 keeps apple, banana and cherry, the or keeps all three, the
    // not drops cherry, and qty descending prints banana 10 then apple 5.
    filter.getConds().add(new CondLe("qty", new Integer(15)));
    filter.getConds().add(new CondOr(Arrays.asList(new Object[]{
        new CondLike("name", "an", 1), new CondEq("flag", new YesNo(true))})));
    filter.getConds().add(new CondNot(new CondEq("name", "cherry")));
    filter.getOrders().add(new Order("qty", false));
    Criteria crit = session.createCriteria(Item.class);
    helper.appendCriterion(crit, filter);
    helper.appendOrder(crit, filter);
    print("filter:", crit.list());

    // Only cherry has qty above 5 and flag true, since apple's qty of 5 is not above 5; parameter
    // 0 is set directly and the helper binds the YesNo at 1.
    Query query = session.createQuery("from Item where qty > ? and flag = ? order by name");
    query.setParameter(0, new Integer(5));
    helper.setParameter(query, 1, Arrays.asList(new Object[]{new YesNo(true)}));
    print("query:", query.list());
    // The session is closed before the factory that created it.
    session.close();
    factory.close();
  }

  private static void print(String title, List items){
    System.out.println(title);
    for (int i=0; i<items.size(); i++){
      Item item = (Item)items.get(i);
      System.out.println("  " + item.getName() + " " + item.getQty());
    }
  }
}
