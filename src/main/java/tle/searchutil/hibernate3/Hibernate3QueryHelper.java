/*
 * Turns the library's search conditions and sort orders into Hibernate 3 Criteria restrictions and
 * Query parameter bindings. appendCriterion flattens the nested condition tree into one loop,
 * using three stacks that are pushed and popped together to remember the list, index and target of
 * each enclosing group. Leaves are built by createCreterion, which covers more comparison types
 * than the Hibernate 2 helper: not-equal, identifier equality, ge/gt between properties and
 * collection emptiness. Any Cond it does not recognise ends in IllegalArgumentException.
 * setParameter and appendOrder each work on their own and share no state with the other methods.
 */
package tle.searchutil.hibernate3;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

import tle.searchutil.CompositeCond;
import tle.searchutil.Cond;
import tle.searchutil.OneZero;
import tle.searchutil.Order;
import tle.searchutil.PropertyCond;
import tle.searchutil.PropertyValueCond;
import tle.searchutil.PropertyValuesCond;
import tle.searchutil.QueryHelper;
import tle.searchutil.SearchFilter;
import tle.searchutil.SingleCond;
import tle.searchutil.TrueFalse;
import tle.searchutil.TwoPropertyCond;
import tle.searchutil.YesNo;
import tle.searchutil.impl.CondAnd;
import tle.searchutil.impl.CondBetween;
import tle.searchutil.impl.CondEmpty;
import tle.searchutil.impl.CondEq;
import tle.searchutil.impl.CondEqProperty;
import tle.searchutil.impl.CondGe;
import tle.searchutil.impl.CondGeProperty;
import tle.searchutil.impl.CondGt;
import tle.searchutil.impl.CondGtProperty;
import tle.searchutil.impl.CondIdEq;
import tle.searchutil.impl.CondIlike;
import tle.searchutil.impl.CondIn;
import tle.searchutil.impl.CondLe;
import tle.searchutil.impl.CondLeProperty;
import tle.searchutil.impl.CondLike;
import tle.searchutil.impl.CondLt;
import tle.searchutil.impl.CondLtProperty;
import tle.searchutil.impl.CondNe;
import tle.searchutil.impl.CondNeProperty;
import tle.searchutil.impl.CondNot;
import tle.searchutil.impl.CondNotEmpty;
import tle.searchutil.impl.CondNotIn;
import tle.searchutil.impl.CondNotNull;
import tle.searchutil.impl.CondNull;
import tle.searchutil.impl.CondOr;

/**
 * Declares no fields, so every method depends only on its arguments.
 */
public class Hibernate3QueryHelper extends QueryHelper{

  /** Set parameter of HQL execute
   *
   * @param query
   * @param startIdx  start index of query parameter
   * @param parameterValues
   */
  public void setParameter(Query query, int startIdx, List parameterValues)
  {
    // Position is startIdx + i; for example, startIdx 0 with values [x, y] binds positions 0 and
    // 1. The three flag wrappers are bound through their getValue with an explicit Hibernate type,
    // and any other value is bound with its type inferred by Hibernate. An empty list binds
    // nothing.
    for (int i=0; i<parameterValues.size(); i++){
      Object value = parameterValues.get(i);
      if (value instanceof YesNo){
        query.setParameter(i+startIdx, ((YesNo)value).getValue(), Hibernate.YES_NO);
      }else if (value instanceof TrueFalse){
        query.setParameter(i+startIdx, ((TrueFalse)value).getValue(), Hibernate.TRUE_FALSE);
      }else if (value instanceof OneZero){
        query.setParameter(i+startIdx, ((OneZero)value).getValue(), Hibernate.BOOLEAN);
      } else {
        query.setParameter(i+startIdx, value);
      }
    }

  }

