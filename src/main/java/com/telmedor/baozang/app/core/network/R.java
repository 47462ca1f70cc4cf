package com.telmedor.baozang.app.core.network;

public final class R {
    private R() {
    }
}
