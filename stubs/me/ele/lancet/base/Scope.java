// Stand-in for the Lancet weaving scope (outside code): which classes a hook targets relative to the named class.
package me.ele.lancet.base;

public enum Scope {
    SELF,
    DIRECT,
    ALL,
    LEAF
}