  /** append search criterion to criteria query
   *
   * @param crit criteria query
   * @param filter search filter
   */
  public void appendCriterion(Criteria crit, SearchFilter filter)
  {
    // The stacks hold, for each open group, the list it sits in, its index there and the target
    // that was current before it. The stacks always have equal depth, and the top-level list never
    // has a frame, so an empty filter adds nothing to crit.
    Stack stackList = new Stack();
    Stack stackIndex = new Stack();
    Stack stackJunction = new Stack();

    List conds = filter.getConds();

    // Criteria.add ANDs its restrictions, so top-level conditions are combined with AND.
    Object currentJunction = crit;

    for (int i=0; i<conds.size(); i++){
      Cond cond = (Cond)conds.get(i);
      if (cond instanceof CompositeCond){
        stackList.push(conds);
        stackIndex.push(new Integer(i));
        stackJunction.push(currentJunction);
        if (cond instanceof CondAnd){
          currentJunction = Restrictions.conjunction();
        }else if (cond instanceof CondOr){
          currentJunction = Restrictions.disjunction();
        }
        conds = ((CompositeCond)cond).getConds();
        i = -1; // start new list from i=0
      }else if (cond instanceof SingleCond){
        stackList.push(conds);
        stackIndex.push(new Integer(i));
        stackJunction.push(currentJunction);
        // The CondNot object stands in as the target. Leaves met while it is current are not added
        // by the leaf branch below, which matches only Criteria or Junction. The close loop adds
        // them negated instead.
        currentJunction = cond;
        conds = new ArrayList(1);
        conds.add(((SingleCond)cond).getCond());
        i = -1; // start new list from i=0
      }else{
        // If this throws, restrictions added to crit before it are not removed.
        if (currentJunction instanceof Criteria){
          ((Criteria)currentJunction).add(createCreterion(cond));
        }else if (currentJunction instanceof Junction){
          ((Junction)currentJunction).add(createCreterion(cond));
        }
      }

      // check list finished
      while (i == conds.size()-1 && stackList.size() > 0){ // list end
        // A leaf at the end of its list closes it, as does an and/or with no children, whose empty
        // list has already ended at i = -1. This goes on closing the enclosing lists for as long as
        // the one returned to has ended too. The top-level list never pops because stackList is empty
        // there. Restoring i to the saved index lets the loop's i++ resume at the next sibling.
        conds = (List)stackList.pop();
        i = ((Integer)stackIndex.pop()).intValue();
        Object parentJunction = stackJunction.pop();
        // A finished and/or is attached only now, after every child has been added to it. An empty
        // group is attached as an empty junction.
        if (currentJunction instanceof Junction){
          if (parentJunction instanceof Criteria){
            ((Criteria)parentJunction).add((Junction)currentJunction);
          }else if (parentJunction instanceof Junction){
            ((Junction)parentJunction).add((Junction)currentJunction);
          }else if (parentJunction instanceof CondNot){
            // The CondNot's own one-element list has ended too, so its frame is closed as well and
            // the CondNot's parent receives not(junction).
            conds = (List)stackList.pop();
            i = ((Integer)stackIndex.pop()).intValue();
            Object grandParentJunction = stackJunction.pop();
            if (grandParentJunction instanceof Criteria){
              ((Criteria)grandParentJunction).add(Restrictions.not((Junction)currentJunction));
            }else if (grandParentJunction instanceof Junction){
              ((Junction)grandParentJunction).add(Restrictions.not((Junction)currentJunction));
            }
            parentJunction = grandParentJunction;
          }
        }else if (currentJunction instanceof CondNot){
          if (parentJunction instanceof Criteria){
            ((Criteria)parentJunction).add(Restrictions.not(createCreterion(cond)));
          }else if (parentJunction instanceof Junction){
            ((Junction)parentJunction).add(Restrictions.not(createCreterion(cond)));
          }
        }
        // When two frames were popped for a negated junction, this is the grandparent. If that
        // list has also ended, the while pops again; otherwise the for loop moves on to the next
        // sibling.
        currentJunction = parentJunction;
      }
    }
  }

