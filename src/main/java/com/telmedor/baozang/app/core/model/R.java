package com.telmedor.baozang.app.core.model;

public final class R {
    private R() {
    }
}
