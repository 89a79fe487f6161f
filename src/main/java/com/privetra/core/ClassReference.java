/*
 * Wraps a Java Class as a JClassContainer. Two wrappers are equal when AnimationTask.areEqual
 * accepts their classes, and the hash is the wrapped class's own hash.
 */
package com.privetra.core;

public final class ClassReference
    implements JClassContainer
{

    public final Class jClass;

    /**
     * The class must not be null; AnimationTask.checkNotNullParameter checks it under the name
     * jClass.
     */
    public ClassReference(Class class1)
    {
        AnimationTask.checkNotNullParameter(class1, "jClass");
        jClass = class1;
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean flag = obj instanceof ClassReference;
        boolean flag1 = false;
        if (flag)
        {
            obj = ((ClassReference)obj).jClass;
            if (AnimationTask.areEqual(jClass, obj))
            {
                flag1 = true;
            }
        }
        return flag1;
    }

    @Override
    public final Class getJClass()
    {
        return jClass;
    }

    @Override
    public final int hashCode()
    {
        return jClass.hashCode();
    }

    @Override
    public final String toString()
    {
        // The result is the class's own text followed by a fixed note that Kotlin reflection is
        // not available.
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(jClass.toString());
        stringbuilder.append(" (Kotlin reflection is not available)");
        return stringbuilder.toString();
    }
}
