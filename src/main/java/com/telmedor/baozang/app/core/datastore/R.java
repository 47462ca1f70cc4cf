package com.telmedor.baozang.app.core.datastore;

public final class R {
  private R() {
  }
}
