package com.obrenor.app;

public final class R {
    private R() {
    }
}
