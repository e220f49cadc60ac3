package tle.searchutil;

/** Base class of the helpers that turn a SearchFilter into a query. */
public abstract class QueryHelper{
}
