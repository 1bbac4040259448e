package com.drariria.global.adapter.tnk;

public final class R
{
    private R() {}
}
