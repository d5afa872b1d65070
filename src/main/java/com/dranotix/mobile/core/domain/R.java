package com.dranotix.mobile.core.domain;

public final class R {
    private R() {}
}
