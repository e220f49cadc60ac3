package tle.searchutil;

/** A search condition: a leaf, or a node that nests other conditions. */
public interface Cond{
}
