// Stand-in for the AspectJ runtime's around closure under its shrunk name (outside code): hands on to the served aspectjrt AroundClosure.
package org.aspectj.a.a;

import org.aspectj.runtime.internal.AroundClosure;

public abstract class a extends AroundClosure {
    public a(Object[] state) {
        super(state);
    }
}
