/*
 * Holds a list of strings together with its text joined by one separator; each constructor fills
 * both from the same input, so the two stay consistent. Equality uses the separator and joined
 * text, and hashing uses the joined text alone.
 */
package com.lorsara.moviemaker.api.utils;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class StringList
{
    private static final ImmutableList<String> EMPTY = ImmutableList.of();
    private ImmutableList<String> strings;
    private String compound;
    private final String separator;
    private final Splitter splitter;
    private final Joiner joiner;

    public StringList(String separator, List<String> strings)
    {
        this(separator);
        // copyOf rejects null elements. The compound is joined from the same list, so "a" and "b"
        // with "," give "a,b".
        this.strings = ImmutableList.copyOf(strings);
        this.compound = joiner.join(strings);
    }

    public StringList(String separator, String compound)
    {
        this(separator);
        // An empty compound splits into one empty string, so isEmpty returns false; "a,,b" gives
        // "a", "" and "b".
        this.strings = ImmutableList.copyOf(splitter.split(compound));
        this.compound = compound;
    }

    private StringList(String separator)
    {
        this.separator = separator;
        this.splitter = Splitter.on(separator);
        this.joiner = Joiner.on(separator);
    }

    private void set(String compound)
    {
        if (compound.isEmpty())
        {
            this.strings = EMPTY;
            this.compound = "";
        }
        else
        {
            this.strings = ImmutableList.copyOf(splitter.split(compound));
            this.compound = compound;
        }
    }

    private void set(List<String> list)
    {
        if (list.isEmpty())
        {
            this.strings = EMPTY;
            this.compound = "";
        }
        else
        {
            this.strings = list instanceof ImmutableList<String> immutable ? immutable
                    : ImmutableList.copyOf(list);
            this.compound = joiner.join(strings);
        }
    }

    public String getCompound()
    {
        return compound;
    }

    public ImmutableList<String> getStrings()
    {
        return strings;
    }

    public String getSeparator()
    {
        return separator;
    }

    public boolean isEmpty()
    {
        return strings.isEmpty();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof StringList list)
        {
            // Compares joined text, not elements. With ",", the single element "a,b" equals the
            // pair "a" and "b".
            return separator.equals(list.separator) && compound.equals(list.compound);
        }
        return false;
    }

    @Override
    public String toString()
    {
        return compound;
    }

    @Override
    public int hashCode()
    {
        return compound.hashCode();
    }
}
