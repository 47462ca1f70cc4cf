package com.telmedor.baozang.app.feature.location;

public final class R {
  private R() {}
}
