// Stand-in for the AspectJ runtime's join-point factory under its shrunk name (outside code): hands on to the served aspectjrt Factory.
package org.aspectj.a.b;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class b {
    private final Factory factory;

    public b(String fileName, Class<?> lexicalClass) {
        factory = new Factory(fileName, lexicalClass);
    }

    public JoinPoint.StaticPart a(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    public MethodSignature a(String modifiers, String methodName, String declaringType, String paramTypes,
            String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public static JoinPoint a(JoinPoint.StaticPart staticPart, Object thisObject, Object target) {
        return Factory.makeJP(staticPart, thisObject, target);
    }

    public static JoinPoint a(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }

    public static JoinPoint a(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg0,
            Object arg1) {
        return Factory.makeJP(staticPart, thisObject, target, arg0, arg1);
    }

    public static JoinPoint a(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object[] args) {
        return Factory.makeJP(staticPart, thisObject, target, args);
    }
}
