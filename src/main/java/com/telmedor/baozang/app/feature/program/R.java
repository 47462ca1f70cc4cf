package com.telmedor.baozang.app.feature.program;

public final class R {
    private R() {}
}
