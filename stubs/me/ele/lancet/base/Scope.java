// Stand-in for the Lancet Scope (outside code): which classes a weave targets; read only by the build-time weaver.
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF, ALL_CHILDREN, ALL_SELF
}