  /** create hibernate criterion object
   *
   * @param cond cond object
   * @return hibernate criterion object
   */
  private Criterion createCreterion(Cond cond){
    // Checks the family interface first and the concrete class second, and returns on the first
    // match. Groups and single-child wrappers never get here because appendCriterion branches on
    // CompositeCond and SingleCond before building a leaf. A family member with no branch below
    // falls through to the throw.
    if (cond instanceof PropertyValueCond){
      PropertyValueCond valueCond = (PropertyValueCond)cond;
      if (valueCond instanceof CondEq){
        Object value = valueCond.getValue();
        // Only CondEq unwraps YesNo, TrueFalse and OneZero. Other comparisons pass getValue
        // through as it is.
        if (value instanceof YesNo){
          return Restrictions.eq(valueCond.getPropertyName(), ((YesNo)value).getValue());
        }else if (value instanceof TrueFalse){
          return Restrictions.eq(valueCond.getPropertyName(), ((TrueFalse)value).getValue());
        }else if (value instanceof OneZero){
          return Restrictions.eq(valueCond.getPropertyName(), ((OneZero)value).getValue());
        } else {
          return Restrictions.eq(valueCond.getPropertyName(), value);
        }
      }else if (valueCond instanceof CondGe){
        return Restrictions.ge(valueCond.getPropertyName(), valueCond.getValue());
      }else if (valueCond instanceof CondGt){
        return Restrictions.gt(valueCond.getPropertyName(), valueCond.getValue());
      }else if (valueCond instanceof CondIdEq){
        // Matches on the entity identifier, so the property name is not used.
        return Restrictions.idEq(valueCond.getValue());
      }else if (valueCond instanceof CondLe){
        return Restrictions.le(valueCond.getPropertyName(), valueCond.getValue());
      }else if (valueCond instanceof CondLike){
        CondLike likeCond = (CondLike)valueCond;
        MatchMode mode = null;
        // Codes 1, 2, 4 and 8 map to ANYWHERE, END, EXACT and START, and any other code defaults
        // to ANYWHERE. Example: code 4 with value abc matches exactly abc, and code 1 gives %abc%.
        switch (likeCond.getMatch()){
          case 1:
            mode = MatchMode.ANYWHERE;
            break;
          case 2:
            mode = MatchMode.END;
            break;
          case 4:
            mode = MatchMode.EXACT;
            break;
          case 8:
            mode = MatchMode.START;
            break;
          default :
            mode = MatchMode.ANYWHERE;
            break;
        }
        // CondIlike is only reachable as a kind of CondLike. ilike compares without regard to
        // case.
        if (valueCond instanceof CondIlike){
          return Restrictions.ilike(valueCond.getPropertyName(), likeCond.getValueString(), mode);
        }else{
          return Restrictions.like(valueCond.getPropertyName(), likeCond.getValueString(), mode);
        }
      }else if (valueCond instanceof CondLt){
        return Restrictions.lt(valueCond.getPropertyName(), valueCond.getValue());
      }else if (valueCond instanceof CondNe){
        return Restrictions.ne(valueCond.getPropertyName(), valueCond.getValue());
      }
    }else if (cond instanceof TwoPropertyCond){
      TwoPropertyCond twoCond = (TwoPropertyCond)cond;
      if (twoCond instanceof CondEqProperty){
        // These branches compare two properties of the same entity rather than a property with a
        // value.
        return Restrictions.eqProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }else if (twoCond instanceof CondGeProperty){
        return Restrictions.geProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }else if (twoCond instanceof CondGtProperty){
        return Restrictions.gtProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }else if (twoCond instanceof CondLeProperty){
        return Restrictions.leProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }else if (twoCond instanceof CondLtProperty){
        return Restrictions.ltProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }else if (twoCond instanceof CondNeProperty){
        return Restrictions.neProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }
    }else if (cond instanceof PropertyValuesCond){
      PropertyValuesCond valuesCond = (PropertyValuesCond)cond;
      if (valuesCond instanceof CondBetween){
        CondBetween betCond = (CondBetween)valuesCond;
        return Restrictions.between(valuesCond.getPropertyName(), betCond.getLo(), betCond.getHi());
      }else if (valuesCond instanceof CondIn){
        return Restrictions.in(valuesCond.getPropertyName(), valuesCond.getValues());
      }else if (valuesCond instanceof CondNotIn){
        // A not-in is the negation of an in over the same value collection.
        return Restrictions.not(Restrictions.in(valuesCond.getPropertyName(), valuesCond.getValues()));
      }
    }else if (cond instanceof PropertyCond){
      PropertyCond propertyCond = (PropertyCond)cond;
      // isEmpty and isNotEmpty test whether a collection property has elements, whereas isNull and
      // isNotNull test the property's value.
      if (propertyCond instanceof CondEmpty){
        return Restrictions.isEmpty(propertyCond.getPropertyName());
      }else if (propertyCond instanceof CondNotEmpty){
        return Restrictions.isNotEmpty(propertyCond.getPropertyName());
      }else if (propertyCond instanceof CondNotNull){
        return Restrictions.isNotNull(propertyCond.getPropertyName());
      }else if (propertyCond instanceof CondNull){
        return Restrictions.isNull(propertyCond.getPropertyName());
      }
    }
    throw new IllegalArgumentException("not supported Cond type : "+cond.getClass().getName());
  }

  /** append order to criteria query
   *
   * @param crit
   * @param filter
   */
  public void appendOrder(Criteria crit, SearchFilter filter)
  {
    // Orders are added in list order, so the first one is the primary sort key. The Hibernate
    // Order is fully qualified because the imported tle.searchutil.Order already uses that name.
    List  orders = filter.getOrders();
    for (int i=0; i<orders.size(); i++){
      Order order = (Order)orders.get(i);
      if (order.isAscending()){
        crit.addOrder(org.hibernate.criterion.Order.asc(order.getPropertyName()));
      }else{
        crit.addOrder(org.hibernate.criterion.Order.desc(order.getPropertyName()));
      }
    }
  }

}
