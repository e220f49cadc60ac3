/*
 * Converts the library's own search conditions and sort orders into Hibernate 2 Criteria and Query
 * calls. appendCriterion walks a SearchFilter's nested condition tree in a single loop instead of
 * recursing, and uses three parallel stacks to save and restore its place. It builds each leaf
 * with createCreterion, which throws IllegalArgumentException for any Cond it has no branch for.
 * An and/or group becomes a conjunction or disjunction that is attached to its parent only after
 * its last child, and a not negates whatever its single child produces. setParameter binds
 * positional HQL values, and appendOrder adds sort orders.
 */
package tle.searchutil.hibernate2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Criterion;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Junction;
import net.sf.hibernate.expression.MatchMode;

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
 * Declares no fields of its own, so each method works only on the arguments it is given.
 */
public class Hibernate2QueryHelper extends QueryHelper{

  /**
   * Binds value i to position startIdx + i, so startIdx 2 with three values fills positions 2, 3
   * and 4, and an empty list binds nothing. The YesNo, TrueFalse and OneZero wrappers are
   * unwrapped and bound with the YES_NO, TRUE_FALSE and BOOLEAN types. Any other value is bound
   * with its type left for Hibernate to infer.
   */
  public void setParameter(Query query, int startIdx, List parameterValues) throws HibernateException
  {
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

  /**
   * conds and i are the list and position being walked, and currentJunction is where finished
   * criteria go: the Criteria at top level, a Junction inside an and/or, or the CondNot object
   * inside a not. The three stacks are always pushed and popped together, so their depths match.
   * If createCreterion throws, any leaves already added to crit stay on it. Example: for [A, or(B,
   * C)], A goes to crit, and B and C go to a disjunction. That disjunction is added to crit once i
   * reaches the end of [B, C].
   */
  public void appendCriterion(Criteria crit, SearchFilter filter)
  {
    Stack stackList = new Stack();
    Stack stackIndex = new Stack();
    Stack stackJunction = new Stack();

    List conds = filter.getConds();

    Object currentJunction = crit;

    for (int i=0; i<conds.size(); i++){
      Cond cond = (Cond)conds.get(i);
      if (cond instanceof CompositeCond){
        stackList.push(conds);
        stackIndex.push(new Integer(i));
        stackJunction.push(currentJunction);
        if (cond instanceof CondAnd){
          currentJunction = Expression.conjunction();
        }else if (cond instanceof CondOr){
          currentJunction = Expression.disjunction();
        }
        conds = ((CompositeCond)cond).getConds();
        i = -1; // start new list from i=0
      }else if (cond instanceof SingleCond){
        stackList.push(conds);
        stackIndex.push(new Integer(i));
        stackJunction.push(currentJunction);
        // The not itself becomes the target. The leaf branch matches neither Criteria nor Junction
        // for it, so its child is held back and is added in negated form when this frame closes.
        currentJunction = cond;
        // A one-element list lets the same loop and end-of-list check handle the child; that list
        // ends at i = 0.
        conds = new ArrayList(1);
        conds.add(((SingleCond)cond).getCond());
        i = -1; // start new list from i=0
      }else{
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
              ((Criteria)grandParentJunction).add(Expression.not((Junction)currentJunction));
            }else if (grandParentJunction instanceof Junction){
              ((Junction)grandParentJunction).add(Expression.not((Junction)currentJunction));
            }
            parentJunction = grandParentJunction;
          }
        }else if (currentJunction instanceof CondNot){
          if (parentJunction instanceof Criteria){
            ((Criteria)parentJunction).add(Expression.not(createCreterion(cond)));
          }else if (parentJunction instanceof Junction){
            ((Junction)parentJunction).add(Expression.not(createCreterion(cond)));
          }
        }
        // After a negated junction this is the grandparent, because two frames were popped.
        currentJunction = parentJunction;
      }
    }
  }

  /**
   * Tests first which family interface the Cond implements and then which concrete class it is,
   * returning on the first match. A family member with no branch here, or any Cond outside these
   * families, reaches the final throw, which names its class.
   */
  private Criterion createCreterion(Cond cond){
    if (cond instanceof PropertyValueCond){
      PropertyValueCond valueCond = (PropertyValueCond)cond;
      if (valueCond instanceof CondEq){
        Object value = valueCond.getValue();
        // The flag wrappers are unwrapped so the comparison uses the plain value. Unlike
        // setParameter, no Hibernate type is attached.
        if (value instanceof YesNo){
          return Expression.eq(valueCond.getPropertyName(), ((YesNo)value).getValue());
        }else if (value instanceof TrueFalse){
          return Expression.eq(valueCond.getPropertyName(), ((TrueFalse)value).getValue());
        }else if (value instanceof OneZero){
          return Expression.eq(valueCond.getPropertyName(), ((OneZero)value).getValue());
        } else {
          return Expression.eq(valueCond.getPropertyName(), value);
        }
      }else if (valueCond instanceof CondGe){
        return Expression.ge(valueCond.getPropertyName(), valueCond.getValue());
      }else if (valueCond instanceof CondGt){
        return Expression.gt(valueCond.getPropertyName(), valueCond.getValue());
      }else if (valueCond instanceof CondLe){
        return Expression.le(valueCond.getPropertyName(), valueCond.getValue());
      }else if (valueCond instanceof CondLike){
        CondLike likeCond = (CondLike)valueCond;
        MatchMode mode = null;
        // Codes 1, 2, 4 and 8 select ANYWHERE, END, EXACT and START, and any other code falls back
        // to ANYWHERE. Example: code 8 with value abc gives the pattern abc%, and code 2 gives
        // %abc.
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
        // CondIlike is only tested inside the CondLike branch, so it is recognised only as a
        // CondLike. ilike matches regardless of case.
        if (valueCond instanceof CondIlike){
          return Expression.ilike(valueCond.getPropertyName(), likeCond.getValueString(), mode);
        }else{
          return Expression.like(valueCond.getPropertyName(), likeCond.getValueString(), mode);
        }
      }else if (valueCond instanceof CondLt){
        return Expression.lt(valueCond.getPropertyName(), valueCond.getValue());
      }
    }else if (cond instanceof TwoPropertyCond){
      TwoPropertyCond twoCond = (TwoPropertyCond)cond;
      if (twoCond instanceof CondEqProperty){
        return Expression.eqProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }else if (twoCond instanceof CondLeProperty){
        return Expression.leProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }else if (twoCond instanceof CondLtProperty){
        return Expression.ltProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
      }
    }else if (cond instanceof PropertyValuesCond){
      PropertyValuesCond valuesCond = (PropertyValuesCond)cond;
      if (valuesCond instanceof CondBetween){
        CondBetween betCond = (CondBetween)valuesCond;
        return Expression.between(valuesCond.getPropertyName(), betCond.getLo(), betCond.getHi());
      }else if (valuesCond instanceof CondIn){
        return Expression.in(valuesCond.getPropertyName(), valuesCond.getValues());
      }else if (valuesCond instanceof CondNotIn){
        return Expression.not(Expression.in(valuesCond.getPropertyName(), valuesCond.getValues()));
      }
    }else if (cond instanceof PropertyCond){
      PropertyCond propertyCond = (PropertyCond)cond;
      if (propertyCond instanceof CondNotNull){
        return Expression.isNotNull(propertyCond.getPropertyName());
      }else if (propertyCond instanceof CondNull){
        return Expression.isNull(propertyCond.getPropertyName());
      }
    }
    throw new IllegalArgumentException("not supported Cond type : "+cond.getClass().getName());
  }

  /**
   * Adds the orders in list order, so the first is the primary sort key, and an empty list adds
   * none. The Hibernate class is fully qualified because Order already names the imported
   * tle.searchutil.Order.
   */
  public void appendOrder(Criteria crit, SearchFilter filter)
  {
    List  orders = filter.getOrders();
    for (int i=0; i<orders.size(); i++){
      Order order = (Order)orders.get(i);
      if (order.isAscending()){
        crit.addOrder(net.sf.hibernate.expression.Order.asc(order.getPropertyName()));
      }else{
        crit.addOrder(net.sf.hibernate.expression.Order.desc(order.getPropertyName()));
      }
    }
  }
}
